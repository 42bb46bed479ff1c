/*
 * Hands the refresh layout's callback to WeatherFragment.initData with the city fields held in
 * AppUtils at that moment, so a refresh reloads whichever city those shared fields name.
 */
package action

import app.weather.callbacks.RefreshDelayAction
import app.weather.callbacks.WeatherFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import common.AppUtils

/**
 * Pull to refresh: reloads the shown city, then closes the refresh header.
 */
class RefreshListener(private val fragment: WeatherFragment, private val kind: Int) : OnRefreshListener {
    override fun onRefresh(layout: RefreshLayout) {
        // The cast needs a SmartRefreshLayout; any other RefreshLayout implementation throws
        // ClassCastException here.
        fragment.initData(
            false, AppUtils.city, AppUtils.cityName, AppUtils.regionName, AppUtils.countryCode,
            AppUtils.language, AppUtils.coordinate, AppUtils.cityKey,
            RefreshDelayAction(layout as SmartRefreshLayout)
        )
    }
}
