/*
 * Draws a white dotted line along the bottom edge of the view, across its full width.
 */
package com.weather.forecast.daily.tools.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.weather.util.WeatherUtils.Companion.dpToPx

class DottedLine constructor(
    context: Context, attributeSet: AttributeSet?
) : View(context, attributeSet, 0, 0) {
    val paint = Paint()
    /**
     * 1dp dashes with 4dp gaps; with the round cap and 1dp stroke set in onDraw, each dash shows
     * as a short rounded dot.
     */
    val dashEffect: DashPathEffect =
        DashPathEffect(floatArrayOf(dpToPx(1), dpToPx(4)), 0f)


    /**
     * All paint settings are reapplied on every draw.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.isAntiAlias = true
        paint.color = Color.WHITE
        paint.strokeWidth = dpToPx(1)
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.pathEffect = dashEffect
        canvas.drawLine(0f, height.toFloat(), width.toFloat(), height.toFloat(), paint)
    }
}
