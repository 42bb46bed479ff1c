package statusbar

import android.app.Activity
import com.blankj.utilcode.util.BarUtils

/** Height in pixels of the status bar. */
class StatusBarHeight(activity: Activity) {
    val height: Int = BarUtils.getStatusBarHeight()
}
