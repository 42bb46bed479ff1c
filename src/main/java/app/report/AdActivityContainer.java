/*
 * Abstract FrameLayout base for a view that subclasses fill and bind to an Activity. Subclasses
 * supply the native view and hold a report key, and bindAd reports the outcome of binding as a
 * boolean.
 */
package app.report;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class AdActivityContainer extends FrameLayout {
    /**
     * Delegates with a style of 0, so the attribute constructor used by layout inflation builds
     * the view the same way as the three-argument one.
     */
    public AdActivityContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

 
    public AdActivityContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0, 0);
    }


    public abstract View getNative();

    public abstract String getReportKey();

    public abstract void setReportKey(String reportKey);

    public abstract boolean bindAd(Activity activity);
}
