/*
 * Kind 0 closes AlarmAlert2Activity, and any other kind repeats a search on SearchActivity.
 */
package app.listener;

import android.app.Activity;
import android.view.View;

import com.weather.forecast.daily.tools.activity.AlarmAlert2Activity;
import com.weather.forecast.daily.tools.activity.SearchActivity;
import databinding.SearchBinding;
import common.AppUtils;

public final class SearchClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;
    public SearchClickListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                SearchActivity searchActivity = (SearchActivity)this.activity;
                SearchBinding binding = searchActivity.binding;
                // The input is filled with AppUtils.lastQuery before callOnClick, so the search
                // button's click listener, run without a real tap, finds that text already in
                // place.
                binding.searchInput.setText(AppUtils.lastQuery);
                binding.searchButton.callOnClick();
                break;
            case 0:
                AlarmAlert2Activity alertActivity = (AlarmAlert2Activity)this.activity;
                alertActivity.finish();
        }
    }
}
