/*
 * Builds the settings screen from the saved config. Each radio group and switch gets its stored
 * value before its listener is attached, so filling in the screen reaches no listener. Both fields
 * point to the one SettingConfig.instance read when the activity is constructed. onPause writes
 * that same object back.
 */
package com.weather.forecast.daily.tools.activity

import android.os.Bundle
import android.widget.CompoundButton
import android.widget.RadioGroup
import app.listener.DistanceUnitListener
import app.listener.ExtremeWeatherSwitchListener
import app.listener.HighTempSwitchListener
import app.listener.LowTempSwitchListener
import app.listener.NotificationSwitchListener
import app.listener.PressureUnitListener
import app.listener.RainSnowMorningSwitchListener
import app.listener.RainUnitCheckedListener
import app.listener.SceneActivity
import app.listener.TempTimeUnitListener
import app.listener.WindSpeedUnitListener
import com.weather.forecast.daily.tools.R
import com.weather.forecast.daily.tools.manager.SettingConfig
import com.weather.forecast.daily.tools.manager.Units

/**
 * Units and notification switches, shown as saved. The listeners change the current config; it is
 * assigned back to SettingConfig.instance when the screen pauses, which saves it.
 */
class SettingActivity : SceneActivity() {
    /**
     * Read once, when the activity object is constructed; a later reassignment of
     * SettingConfig.instance is not seen through this field.
     */
    @JvmField
    val settingConfig: SettingConfig = SettingConfig.instance

    /**
     * The same object as settingConfig under a second name, so a change made through either is
     * seen through both.
     */
    @JvmField
    val config: SettingConfig = settingConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        // Imperial checks rb_temp2 and any other unit rb_temp1. The same listener class serves the
        // temperature and time groups, with argument 0 here and 1 below.
        group(R.id.rg_temp, if (settingConfig.temperatureUnit == Units.Temperature.Imperial) R.id.rb_temp2 else R.id.rb_temp1,
            TempTimeUnitListener(this, 0))
        // Hour12 checks rb_time1 and any other value rb_time2, the reverse of the temperature
        // group, where the tested value takes the second button.
        group(R.id.rg_time, if (settingConfig.time == Units.Time.Hour12) R.id.rb_time1 else R.id.rb_time2,
            TempTimeUnitListener(this, 1))
        // The when has no else, so it must name every WindSpeed value; a value without a button
        // here stops the code from compiling.
        group(R.id.rg_ws, when (settingConfig.windSpeedUnit) {
            Units.WindSpeed.MeterPerSecond -> R.id.rb_ws1
            Units.WindSpeed.MilePerHour -> R.id.rb_ws2
            Units.WindSpeed.KilometerPerHour -> R.id.rb_ws3
        }, WindSpeedUnitListener(this))
        // Same exhaustive mapping for pressure: InHg, MmHg and HPa go to buttons 1, 2 and 3.
        group(R.id.rg_ps, when (settingConfig.pressureUnit) {
            Units.Pressure.InHg -> R.id.rb_ps1
            Units.Pressure.MmHg -> R.id.rb_ps2
            Units.Pressure.HPa -> R.id.rb_ps3
        }, PressureUnitListener(this))
        group(R.id.rg_dis, if (settingConfig.distanceUnit == Units.Distance.Mile) R.id.rb_dis1 else R.id.rb_dis2,
            DistanceUnitListener(this))
        group(R.id.rg_rf, if (settingConfig.rainUnit == Units.Rain.In) R.id.rb_rf1 else R.id.rb_rf2,
            RainUnitCheckedListener(this))
        switch(R.id.sw_notification, settingConfig.notificationSwitch, NotificationSwitchListener(this))
        // The rain/snow, high and low temperature listener classes each serve two switches:
        // argument 1 for the morning, afternoon and night tips, 0 for the three reminders below.
        switch(R.id.sw_morning, settingConfig.tipMorning, RainSnowMorningSwitchListener(this, 1))
        switch(R.id.sw_afternoon, settingConfig.tipAfternoon, HighTempSwitchListener(this, 1))
        switch(R.id.sw_night, settingConfig.tipNight, LowTempSwitchListener(this, 1))
        switch(R.id.sw_extreme, settingConfig.extremeWeather, ExtremeWeatherSwitchListener(this))
        switch(R.id.sw_rain_snow, settingConfig.rainSnowReminder, RainSnowMorningSwitchListener(this, 0))
        switch(R.id.sw_high_temp, settingConfig.highTemp, HighTempSwitchListener(this, 0))
        switch(R.id.sw_low_temp, settingConfig.lowTemp, LowTempSwitchListener(this, 0))
    }

    /**
     * Checks the saved button before attaching the listener; with the calls swapped, opening the
     * screen would fire the listener once per group.
     */
    private fun group(id: Int, checked: Int, listener: RadioGroup.OnCheckedChangeListener) {
        findViewById<RadioGroup>(id).apply {
            check(checked)
            setOnCheckedChangeListener(listener)
        }
    }

    /**
     * Same order as group: isChecked is set while no listener is attached.
     */
    private fun switch(id: Int, checked: Boolean, listener: CompoundButton.OnCheckedChangeListener) {
        findViewById<CompoundButton>(id).apply {
            isChecked = checked
            setOnCheckedChangeListener(listener)
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, including a move to another app, so edits are written back without
        // waiting for the activity to finish.
        SettingConfig.instance = settingConfig
    }
}
