/*
 * Gathers common request fields into a signed map: timestamp, platform, package, language, country
 * code, stored user id and token, app id and an organic flag, along with any subclass fields. Gson
 * serializes the object to JSON and back into a string map, and Signature computes _sign over it.
 * The map is then returned as query parameters or as a form body.
 */
package com.ixdazo.app.sdk.videosdk.network.request

import android.content.Context
import android.telephony.TelephonyManager
import app.media.MediaSdk
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.ixdazo.app.sdk.videosdk.network.Signature
import com.weather.forecast.daily.tools.R
import okhttp3.FormBody
import okhttp3.RequestBody
import java.util.Locale

open class BaseRequest {

    @SerializedName("ts")
    var ts: String = System.currentTimeMillis().toString()

    @SerializedName("sys")
    var sys: String = "android"

    @SerializedName("pkg")
    var pkg: String = MediaSdk.context.packageName

    @SerializedName("lang")
    var lang: String = Locale.getDefault().language

    @SerializedName("itc")
    private val itc: String = getItc()

    /**
     * A missing preference gives an empty string, which is still sent but skipped by the
     * signature.
     */
    @SerializedName("uid")
    var uid: String = MediaSdk.preferences.getString("uid", "")!!

    @SerializedName("utk")
    var utk: String = MediaSdk.preferences.getString("utk", "")!!

    @SerializedName("cc")
    var cc: String = MediaSdk.config.appId

    @SerializedName("oc")
    var oc: String = if (MediaSdk.enabled) "organic" else "no_organic"

    /**
     * A non-empty forceITC preference wins. Otherwise the uppercased SIM country ISO is matched
     * against the part after the comma in each CountryCodes entry, and the part before the comma
     * is returned. With no SIM or no match, the result is "".
     */
    private fun getItc(): String {
        val forced = MediaSdk.preferences.getString("forceITC", "")!!
        if (forced.isNotEmpty()) return forced

        val telephonyManager = MediaSdk.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val countryCode: String? = telephonyManager.simCountryIso.uppercase(Locale.getDefault())
        val countryCodeString = MediaSdk.context.resources.getStringArray(R.array.CountryCodes)
        val countryCodeList = ArrayList(listOf(*countryCodeString))
        val itc = countryCodeList.find { it.split(",")[1].trim() == countryCode?.trim() }?.split(",")?.get(0)
        return if (itc.isNullOrEmpty()) "" else itc
    }

    private fun getRequestMap(): MutableMap<String, String> {
        val json = Gson().toJson(this)
        // Gson includes private and subclass fields and reads numbers as strings, so size=10
        // becomes "10".
        return Gson().fromJson<HashMap<String, String>>(json, TypeToken.getParameterized(HashMap::class.java, String::class.java, String::class.java).type)
    }

    fun queryMap(): Map<String, String> {
        val requestMap = getRequestMap()
        // 请求签名sign生成
        val signature = Signature().putAll(requestMap).reckon()
        // _sign is added after signing, so it is not part of the signed string.
        requestMap["_sign"] = signature
        return requestMap
    }

    fun requestBody(): RequestBody {
        val requestMap = getRequestMap()
        // 请求签名sign生成
        val signature = Signature().putAll(requestMap).reckon()
        requestMap["_sign"] = signature
        val formBuilder = FormBody.Builder()
        for (entry in requestMap) {
            formBuilder.add(entry.key, entry.value)
        }
        return formBuilder.build()

    }

}
