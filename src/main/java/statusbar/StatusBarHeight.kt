package statusbar

import android.app.Activity

/** Height in pixels of the activity's status bar (the framework's status_bar_height). */
class StatusBarHeight(activity: Activity) {
    val height: Int = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        .let { if (it > 0) activity.resources.getDimensionPixelSize(it) else 0 }
}
