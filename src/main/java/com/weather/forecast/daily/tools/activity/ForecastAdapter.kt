/*
 * Builds a horizontal list of forecast columns and scales each column's temperature polylines to
 * one range shared by the whole list. show replaces the activity's content view and attaches the
 * adapter. temperature and format turn API strings into display values. Each bound cell gives its
 * TempPolylineNode the current value, the previous and next columns' values at the same index, and
 * the list-wide max and min, so neighbouring nodes can join their lines.
 */
package com.weather.forecast.daily.tools.activity

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.weather.util.WeatherUtils
import com.weather.forecast.daily.tools.R
import com.weather.forecast.daily.tools.manager.SettingConfig
import com.weather.forecast.daily.tools.manager.Units
import com.weather.forecast.daily.tools.view.TempPolylineNode
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The columns of the hourly and daily screens: a label, an icon, one or two temperatures whose
 * polylines join across columns, and the chance of rain.
 */
class ForecastAdapter(private val columns: List<Column>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class Column(val label: String, val icon: Int, val temps: List<Int>, val rain: String)

    companion object {
        /** Shows the columns under the title as the activity's screen. */
        fun show(activity: Activity, title: Int, columns: List<Column>) {
            activity.setContentView(R.layout.activity_forecast)
            activity.findViewById<TextView>(R.id.title).setText(title)
            activity.findViewById<RecyclerView>(R.id.list).apply {
                layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                adapter = ForecastAdapter(columns)
            }
        }

        /** A Celsius value from the API in the chosen unit. */
        fun temperature(value: String): Int =
            if (SettingConfig.instance.temperatureUnit == Units.Temperature.Imperial) WeatherUtils.celsiusToFahrenheitInt(value)
            else WeatherUtils.parseTemperature(value)

        /** The local time of a forecast entry (seconds and the city's offset) in the given pattern. */
        fun format(pattern: String, dataTime: String, offset: Long): String =
            SimpleDateFormat(pattern, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format((dataTime.toLong() + offset) * 1000)
    }

    /**
     * The range is widened by 2 on each side; for example, temperatures from 12 to 25 give min 10
     * and max 27. With no temperatures at all, the range becomes -2 to 2.
     */
    private val max = (columns.flatMap { it.temps }.maxOrNull() ?: 0) + 2
    private val min = (columns.flatMap { it.temps }.minOrNull() ?: 0) - 2

    override fun getItemCount(): Int = columns.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_forecast, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        val column = columns[position]
        view.findViewById<TextView>(R.id.label).text = column.label
        view.findViewById<ImageView>(R.id.icon).setImageResource(column.icon)
        view.findViewById<TextView>(R.id.rain).text = column.rain
        // Index 0 is the high node and 1 the low one, so a column with one temperature hides the
        // low node.
        listOf(R.id.high, R.id.low).forEachIndexed { k, id ->
            val node = view.findViewById<TempPolylineNode>(id)
            node.visibility = if (k < column.temps.size) View.VISIBLE else View.GONE
            if (k < column.temps.size) {
                node.value = column.temps[k]
                // getOrNull gives null beside the first and last column, so the end nodes have no
                // neighbour on one side. get(k) throws if a neighbour has fewer temperatures, so
                // all columns must have the same count.
                node.previousValue = columns.getOrNull(position - 1)?.temps?.get(k)
                node.nextValue = columns.getOrNull(position + 1)?.temps?.get(k)
                node.maxValue = max
                node.minValue = min
                // Asks for a redraw so a recycled node does not keep its previous column's line.
                node.invalidate()
            }
        }
    }
}
