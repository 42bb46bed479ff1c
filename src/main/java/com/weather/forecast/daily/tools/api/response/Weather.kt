/*
 * Models a weather snapshot that Gson builds from JSON: city, coordinates, readings, wind, rain
 * and snow, with most numbers kept as strings that default to "0". The companion holds one shared
 * Weather, read once from preferences under "weather_cache" and written back to them each time it
 * is assigned. needUpdate checks that shared copy's city and data age to decide whether fresh data
 * must be fetched, and temp() turns the stored temperature string into a whole-number label.
 */
package com.weather.forecast.daily.tools.api.response

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.weather.forecast.daily.tools.App
import com.weather.forecast.daily.tools.manager.Constants

data class Weather @JvmOverloads constructor(
    @SerializedName("cityId")
    val cityId: Int = 0,

    @SerializedName("cityName")
    val cityName: String = "",

//    云量
    @SerializedName("cloud")
    val cloud: Int = 0,

    @SerializedName("coordinate")
    val coordinate: Coordinate = Coordinate(),

    @SerializedName("countryCode")
    val countryCode: String = "",

    // 数据采集时间
    @SerializedName("dataTime")
    val dataTime: String = "0",

    // 	用户时区偏移
    @SerializedName("currentTimezoneOffset")
    val currentTimezoneOffset: Long = 0,

    // 	详细数据
    @SerializedName("main")
    val data: Data = Data(),

    @SerializedName("sunRise")
    val sunRise: String = "0",

    @SerializedName("sunSet")
    val sunSet: String = "0",

    @SerializedName("visibility")
    val visibility: Int = 0,

//    紫外指数
    @SerializedName("uvi")
    val uvi: String = "0",

//    状态
    @SerializedName("weather")
    val weather: WeatherCondition = WeatherCondition(),

//    风
    @SerializedName("wind")
    val wind: Wind = Wind(),

//    雨量
    @SerializedName("rain")
    val rain: Rain? = Rain(),

//    雪量
    @SerializedName("snow")
    val snow: Snow? = Snow(),
) {
    data class Coordinate @JvmOverloads constructor(
        @SerializedName("lat")
        val latitude: String = "0",

        @SerializedName("lon")
        val longitude: String = "0"
    )
    data class Data @JvmOverloads constructor(
        // 体感温度
        @SerializedName("feelLikeTemp")
        val feelLikeTemp: String = "0",

        // 地面气压
        @SerializedName("groundPressure")
        val groundPressure: String = "0",

        // 湿度
        @SerializedName("humidity")
        val humidity: String = "0",

        // 气压
        @SerializedName("pressure")
        val pressure: String = "0",

        // 海平面气压
        @SerializedName("seaPressure")
        val seaPressure: String = "0",

        // 实时温度
        @SerializedName("temp")
        val temp: String = "0",

        // 最高温度
        @SerializedName("tempMax")
        val tempMax: String = "0",

        // 最低温度
        @SerializedName("tempMin")
        val tempMin: String = "0"
    )

    data class Rain (
        // 1 小时降水
        @SerializedName("oneHour")
        val oneHour: String? = "0",

        // 3 小时降水
        @SerializedName("threeHour")
        val threeHour: String? = "0",

        // 降雨概率
        @SerializedName("rainPop")
        val rainPop: String? = "0"
    )

    data class Snow (
        /**
         * 1 小时降雪量
         */
        @SerializedName("oneHour")
        val oneHour: String = "0",

        /**
         * 3 小时降雪量
         */
        @SerializedName("threeHour")
        val threeHour: String = "0",


    )

    // 返回温度的整数部分
    fun temp(): String {
        /**
         * An empty temperature string shows "-", so the number parse below is never given an empty
         * string.
         */
        if (data.temp.isEmpty()) {
            return "-"
        } else {
            // The value is parsed as a Double and truncated toward zero, so "21.7" gives "21" and
            // "-3.6" gives "-3". Any other non-numeric text throws NumberFormatException.
            return data.temp.toDouble().toInt().toString()
        }
    }

    companion object {
        /**
         * Runs once, when the companion is first used, so App.preferences must be ready by then.
         * With no cache the "{}" fallback leaves every field at its default, so cityName is empty.
         */
        private var Instance: Weather = Gson().fromJson(App.preferences.getString("weather_cache", "{}"), Weather::class.java)

        @JvmStatic
        var instance: Weather
            get() {
                return Instance
            }
            set(value) {
                // The in-memory copy is replaced before anything is stored, so readers see the new
                // value even if writing the preferences fails.
                Instance = value
                val editor = App.preferences.edit()
                editor.putString(
                    "weather_cache", Gson().toJson(value)
                )
                // commit writes synchronously on the calling thread.
                editor.commit()
            }

        // data cache not older than 30 minutes
        @JvmStatic
        fun needUpdate(city : String): Boolean {
            // dataTime is in seconds and is scaled to milliseconds. For example, "1000" becomes
            // 1,000,000 ms. The default "0" always counts as stale, and a non-numeric dataTime
            // throws.
            return instance.cityName.isEmpty() || city != instance.cityName ||
                    System.currentTimeMillis() - instance.dataTime.toLong() * 1000 > Constants.UpdateTime
        }
    }
}
