/*
 * Keeps the user's unit and reminder choices as one object, stored as JSON under "setting_config"
 * in the app preferences. The companion reads it once on first use and serves it from memory.
 * Assigning `instance` replaces that copy and writes it out at once.
 */
package com.weather.forecast.daily.tools.manager

import androidx.core.content.edit
import com.google.gson.Gson
import com.weather.forecast.daily.tools.App

data class SettingConfig @JvmOverloads constructor(
    var temperatureUnit: Units.Temperature = Units.Temperature.Metric,
    var windSpeedUnit: Units.WindSpeed = Units.WindSpeed.MeterPerSecond,
    var pressureUnit: Units.Pressure = Units.Pressure.HPa,
    var distanceUnit: Units.Distance = Units.Distance.Kilometer,
    var time : Units.Time = Units.Time.Hour12,
    var rainUnit: Units.Rain = Units.Rain.Mm,

    var tipMorning:Boolean = true,
    var tipAfternoon:Boolean = true,
    var tipNight :Boolean= true,
    var notificationSwitch :Boolean = true,

    var extremeWeather: Boolean = true,
    var rainSnowReminder:Boolean = true,

    var highTemp :Boolean= true,
    var lowTemp :Boolean= true
) {

    companion object {
       @JvmStatic
       var instance: SettingConfig
            get() = Instance
            set(value) {
                // Changing fields on the current object is not saved until the object is assigned
                // back through this setter.
                Instance = value
                // Persisted synchronously
                App.preferences.edit(commit = true) {
                    putString("setting_config", Gson().toJson(value))
                }
            }

        private var Instance: SettingConfig = Gson().fromJson(
            App.preferences.getString("setting_config", "{}"),
            SettingConfig::class.java
        )
    }

}
