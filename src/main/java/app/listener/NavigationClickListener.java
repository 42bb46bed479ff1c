/*
 * Dispatches a click by kind, casting the stored Object to the type that kind expects. Kind 0
 * closes AboutActivity. Kind 1 sends AlarmAlert2Activity to MainActivity with "from" and "src"
 * extras and then finishes the alert. Any other kind logs a search event and starts SearchActivity
 * through the fragment's result launcher, so the fragment's launcher callback receives the search
 * screen's result.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.weather.callbacks.WeatherFragment;
import app.weather.util.WeatherUtils;
import com.weather.forecast.daily.tools.activity.AboutActivity;
import com.weather.forecast.daily.tools.activity.AlarmAlert2Activity;
import com.weather.forecast.daily.tools.activity.MainActivity;
import com.weather.forecast.daily.tools.activity.SearchActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public NavigationClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onClick(View view) {
        // default sits between case 1 and case 0 but only handles kinds other than 0 and 1, such
        // as 2.
        switch (this.kind) {
            case 1:
                AlarmAlert2Activity alertActivity = (AlarmAlert2Activity)this.target;
                Intent intent = new Intent(alertActivity, MainActivity.class);
                intent.putExtra("from", "scene");
                intent.putExtra("src", "weather_card_more");
                alertActivity.startActivity(intent);
                // Finishing right after startActivity closes the alert, so pressing back from
                // MainActivity does not return to it.
                alertActivity.finish();
                break;
            default:
                WeatherFragment fragment = (WeatherFragment)this.target;
                WeatherUtils.logEvent("Weather_search_click", null);
                ActivityResultLauncher<Intent> launcher = fragment.activityLauncher;
                Context context = fragment.getContext();
                launcher.launch(new Intent(context, SearchActivity.class));
                break;
            case 0:
                AboutActivity aboutActivity = (AboutActivity)this.target;
                aboutActivity.finish();
        }
    }
}
