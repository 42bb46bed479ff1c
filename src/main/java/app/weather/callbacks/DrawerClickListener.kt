/*
 * A single shared click listener that opens the main screen's navigation drawer; the private
 * constructor leaves the companion's instance as the only one.
 */
package app.weather.callbacks

import android.view.View
import androidx.core.view.GravityCompat
import com.weather.forecast.daily.tools.activity.MainActivity

/**
 * Opens MainActivity's drawer from the weather page's menu button.
 */
class DrawerClickListener private constructor() : View.OnClickListener {
    override fun onClick(view: View) {
        // Reads the static MainActivity.instance, so this works only after MainActivity.onCreate
        // has set it.
        MainActivity.instance.binding.drawer.openDrawer(GravityCompat.START)
    }

    companion object {
        val instance = DrawerClickListener()
    }
}
