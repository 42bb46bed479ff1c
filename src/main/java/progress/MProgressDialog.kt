/*
 * Keeps one dialog at a time in shared fields. initDialog builds a new dialog from dialog_progress
 * and keeps its message view without showing it.
 */
package progress

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.weather.forecast.daily.tools.R
import config.DialogConfig

/** A progress dialog with an optional message, shown while a search runs. */
object MProgressDialog {
    var config: DialogConfig? = null
    var dialog: Dialog? = null
    var messageView: TextView? = null

    fun initDialog(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null)
        messageView = view.findViewById(R.id.message)
        dialog = Dialog(context).apply { setContentView(view) }
    }

    /**
     * Does nothing to the dialog when none is held, then clears both fields, so repeated calls are
     * harmless.
     */
    fun dismissProgress() {
        dialog?.dismiss()
        dialog = null
        messageView = null
    }
}
