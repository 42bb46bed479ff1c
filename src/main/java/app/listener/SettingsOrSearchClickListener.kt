/*
 * A single click handler whose mode picks both the action and the activity type it expects. Mode 0
 * opens SettingActivity from AlarmActivity, and mode 1 opens it from AlarmAlertActivity. Each tags
 * the intent with from=scene and a src value that SceneActivity maps to an analytics event. Any
 * other mode runs a city search in SearchActivity: it hides the keyboard, saves the query to
 * history, shows a progress dialog and starts SearchCityCall, whose result SearchCallback handles.
 */
package app.listener

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.weather.api.RequestEntity
import app.weather.api.SearchCityCall
import com.google.gson.Gson
import common.AppUtils
import com.weather.forecast.daily.tools.App
import com.weather.forecast.daily.tools.activity.AlarmActivity
import com.weather.forecast.daily.tools.activity.AlarmAlertActivity
import com.weather.forecast.daily.tools.activity.SearchActivity
import com.weather.forecast.daily.tools.activity.SettingActivity
import config.DialogConfig
import progress.MProgressDialog
import java.util.Locale

class SettingsOrSearchClickListener constructor(
    val activity: Activity,
    val mode: Int
):View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            // The cast throws ClassCastException if the activity is not of the type this mode
            // expects.
            0 -> {
                (activity as AlarmActivity).apply {
                    startActivity(Intent(this, SettingActivity::class.java).apply {
                        putExtra("from", "scene")
                        putExtra("src", "common_card_settings")
                    })
                }
            }

            1 -> {
                (activity as AlarmAlertActivity).apply {
                    startActivity(Intent(this, SettingActivity::class.java).apply {
                        putExtra("from", "scene")
                        putExtra("src", "weather_card_settings")
                    })
                }
            }
            else -> {
                (activity as SearchActivity).apply {
                        // Each new search restarts paging; with the post-increment below, page 1
                        // is requested and page then becomes 2.
                        page = 1
                        val inputMethodManager: InputMethodManager =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(
                            window.decorView.windowToken,
                            0
                        )
                        // The trimmed query is appended as is, so repeats and empty strings are
                        // stored too; the whole list is then saved as JSON under search_history.
                        searchHistory.add(binding.searchInput.text.toString().trim())
                        App.preferences.edit().run {
                            putString(
                                "search_history",
                                Gson().toJson(searchHistory)
                            )
                            apply()
                        }
                        // Set before the request goes out; SearchTextWatcher resets it when the
                        // box is cleared.
                        searching = true
                        // Dismisses any dialog still showing before a fresh one is configured and
                        // initialized.
                        MProgressDialog.dismissProgress()
                        try {
                            MProgressDialog.config = DialogConfig()
                            MProgressDialog.initDialog(this)
                            // The dialog is shown only when initDialog has set both the dialog and
                            // its message view; any exception is logged and the search still goes
                            // ahead.
                            if (MProgressDialog.dialog != null && MProgressDialog.messageView != null) {
                                // no message is passed, so the message view stays hidden
                                if (TextUtils.isEmpty(null)) {
                                    MProgressDialog.messageView?.visibility = View.GONE
                                } else {
                                    MProgressDialog.messageView?.visibility = View.VISIBLE
                                    MProgressDialog.messageView?.text = null
                                }
                                MProgressDialog.dialog?.show()
                            }
                        } catch (e1: Exception) {
                            Log.e(
                                ">>>MProgressDialog>>>",
                                "MProgressDialog-showProgress\u5f02\u5e38:" + e1.toString()
                            )
                        }
                        val city = binding.searchInput.text.toString().trim()
                        AppUtils.lastQuery = city
                        val language = Locale.getDefault().language
                        val requestPage = page++
                        SearchCityCall(city, language, requestPage)
                            .invoke(RequestEntity(SearchCallback(this), 5, 3000L))
                }
            }
        }
    }
}
