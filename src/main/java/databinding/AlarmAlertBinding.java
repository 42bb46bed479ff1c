/*
 * Inflates activity_alarm_alert and resolves its views once. event, describe and origin are
 * TextView fields for the alert's texts; background, card and the close, settings and more buttons
 * are plain View. An id absent from the layout leaves its field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.weather.forecast.daily.tools.R;

/**
 * View binding of layout activity_alarm_alert: the extreme-weather alert card.
 */
public final class AlarmAlertBinding {
    public final View root;
    public final View background;
    public final View card;
    public final TextView event;
    public final TextView describe;
    public final TextView origin;
    public final View close;
    public final View settings;
    public final View more;

    private AlarmAlertBinding(View root) {
        this.root = root;
        background = root.findViewById(R.id.background);
        card = root.findViewById(R.id.card);
        event = root.findViewById(R.id.event);
        describe = root.findViewById(R.id.describe);
        origin = root.findViewById(R.id.origin);
        close = root.findViewById(R.id.close);
        settings = root.findViewById(R.id.settings);
        more = root.findViewById(R.id.more);
    }

    public static AlarmAlertBinding inflate(LayoutInflater inflater) {
        // No parent is given, so root stays detached until the caller sets it as content.
        return new AlarmAlertBinding(inflater.inflate(R.layout.activity_alarm_alert, null, false));
    }
}
