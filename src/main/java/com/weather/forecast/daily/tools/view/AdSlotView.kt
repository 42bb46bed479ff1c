package com.weather.forecast.daily.tools.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.applovin.nativeads.NativeAdPool
import app.report.AdActivityContainer

/**
 * A native ad slot (the weather page's, the overlay on a video): bindAd fills it from the native
 * pool named by its tag ("native" without one) and answers false while that pool is empty (the
 * page asks again later).
 */
class AdSlotView(context: Context, attrs: AttributeSet?) : AdActivityContainer(context, attrs) {
    private var reportKey: String = ""

    override fun getNative(): View? = if (childCount > 0) getChildAt(0) else null

    override fun getReportKey(): String = reportKey

    override fun setReportKey(reportKey: String) {
        this.reportKey = reportKey
    }

    override fun bindAd(activity: Activity?): Boolean =
        activity != null && NativeAdPool.get(tag as? String ?: NativeAdPool.NATIVE).bind(this, activity)
}
