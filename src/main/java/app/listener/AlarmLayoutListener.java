/*
 * Keeps an alarm screen's background view 32dp taller than its card on each global layout pass.
 * Kind 0 works on AlarmActivity's binding and any other kind on AlarmAlertActivity's, so owner
 * must be that activity type for the cast to succeed. Both branches take the same steps: read the
 * card height, set the background's layout height, and write the params back only when the height
 * differs.
 */
package app.listener;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.weather.util.WeatherUtils;
import com.weather.forecast.daily.tools.activity.AlarmActivity;
import com.weather.forecast.daily.tools.activity.AlarmAlertActivity;
import databinding.AlarmBinding;
import databinding.AlarmAlertBinding;

public final class AlarmLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final AlarmBaseActivity owner;
    public AlarmLayoutListener(AlarmBaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            default:
                AlarmAlertActivity alertActivity = (AlarmAlertActivity)this.owner;
                AlarmAlertBinding binding = alertActivity.binding;
                View it = binding.background;
                ViewGroup.LayoutParams lp = it.getLayoutParams();
                // Stretch the view to the card's height plus 32dp.
                lp.height = binding.card.getHeight() + (int)WeatherUtils.dpToPx(32);
                // Laid out again only when the height changes, or each pass would request the next.
                if (it.getHeight() != lp.height) it.setLayoutParams(lp);
                break;
            // This is the same height rule as the default branch, applied to AlarmBinding's
            // background and card instead of AlarmAlertBinding's.
            case 0:
                AlarmActivity alarmActivity = (AlarmActivity)this.owner;
                AlarmBinding alarmBinding = alarmActivity.binding;
                View background = alarmBinding.background;
                ViewGroup.LayoutParams backgroundParams = background.getLayoutParams();
                // Worked example: if dpToPx(32) returns 64.0 on a given screen, a 300px card gives
                // a 364px background; the (int) cast drops any fraction, so a result of 42.7 adds
                // 42.
                backgroundParams.height = alarmBinding.card.getHeight() + (int)WeatherUtils.dpToPx(32);
                if (background.getHeight() != backgroundParams.height) background.setLayoutParams(backgroundParams);
        }
    }
}
