package com.weather.forecast.daily.tools.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.report.AdActivityContainer

/**
 * An ad slot of the weather page. No ad source is handed to the page, so bindAd shows nothing and
 * answers false (the page asks again later).
 */
class AdSlotView(context: Context, attrs: AttributeSet?) : AdActivityContainer(context, attrs) {
    private var reportKey: String = ""

    override fun getNative(): View? = if (childCount > 0) getChildAt(0) else null

    override fun getReportKey(): String = reportKey

    override fun setReportKey(reportKey: String) {
        this.reportKey = reportKey
    }

    override fun bindAd(activity: Activity?): Boolean = false
}
