/*
 * Inflates activity_alarm_alert2 and finds its views once into public final fields. title and
 * value are typed as TextView and icon as ImageView; the background, card and the close, settings
 * and more buttons are plain View. Any id missing from the layout leaves its field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weather.forecast.daily.tools.R;

/**
 * View binding of layout activity_alarm_alert2: the weather card (UV, visibility or wind).
 */
public final class AlarmAlert2Binding {
    public final View root;
    public final View background;
    public final View card;
    public final TextView title;
    public final ImageView icon;
    public final TextView value;
    public final View close;
    public final View settings;
    public final View more;

    private AlarmAlert2Binding(View root) {
        this.root = root;
        background = root.findViewById(R.id.background);
        card = root.findViewById(R.id.card);
        title = root.findViewById(R.id.title);
        icon = root.findViewById(R.id.icon);
        value = root.findViewById(R.id.value);
        close = root.findViewById(R.id.close);
        settings = root.findViewById(R.id.settings);
        more = root.findViewById(R.id.more);
    }

    public static AlarmAlert2Binding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches root, for example as the activity's
        // content view.
        return new AlarmAlert2Binding(inflater.inflate(R.layout.activity_alarm_alert2, null, false));
    }
}
