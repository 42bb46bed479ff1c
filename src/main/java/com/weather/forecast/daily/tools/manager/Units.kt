/*
 * Holds the display-unit enums for temperature, wind speed, pressure, distance, time format and
 * rain. Each constant has a Gson @SerializedName equal to its own name, so Gson reads and writes
 * it by that name.
 */
package com.weather.forecast.daily.tools.manager

import com.google.gson.annotations.SerializedName

object Units {
    /**
     * value is lowercase while the serialized name is capitalized, so code reading value gets
     * "metric" but Gson writes "Metric"; every constant passes its own value, so the default is
     * not applied.
     */
    enum class Temperature(val value:String = "Imperial") {
        @SerializedName("Imperial")
        Imperial("imperial"),

        @SerializedName("Metric")
        Metric("metric"),

        @SerializedName("Standard")
        Standard("standard")
    }


    enum class WindSpeed {
        @SerializedName("MeterPerSecond")
        MeterPerSecond,

        @SerializedName("MilePerHour")
        MilePerHour,

        @SerializedName("KilometerPerHour")
        KilometerPerHour
    }

    enum class Pressure {
        @SerializedName("InHg")
        InHg,

        @SerializedName("MmHg")
        MmHg,

        @SerializedName("HPa")
        HPa
    }

    enum class Distance {
        @SerializedName("Mile")
        Mile,

        @SerializedName("Kilometer")
        Kilometer
    }

    /**
     * value is a date-time pattern: "hh:mm a" gives 12-hour text such as 03:05 PM, and "HH:mm"
     * gives 15:05.
     */
    enum class Time(val value: String) {
        @SerializedName("Hour12")
        Hour12("hh:mm a"),

        @SerializedName("Hour24")
        Hour24("HH:mm")
    }

    enum class Rain {
        @SerializedName("Mm")
        Mm,

        @SerializedName("In")
        In
    }


}
