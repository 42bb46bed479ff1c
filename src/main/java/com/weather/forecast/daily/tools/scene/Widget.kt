/*
 * Renders the home-screen weather widget from Weather.instance data, the units chosen in
 * SettingConfig and the city cached in preferences. Both refresh paths (onReceive for an update
 * broadcast, and onUpdate) end in onAppWidgetOptionsChanged. That method picks a layout from the
 * widget's minimum width, fills a RemoteViews and pushes it with updateAppWidget. The nested
 * Widget2, Widget3 and Widget4 providers reuse this rendering and only log analytics events when
 * placed or removed. The width class lives in a companion field that each render overwrites before
 * it builds its views.
 */
package com.weather.forecast.daily.tools.scene

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews

import app.helpers.EventLogHelper
import com.weather.forecast.daily.tools.App
import com.weather.forecast.daily.tools.R
import com.weather.forecast.daily.tools.activity.MainActivity
import com.weather.forecast.daily.tools.api.response.Weather
import com.weather.forecast.daily.tools.manager.SettingConfig
import com.weather.forecast.daily.tools.manager.Units
import app.weather.util.WeatherUtils

open class Widget: AppWidgetProvider() {
    /**
     * One companion field serves every provider subclass and every widget instance, so it holds
     * the class of whichever widget was rendered last.
     */
    companion object {
        // Width class from 1 (narrowest) to 5 (widest), derived from the widget's minimum width
        @JvmField
        var sizeLevel = 1
    }

    /**
     * Each id is rendered through onAppWidgetOptionsChanged with its current options, so one
     * method does all the drawing; final keeps subclasses from changing it.
     */
    final override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        for (id in appWidgetIds) {
            val optionsBundle = appWidgetManager.getAppWidgetOptions(id)
            onAppWidgetOptionsChanged(context, appWidgetManager, id, optionsBundle)
        }
    }

    final override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        val maxWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
        val minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        // OPTION_APPWIDGET_MIN_WIDTH is in dp, and a missing key reads as 0, giving level 1.
        // Example: 200 dp fails 320 and 250 but passes 180, giving 3 and layout widget_3. Levels
        // are always 1 to 5, so the layout else branch is never reached.
        sizeLevel = when {
            minWidth>=320 -> 5
            minWidth>=250 -> 4
            minWidth>=180 -> 3
            minWidth>=110 -> 2
            else -> 1
        }

        val packageName = context.packageName
        // Narrow widgets use the smaller layouts
        val layout = when (sizeLevel) {
            1, 2 -> R.layout.widget_2
            3 -> R.layout.widget_3
            4, 5 -> R.layout.widget_4
            else -> throw NoWhenBranchMatchedException()
        }
        val views = RemoteViews(packageName, layout)
        val preferences = App.preferences
        // Falls back to "-" when no city has been cached.
        val city = preferences.getString("city_cache", "-")
        views.setTextViewText(R.id.city, city)
        // Imperial converts with celsiusToFahrenheit, so the stored temperature is treated as
        // Celsius. Standard falls to the else branch and shows "-".
        when (SettingConfig.instance.temperatureUnit) {
            Units.Temperature.Imperial -> {
                views.setTextViewText(
                    R.id.temp, WeatherUtils.celsiusToFahrenheitString(Weather.instance.temp())
                )
            }
            Units.Temperature.Metric -> {
                views.setTextViewText(
                    R.id.temp, WeatherUtils.formatTemperature(Weather.instance.temp())
                )
            }
            else -> {
                views.setTextViewText(R.id.temp, "-")
            }
        }
        // Every unit other than Imperial, including Standard, gets the Celsius symbol here.
        when (SettingConfig.instance.temperatureUnit) {
            Units.Temperature.Imperial -> {
                views.setTextViewText(R.id.unit, "℉")
            }else -> {
                views.setTextViewText(R.id.unit, "℃")
            }
        }
        // The range is shown only when both max and min are non-empty strings; otherwise the
        // NotApplicable text is used. Values go into the format string as max first, then min.
        if (Weather.instance.data.tempMax!=""&&Weather.instance.data.tempMin!="") {
            when (SettingConfig.instance.temperatureUnit) {
                Units.Temperature.Imperial -> {
                    val max = WeatherUtils.celsiusToFahrenheitInt(Weather.instance.data.tempMax)
                    val min = WeatherUtils.celsiusToFahrenheitInt(Weather.instance.data.tempMin)
                    val temperatureRange = context.getString(
                        R.string.temperature_range_imperial, max.toString(), min.toString()
                    )
                    views.setTextViewText(R.id.temperature_range, temperatureRange)
                }
                Units.Temperature.Metric -> {
                    val max = WeatherUtils.parseTemperature(Weather.instance.data.tempMax)
                    val min = WeatherUtils.parseTemperature(Weather.instance.data.tempMin)
                    val temperatureRange = context.getString(
                        R.string.temperature_range_metric, max.toString(), min.toString()
                    )
                    views.setTextViewText(R.id.temperature_range, temperatureRange)
                }
                else -> {
                    views.setTextViewText(R.id.temperature_range, "--")
                }
            }
        } else {
            views.setTextViewText(
                R.id.temperature_range, context.getString(R.string.NotApplicable)
            )
        }
        // The icon depends on both the weather condition id and the current day period, so the
        // same condition can show a different icon by time of day.
        views.setImageViewResource(
            R.id.weather_icon, WeatherUtils.weatherIconRes(Weather.instance.weather.id, WeatherUtils.currentDayPeriod())
        )

        // Only level 2 blanks the description. Level 1 shares the widget_2 layout but still gets
        // text, and an empty description becomes NotApplicable.
        val describe = if (sizeLevel==2) {
            ""
        } else {
            val description = Weather.instance.weather.describe
            if (description.isEmpty()) {
                context.getString(R.string.NotApplicable)
            } else {
                description
            }
        }
        views.setTextViewText(R.id.weather, describe)

        // A speed of exactly 0.0 shows NotApplicable. Speed is stored in m/s: MeterPerSecond
        // passes it through and the other units convert it. The when covers all three WindSpeed
        // constants, so it needs no else.
        val wind = if (Weather.instance.wind.speed == 0.0) {
            context.getString(R.string.NotApplicable)
        } else {
            when (SettingConfig.instance.windSpeedUnit) {
                Units.WindSpeed.MeterPerSecond -> context.getString(
                    R.string.wind_direction_speed_m_per_s, Weather.instance.wind.direction, Weather.instance.wind.speed
                )
                Units.WindSpeed.MilePerHour -> context.getString(
                    R.string.wind_direction_speed_mile_per_h, Weather.instance.wind.direction, WeatherUtils.msToMph(
                        Weather.instance.wind.speed
                    )
                )
                Units.WindSpeed.KilometerPerHour -> context.getString(
                    R.string.wind_direction_speed_km_per_h, Weather.instance.wind.direction, WeatherUtils.msToKmh(
                        Weather.instance.wind.speed
                    )
                )
            }
        }

        views.setTextViewText(R.id.wind, wind)
        // Follows the same unit rule as the main temperature: Metric is parsed, Imperial is
        // converted to whole Fahrenheit and Standard shows "--".
        when (SettingConfig.instance.temperatureUnit) {
            Units.Temperature.Metric -> {
                val metricFormat = R.string.Feels_like_metric
                val parse = WeatherUtils.parseTemperature(Weather.instance.data.feelLikeTemp)
                val formatted = context.getString(metricFormat, parse.toString())
                views.setTextViewText(R.id.feels_like, formatted)
            }
            Units.Temperature.Imperial -> {
                val imperial = context.getString(R.string.Feels_like_imperial, WeatherUtils.celsiusToFahrenheitInt(Weather.instance.data.feelLikeTemp).toString())
                views.setTextViewText(
                    R.id.feels_like, imperial
                )
            }
            else -> {
                views.setTextViewText(R.id.feels_like, "--")
            }
        }
        // Humidity and UV index are passed unconverted into their format strings.
        views.setTextViewText(
            R.id.humidity, context.getString(R.string.Humidity_v, Weather.instance.data.humidity)
        )

        views.setTextViewText(R.id.uv, context.getString(R.string.UV_v, Weather.instance.uvi))
        // Tapping the widget opens MainActivity with the extras from=scene and src=widget. Request
        // code 0 with FLAG_UPDATE_CURRENT makes every widget share one PendingIntent whose extras
        // are replaced in place.
        views.setOnClickPendingIntent(R.id.content, PendingIntent.getActivity(
            context, 0, Intent(
                context, MainActivity::class.java
            )
                .putExtra("from", "scene")
                .putExtra("src", "widget"), PendingIntent.FLAG_UPDATE_CURRENT
        ))
        // Nothing appears on screen until this call; every setter above only records changes in
        // views.
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    /**
     * After the base class dispatches the broadcast, this re-renders every instance of the
     * concrete provider class (javaClass resolves to Widget2, Widget3 or Widget4). A broadcast
     * naming only some ids therefore still refreshes all of that class's widgets.
     */
    final override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE==intent.action) {
            val widgetManager = AppWidgetManager.getInstance(context)
            val provider = ComponentName(context, javaClass)
            val widgets = widgetManager.getAppWidgetIds(provider)
            onUpdate(context, widgetManager, widgets)
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    /**
     * The "size" value is fixed per provider class and does not depend on sizeLevel. onEnabled
     * runs when the first instance of this provider is placed, and onDeleted runs for each removal
     * batch.
     */
    class Widget4: Widget() {
        override fun onEnabled(context: Context) {
            super.onEnabled(context)
            EventLogHelper.logSingleParam(
                "size",
                "4",
                "Weather_widget_add"
            )
        }

        override fun onDeleted(context: Context, appWidgetIds: IntArray) {
            super.onDeleted(context, appWidgetIds)
            EventLogHelper.logSingleParam(
                "size",
                "4",
                "Weather_widget_remove"
            )
        }
    }


    /**
     * Same add and remove logging as Widget4, tagged with size "3".
     */
    class Widget3: Widget() {
        override fun onEnabled(context: Context) {
            super.onEnabled(context)
            EventLogHelper.logSingleParam(
                "size",
                "3",
                "Weather_widget_add"
            )
        }

        override fun onDeleted(context: Context, appWidgetIds: IntArray) {
            super.onDeleted(context, appWidgetIds)
            EventLogHelper.logSingleParam(
                "size",
                "3",
                "Weather_widget_remove"
            )
        }
    }

    /**
     * Same add and remove logging as Widget4, tagged with size "2".
     */
    class Widget2: Widget() {
        override fun onEnabled(context: Context) {
            super.onEnabled(context)
            EventLogHelper.logSingleParam(
                "size",
                "2",
                "Weather_widget_add"
            )
        }

        override fun onDeleted(context: Context, appWidgetIds: IntArray) {
            super.onDeleted(context, appWidgetIds)
            EventLogHelper.logSingleParam(
                "size",
                "2",
                "Weather_widget_remove"
            )
        }
    }
}
