package statusbar

import android.app.Activity
import android.view.View

/**
 * The activity's status bar: params.color is its colour, enable(true) asks for dark icons; load() applies both.
 */
class Controller(private val activity: Activity) {
    class Params {
        var color: Int = 0
        var darkIcons: Boolean = false
    }

    val params = Params()

    fun enable(darkIcons: Boolean) {
        params.darkIcons = darkIcons
    }

    fun load() {
        val window = activity.window
        window.statusBarColor = params.color
        val decor = window.decorView
        decor.systemUiVisibility = if (params.darkIcons) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
