/*
 * Inflates activity_alarm and finds its views once into public final fields. title, temperature,
 * temperatureRange and description are TextView fields and icon is an ImageView. The background,
 * card and the close, settings and more buttons are plain View. A missing id leaves its field
 * null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weather.forecast.daily.tools.R;

/**
 * View binding of layout activity_alarm: the common card of the time of day.
 */
public final class AlarmBinding {
    public final View root;
    public final View background;
    public final View card;
    public final TextView title;
    public final ImageView icon;
    public final TextView temperature;
    public final TextView temperatureRange;
    public final TextView description;
    public final View close;
    public final View settings;
    public final View more;

    private AlarmBinding(View root) {
        this.root = root;
        background = root.findViewById(R.id.background);
        card = root.findViewById(R.id.card);
        title = root.findViewById(R.id.title);
        icon = root.findViewById(R.id.icon);
        temperature = root.findViewById(R.id.temperature);
        temperatureRange = root.findViewById(R.id.temperatureRange);
        description = root.findViewById(R.id.description);
        close = root.findViewById(R.id.close);
        settings = root.findViewById(R.id.settings);
        more = root.findViewById(R.id.more);
    }

    public static AlarmBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and attachToRoot false; the caller must attach root, for
        // example with setContentView.
        return new AlarmBinding(inflater.inflate(R.layout.activity_alarm, null, false));
    }
}
