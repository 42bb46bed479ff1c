/*
 * Clears the search screen by emptying the input, the results and the history. It writes the now
 * empty history to shared preferences and redraws the list.
 */
package app.listener;

import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.Gson;
import com.weather.forecast.daily.tools.App;
import com.weather.forecast.daily.tools.activity.SearchActivity;

public final class SearchClearClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchClearClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(View it) {
        activity.binding.searchInput.setText("");
        activity.searchResults.clear();
        activity.searchHistory.clear();
        SharedPreferences sharedPreferences = App.Companion.getPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Saving the emptied list as JSON under search_history keeps the history cleared after a
        // restart.
        editor.putString("search_history", new Gson().toJson(activity.searchHistory));
        editor.apply();
        activity.historyShown = false;
        // The adapter is notified last so the list redraws from data that is already cleared.
        activity.adapter.notifyDataSetChanged();
    }
}
