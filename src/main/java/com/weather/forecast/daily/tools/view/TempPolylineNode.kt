/*
 * Draws one point of a temperature line chart: a dot at the value's height, a label with the unit,
 * and segments toward the previous and next values. Heights come from the range
 * minValue..maxValue, so nodes in one row must share those bounds for their segments to meet.
 */
package com.weather.forecast.daily.tools.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.weather.util.WeatherUtils.Companion.dpToPx
import com.weather.forecast.daily.tools.manager.SettingConfig
import com.weather.forecast.daily.tools.manager.Units

class TempPolylineNode constructor(
    context: Context, attributeSet: AttributeSet?
) : View(context, attributeSet, 0, 0) {
    val paint = Paint()
    var value: Int = 0
    var previousValue: Int? = null
    var nextValue: Int? = null
    var maxValue: Int = 0
    var minValue: Int = 0
    /**
     * Fixed at construction from the temperature setting; edit mode skips SettingConfig and uses
     * ℃, and later setting changes do not affect an existing node.
     */
    val unit: String =
        if (isInEditMode) "℃" else when (SettingConfig.instance.temperatureUnit) {
            Units.Temperature.Imperial -> "℉"
            else -> "℃"
        }
    var color: Int = Color.WHITE

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.isAntiAlias = true
        paint.color = color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dpToPx(2)
        val scale = (height.toFloat() / (maxValue - minValue))
        // Measured from the top, so maxValue maps to 0 and minValue to the height. Example: height
        // 100, range 20..30 gives scale = 10, and value 25 gives 5 * 10 = 50.
        val centerY = ((maxValue - value) * scale)
        previousValue?.let {
            val previousY = ((maxValue - it) * scale)
            // Ends at width/2 - width, the centre of an equal-width node to the left; the
            // next-value segment mirrors this to the right.
            canvas.drawLine(width.toFloat() / 2, centerY, width.toFloat() / 2 - width, previousY, paint)
        }
        nextValue?.let {
            val nextY = ((maxValue - it) * scale)
            canvas.drawLine(width.toFloat() / 2, centerY, width.toFloat() / 2 + width, nextY, paint)
        }
        // Blue fill first, then an outline in color on the same circle.
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#FF0D98FD")
        canvas.drawCircle(width.toFloat() / 2, centerY,  dpToPx(4), paint)
        paint.style = Paint.Style.STROKE
        paint.color = color
        canvas.drawCircle(width.toFloat() / 2, centerY,  dpToPx(4), paint)

        paint.textSize = dpToPx(12)
        paint.strokeWidth = 0f
        paint.style = Paint.Style.FILL
        // x uses integer division of the label length: 25℃ has length 3, so the label starts 1 *
        // 12dp left of centre, 12dp above the dot.
        canvas.drawText(
            "${value}${unit}",
            width.toFloat() / 2 - ("${value}${unit}".length / 2 * dpToPx(12)),
            centerY - dpToPx(12),
            paint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
