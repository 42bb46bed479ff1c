/*
 * Shared app-wide constants.
 */
package com.weather.forecast.daily.tools.manager

object Constants {
    /**
     * 30 × 60 × 1000 = 1,800,000 ms, which is thirty minutes.
     */
    const val UpdateTime = 30 * 60 * 1000
}
