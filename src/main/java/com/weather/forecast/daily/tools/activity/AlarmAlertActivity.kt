/*
 * Shows the extreme-weather alert held in AppUtils's shared alert fields. It wires the same
 * listener classes as AlarmActivity, each built with 1 instead of 0.
 */
package com.weather.forecast.daily.tools.activity

import android.os.Bundle
import app.listener.ActivityClickListener
import app.listener.SettingsOrSearchClickListener
import app.listener.AlarmBaseActivity
import app.listener.AlarmLayoutListener
import app.listener.ExtremeCardClickListener
import common.AppUtils
import databinding.AlarmAlertBinding

/** The extreme-weather alert card: the server alert's event, description and origin. */
class AlarmAlertActivity : AlarmBaseActivity() {
    lateinit var binding: AlarmAlertBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AlarmAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The alert fields are read once at creation, so later changes to them are not shown until
        // the activity is created again.
        binding.event.text = AppUtils.alertEvent
        binding.describe.text = AppUtils.alertDescribe
        binding.origin.text = AppUtils.alertOriginName
        binding.close.setOnClickListener(ActivityClickListener(this, 1))
        binding.settings.setOnClickListener(SettingsOrSearchClickListener(this, 1))
        binding.more.setOnClickListener(ExtremeCardClickListener(this, 1))
        // The layout listener also gets 1, matching the buttons.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(AlarmLayoutListener(this, 1))
    }
}
