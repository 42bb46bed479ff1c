package app.report;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.applovin.nativeads.NativeAdPool;

/**
 * A native ad slot for layouts (the weather page) and the video overlay: bindAd fills it from the
 * pool named by its tag ("native" without one).
 */
public class NativeAdFrame extends AdActivityContainer {
    private String reportKey;

    public NativeAdFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getNative() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public String getReportKey() {
        return reportKey;
    }

    @Override
    public void setReportKey(String reportKey) {
        this.reportKey = reportKey;
    }

    @Override
    public boolean bindAd(Activity activity) {
        String placement = getTag() instanceof String ? (String) getTag() : "native";
        return NativeAdPool.get(placement).bind(this, activity);
    }
}
