/*
 * Routes a click to one of three activities chosen by kind, casting the stored Activity to the
 * type that kind expects, so each kind must be paired with the matching activity or the cast
 * throws ClassCastException. Kind 0 closes AlarmActivity and kind 1 closes AlarmAlertActivity. Any
 * other kind starts the about screen from MainActivity and then closes its drawer.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.weather.forecast.daily.tools.activity.AboutActivity;
import com.weather.forecast.daily.tools.activity.AlarmActivity;
import com.weather.forecast.daily.tools.activity.AlarmAlertActivity;
import com.weather.forecast.daily.tools.activity.MainActivity;
import databinding.ActivityMainBinding;

public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;
    public ActivityClickListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AlarmActivity alarmActivity = (AlarmActivity)this.activity;
                alarmActivity.finish();
                break;
            // default sits before case 1 but still catches only kinds other than 0 and 1, such as
            // 2 or -1.
            default:
                MainActivity mainActivity = (MainActivity)this.activity;
                mainActivity.startActivity(new Intent(mainActivity, AboutActivity.class));
                ActivityMainBinding binding = mainActivity.binding;
                // The drawer closes with animation off (false), right after the about screen is
                // requested.
                binding.drawer.closeDrawer(GravityCompat.START, false);
                break;
            case 1:
                AlarmAlertActivity alertActivity = (AlarmAlertActivity)this.activity;
                alertActivity.finish();
                break;
        }
    }
}
