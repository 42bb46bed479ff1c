/*
 * Abstract FrameLayout base built from a MainActivity with no attributes or style. Subclasses
 * supply a native view, hold a report key and bind through a FragmentActivity. It has no (Context,
 * AttributeSet) constructor, so it is created in code only.
 */
package app.report;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.weather.forecast.daily.tools.activity.MainActivity;

public abstract class AdViewContainer extends FrameLayout {
    public AdViewContainer(MainActivity context) {
        super(context, null, 0, 0);
    }

    public abstract View getNative();

    public abstract String getReportKey();

    public abstract void setReportKey(String reportKey);

    public abstract boolean bindAd(FragmentActivity fm);
}
