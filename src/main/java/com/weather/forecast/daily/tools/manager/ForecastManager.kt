/*
 * Decides whether a city's cached daily, hourly and detail forecasts are stale. It reads JSON
 * stored in App.preferences under keys built from the city name. Each check parses its cache with
 * Gson and compares the cached dataTime, taken as seconds, against Constants.UpdateTime in
 * milliseconds.
 */
package com.weather.forecast.daily.tools.manager

import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.weather.forecast.daily.tools.App
import com.weather.forecast.daily.tools.api.response.WeatherDaily
import com.weather.forecast.daily.tools.api.response.WeatherDetails
import com.weather.forecast.daily.tools.api.response.WeatherHourly

object ForecastManager {

    fun needDailyForecastUpdate(city: String): Boolean{
        LogUtils.d(city, App.preferences.getString("${city}_weather_daily_cache", "[]"))

        val weatherDaily = Gson().fromJson<List<WeatherDaily>>(
            App.preferences.getString("${city}_weather_daily_cache", "[]"),
            TypeToken.getParameterized(
                List::class.java,
                WeatherDaily::class.java
            ).type
        )

        // A missing or empty cache forces an update. Otherwise only the first entry's dataTime is
        // checked, scaled from seconds to ms: for example, dataTime 1000 becomes 1,000,000 ms, and
        // more than 1,800,000 ms elapsed since then means the cache is stale.
        return if(weatherDaily.isEmpty()){
            true
        } else {
            (System.currentTimeMillis() - weatherDaily[0].dataTime.toLong() * 1000 > Constants.UpdateTime)
        }
    }

    fun needHourlyForecastUpdate(city: String): Boolean{
        // Same rule as the daily check, applied to the hourly cache key.
        val weatherHourly = Gson().fromJson<List<WeatherHourly>>(
            App.preferences.getString("${city}_weather_hourly_cache", "[]"),
            TypeToken.getParameterized(
                List::class.java,
                WeatherHourly::class.java
            ).type
        )

        return if(weatherHourly.isEmpty()){
            true
        } else {
            (System.currentTimeMillis() - weatherHourly[0].dataTime.toLong() * 1000 > Constants.UpdateTime)
        }
    }

    fun needDetailsUpdate(city: String): Boolean{
        LogUtils.d(city, App.preferences.getString("${city}_weather_details_cache", "{}"))

        val details = Gson().fromJson<WeatherDetails>(
            App.preferences.getString("${city}_weather_details_cache", "{}"),
            TypeToken.get(
                WeatherDetails::class.java
            ).type
        )

        // There is no empty case here: the "{}" default still parses to an object, and its
        // dataTime alone decides the result.
        return (System.currentTimeMillis() - details.dataTime.toLong() * 1000 > Constants.UpdateTime)
    }
}
