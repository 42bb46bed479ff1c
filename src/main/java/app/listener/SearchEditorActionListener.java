/*
 * Lets the keyboard's search action start a search by clicking the screen's search button.
 */
package app.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.weather.forecast.daily.tools.activity.SearchActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled;
        // Returning false for any other action leaves it to default handling; true marks the
        // search action as consumed.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            handled = false;
        } else {
            activity.binding.searchButton.callOnClick();
            handled = true;
        }
        return handled;
    }
}
