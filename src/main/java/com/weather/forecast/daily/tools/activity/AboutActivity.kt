/*
 * Inflates the about layout and attaches the back, privacy and terms views to shared listener
 * classes. Each listener is built with this activity and the number 0.
 */
package com.weather.forecast.daily.tools.activity

import android.os.Bundle
import app.listener.CardClickListener
import app.listener.MainCardClickListener
import app.listener.NavigationClickListener
import app.listener.SceneActivity
import com.weather.forecast.daily.tools.R

/** The privacy and terms links, and back. */
class AboutActivity : SceneActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        // The same listener classes are built with other numbers on other screens; for example,
        // AlarmAlert2Activity passes 1 to NavigationClickListener and CardClickListener.
        findViewById<android.view.View>(R.id.back).setOnClickListener(NavigationClickListener(this, 0))
        findViewById<android.view.View>(R.id.privacy).setOnClickListener(CardClickListener(this, 0))
        findViewById<android.view.View>(R.id.terms).setOnClickListener(MainCardClickListener(this, 0))
    }
}
