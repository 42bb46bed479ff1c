package notification

import android.content.Context

object NotificationUtils {
    /** Shows a weather alert notification with the given text and icon. */
    @JvmStatic
    fun show(context: Context, content: String, icon: Int) {
        NotificationHelper.sendNotification(context, content, icon)
    }
}
