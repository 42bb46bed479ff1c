/*
 * Finds the pager and the two bottom tabs inside a view that is already inflated. Unlike the other
 * bindings, it inflates nothing and keeps no root, so the caller owns the view. Each tab has a
 * LinearLayout, an icon and a label field.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weather.forecast.daily.tools.R;
import com.weather.forecast.daily.tools.view.NoScrollViewPager;

/**
 * View binding of layout main_content: the page pager and the bottom tabs.
 */
public final class MainContentBinding {
    public final NoScrollViewPager viewPager;
    public final LinearLayout weatherTab;
    public final ImageView weatherIcon;
    public final TextView weatherLabel;
    public final LinearLayout videoTab;
    public final ImageView videoIcon;
    public final TextView videoLabel;

    private MainContentBinding(View root) {
        viewPager = root.findViewById(R.id.viewPager);
        weatherTab = root.findViewById(R.id.weatherTab);
        weatherIcon = root.findViewById(R.id.weatherIcon);
        weatherLabel = root.findViewById(R.id.weatherLabel);
        videoTab = root.findViewById(R.id.videoTab);
        videoIcon = root.findViewById(R.id.videoIcon);
        videoLabel = root.findViewById(R.id.videoLabel);
    }

    /**
     * ActivityMainBinding calls this with its view of id content; any view containing these ids
     * works.
     */
    public static MainContentBinding bind(View root) {
        return new MainContentBinding(root);
    }
}
