package app.weather.callbacks

import com.scwang.smart.refresh.layout.SmartRefreshLayout

class RefreshDelayAction(private val layout: SmartRefreshLayout) : () -> Unit {
    override fun invoke() {
        // Remaining part of a 300 ms delay, passed in the upper 16 bits
        val closingTime: Int = Math.min(
            Math.max(
                0,
                300 - (System.currentTimeMillis() - layout.F0).toInt()
            ), 300
        )
        // Example: 120 ms elapsed since F0 gives 180; 400 ms gives 0; an F0 in the future is
        // capped at 300.
        layout.h(closingTime shl 16, true, false)
    }
}
