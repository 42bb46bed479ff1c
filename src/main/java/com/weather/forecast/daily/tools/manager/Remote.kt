/*
 * Holds remote ad settings, persisted as JSON under the "remote" preference key.
 */
package com.weather.forecast.daily.tools.manager

import androidx.core.content.edit
import com.google.gson.Gson
import com.weather.forecast.daily.tools.App

data class Remote(
    val adConfig: AdConfig = AdConfig()
) {
    companion object{
        @JvmStatic
        var instance: Remote = Gson().fromJson(App.preferences.getString("remote", "{}"), Remote::class.java)
            set(value){
                field = value
                App.preferences.edit(commit = true) { putString("remote", Gson().toJson(value)) }
            }
    }

    data class AdConfig(
        val interstitial: Interstitial = Interstitial()
    ){
        data class Interstitial(
            val tabSwitch: Int = 0,
            val back: Int  = 0,
            val scene: Int = 0
        )
    }
}
