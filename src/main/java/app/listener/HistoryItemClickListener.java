/*
 * Re-runs a search from a tapped history entry by copying it into the search box and clicking the
 * search button.
 */
package app.listener;

import android.view.View;

import com.weather.forecast.daily.tools.activity.SearchActivity;

import kotlin.collections.CollectionsKt;

public final class HistoryItemClickListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final int position;

    public HistoryItemClickListener(SearchActivity searchActivity, int position) {
        this.activity = searchActivity;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        // The stored history is reversed and the position halved, so position 2 picks the
        // second-to-last stored entry.
        activity.binding.searchInput.setText(CollectionsKt.reversed(activity.searchHistory).get(position / 2));
        activity.binding.searchButton.callOnClick();
    }
}
