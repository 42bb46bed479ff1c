package com.weather.forecast.daily.tools

import android.os.Bundle
import event.EventListenerBase
import app.weather.util.WeatherUtils

/**
 * Forwards each tracker event, name and extras unchanged, to WeatherUtils.logEvent.
 */
class EventLogger : EventListenerBase() {
    override fun onEvent(name: String?, extras: Bundle?) {
        WeatherUtils.logEvent(name!!, extras)
    }
}
