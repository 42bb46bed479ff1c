/*
 * Watches the search box; once the box is emptied, it clears SearchActivity's searching flag and
 * refreshes the adapter, while the other two callbacks do nothing.
 */
package app.listener

import android.text.Editable
import android.text.TextWatcher
import com.weather.forecast.daily.tools.activity.SearchActivity

class SearchTextWatcher(val activity:SearchActivity) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // Reads the field itself rather than the editable argument.
        val string: CharSequence =
            activity.binding.searchInput.text
        if (string.length == 0) {
            activity.searching = false
            activity.adapter.notifyDataSetChanged()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
