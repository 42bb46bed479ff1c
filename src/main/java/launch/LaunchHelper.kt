package launch

import android.content.Context
import android.content.Intent

object LaunchHelper {
    /** Starts the activity intent from the application context. */
    @JvmStatic
    fun start(context: Context, intent: Intent) {
        context.applicationContext.startActivity(intent)
    }
}
