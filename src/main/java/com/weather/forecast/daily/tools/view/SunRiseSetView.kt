/*
 * Draws a day-progress panel: sunrise and sunset icons beside a horizon line, a dashed half-circle
 * track, and the elapsed part as a filled segment, a solid arc and a sun dot. onDraw derives every
 * position from the width and progress, using radius = (width - 76dp)/2 and baseLineY = radius +
 * 12dp, and onMeasure sizes the height from the same radius.
 */
package com.weather.forecast.daily.tools.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.weather.util.WeatherUtils.Companion.dpToPx
import app.weather.util.WeatherUtils.Companion.dpToPxHalf
import androidx.core.graphics.drawable.toBitmap
import com.weather.forecast.daily.tools.R
import kotlin.math.pow
import kotlin.math.sqrt

class SunRiseSetView constructor(
    context: Context, attributeSet: AttributeSet?
) : View(context, attributeSet, 0, 0) {
    val paint = Paint()
    /**
     * Percent of the day, expected in 0..100 so the acos argument stays within -1..1; it is read
     * only in onDraw.
     */
    var progress: Int = 0
    val dashEffect: DashPathEffect =
        DashPathEffect(floatArrayOf(dpToPx(1), dpToPx(4)), 0f)
    val path = Path()
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.isAntiAlias = true
        val baseLineY = (width - dpToPx(76)) / 2f + dpToPx(12)
        resources.getDrawable(R.drawable.img_view_sunrise, null)?.let {
            canvas.drawBitmap(
                it.toBitmap(dpToPx(24).toInt(), dpToPx(24).toInt()), 0f, baseLineY - dpToPx(26), paint
            )
        }

        resources.getDrawable(R.drawable.img_view_sunset, null)?.let {
            canvas.drawBitmap(
                it.toBitmap(dpToPx(24).toInt(), dpToPx(24).toInt()), width - dpToPx(24), baseLineY - dpToPx(26), paint
            )
        }

        paint.color = Color.WHITE
        paint.strokeWidth = dpToPx(2)
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.pathEffect = dashEffect

        // Starting at 180 degrees and sweeping 180 clockwise traces the upper half of the oval
        // from left to right.
        canvas.drawArc(
            dpToPx(38),
            dpToPx(8),
            width - dpToPx(38),
            baseLineY * 2,
            180f,
            180f,
            false,
            paint
        )

        paint.color = Color.parseColor("#9CB7D9")
        paint.strokeWidth = 0f
        paint.style = Paint.Style.FILL
        val radius = (width - dpToPx(76)) / 2f
        // sunDx is the sun's horizontal distance from the nearer end, mirrored at 50. Example:
        // progress 25 gives sunDx = radius/2, acos(0.5) = 60 degrees and a sweep of 60; progress
        // 75 gives the same sunDx and a sweep of 180 - 60 = 120.
        val sunDx = ((100 - progress).takeIf { progress >= 50 } ?: progress) / 100f * (2 * radius)
        val sweepAngle = Math.abs(
            (180.takeIf { progress >= 50 } ?: 0).toDouble() -
                    Math.toDegrees(Math.acos(((radius - sunDx) / radius).toDouble()).toFloat().toDouble())
        )
        // Circle equation for the sun's height: at progress 25 it sits about 0.87 * radius above
        // baseLineY - 4dp.
        val y = baseLineY - dpToPx(4) - sqrt(
            radius.toDouble().pow(2).toFloat().toDouble() - (radius - sunDx).toDouble().pow(2)
                .toFloat()
        )
        // With FILL and useCenter false, this fills the region between the swept arc and its
        // chord.
        canvas.drawArc(
            dpToPx(38),
            dpToPx(8),
            width - dpToPx(38),
            2 * baseLineY - dpToPx(6),
            180f,
            sweepAngle.toFloat(),
            false,
            paint
        )

        // The triangle fills the area under the swept arc up to the sun; progressWidth uses the
        // unmirrored progress, so it spans the whole diameter.
        val progressWidth = (progress / 100f) * 2 * radius
        path.moveTo(dpToPx(38), baseLineY + dpToPxHalf())
        path.lineTo(progressWidth + dpToPx(38), baseLineY + dpToPxHalf())
        path.lineTo(progressWidth + dpToPx(38), y.toFloat())
        path.close()
        canvas.drawPath(path, paint)

        // Clearing the shared path here keeps the next onDraw from appending to this triangle.
        path.reset()
        paint.color = Color.WHITE
        paint.strokeWidth = dpToPx(2)
        paint.style = Paint.Style.STROKE
        paint.pathEffect = null
        canvas.drawArc(
            dpToPx(38),
            dpToPx(8),
            width - dpToPx(38),
            2 * baseLineY,
            180f,
            sweepAngle.toFloat(),
            false,
            paint
        )

        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#FFFFDB1C")
        // From 50 on, sunDx counts from the right end, so progress 75 puts the sun at 38dp + 1.5 *
        // radius.
        canvas.drawCircle(
            progress.takeIf { it >= 50 }?.let { (dpToPx(38) + (2 * radius - sunDx)) }
                ?: (dpToPx(38) + sunDx),
            y.toFloat(),
            dpToPx(8),
            paint
        )
        // drawLine ignores the paint style, so the FILL left over from the sun dot does not
        // matter.
        paint.color = Color.WHITE
        paint.strokeWidth = dpToPx(4)
        canvas.drawLine(
            0f, baseLineY + dpToPx(2), width.toFloat(), baseLineY + dpToPx(2), paint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val radius = (width - dpToPx(76)) / 2f
        // Height is radius + 24dp whatever the height spec says; with a width of 376dp that gives
        // 174dp.
        setMeasuredDimension(width, (radius + dpToPx(24)).toInt())
    }
}
