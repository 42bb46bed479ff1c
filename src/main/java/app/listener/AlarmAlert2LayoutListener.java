package app.listener;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.weather.util.WeatherUtils;
import com.weather.forecast.daily.tools.activity.AlarmAlert2Activity;
import databinding.AlarmAlert2Binding;

/**
 * Keeps the background sized to the card on each layout pass.
 */
public final class AlarmAlert2LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AlarmAlert2Activity activity;
    public AlarmAlert2LayoutListener(AlarmAlert2Activity activity) {
        this.activity = activity;
    }
    @Override
    public final void onGlobalLayout() {
        AlarmAlert2Binding binding = activity.binding;
        View it = binding.background;
        ViewGroup.LayoutParams lp = it.getLayoutParams();
        // Stretch the background to the card's height plus 32dp.
        lp.height = binding.card.getHeight() + (int)WeatherUtils.dpToPx(32);
        // Laid out again only when the height changes, or each pass would request the next.
        if (it.getHeight() != lp.height) it.setLayoutParams(lp);
    }
}
