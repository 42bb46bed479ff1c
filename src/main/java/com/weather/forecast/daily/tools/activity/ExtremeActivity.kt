/*
 * Shows the current alert's event, description and origin from AppUtils's shared fields.
 */
package com.weather.forecast.daily.tools.activity

import android.os.Bundle
import android.widget.TextView
import app.listener.SceneActivity
import com.weather.forecast.daily.tools.R
import common.AppUtils

/** The current extreme-weather alert in full. */
class ExtremeActivity : SceneActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_extreme)
        // The fields are read once in onCreate, so later updates appear only after the activity is
        // created again.
        findViewById<TextView>(R.id.event).text = AppUtils.alertEvent
        findViewById<TextView>(R.id.describe).text = AppUtils.alertDescribe
        findViewById<TextView>(R.id.origin).text = AppUtils.alertOriginName
    }
}
