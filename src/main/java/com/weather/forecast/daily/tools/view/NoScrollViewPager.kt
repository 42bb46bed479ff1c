/*
 * A ViewPager whose touch handlers both return false, so it never intercepts or consumes swipes
 * and pages change only from code.
 */
package com.weather.forecast.daily.tools.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager(context: Context, attributeSet: AttributeSet?) :
    ViewPager(context, attributeSet) {
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
