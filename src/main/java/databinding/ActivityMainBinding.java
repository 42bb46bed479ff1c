/*
 * Inflates activity_main and looks up its views once, keeping them in public final fields. The
 * root must be a DrawerLayout: the constructor casts it, and drawer is the same object as root.
 * The view with id content is passed to MainContentBinding.bind, so the pager and tabs are found
 * inside it. Any id missing from the layout leaves its field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.weather.forecast.daily.tools.R;

/**
 * View binding of layout activity_main: the drawer, its weather header and entries, and the
 * content with the pager and tabs.
 */
public final class ActivityMainBinding {
    public final DrawerLayout root;
    public final DrawerLayout drawer;
    public final MainContentBinding content;
    public final View background;
    public final ImageView icon;
    public final TextView temperature;
    public final TextView unit;
    public final TextView temperatureRange;
    public final TextView description;
    public final TextView wind;
    public final TextView about;
    public final TextView settings;

    private ActivityMainBinding(View root) {
        this.root = (DrawerLayout) root;
        drawer = this.root;
        content = MainContentBinding.bind(root.findViewById(R.id.content));
        background = root.findViewById(R.id.background);
        icon = root.findViewById(R.id.icon);
        temperature = root.findViewById(R.id.temperature);
        unit = root.findViewById(R.id.unit);
        temperatureRange = root.findViewById(R.id.temperatureRange);
        description = root.findViewById(R.id.description);
        wind = root.findViewById(R.id.wind);
        about = root.findViewById(R.id.about);
        settings = root.findViewById(R.id.settings);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the caller must attach root itself,
        // for example with setContentView(binding.root).
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
