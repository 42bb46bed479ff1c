package app.weather.callbacks

import com.scwang.smart.refresh.layout.SmartRefreshLayout

class RefreshDelayAction(private val layout: SmartRefreshLayout) : () -> Unit {
    override fun invoke() {
        // Closes the refresh header once it has been open for at least 300 ms (120 ms open gives a
        // 180 ms delay, 400 ms none): SmartRefreshLayout's finishRefresh() works out that delay.
        layout.finishRefresh()
    }
}
