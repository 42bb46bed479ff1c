/*
 * An AdViewContainer whose ad is whatever view the shared feed pool binds into it; the report key
 * is only stored and returned.
 */
package app.report;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.applovin.nativeads.NativeAdPool;

import com.weather.forecast.daily.tools.activity.MainActivity;

/**
 * The ad page of the video feed: bindAd fills it from the "feed" native pool.
 */
public class FeedAdFrame extends AdViewContainer {
    /**
     * Starts as an empty string, not null, so getReportKey returns non-null before any setter
     * call.
     */
    private String reportKey = "";

    public FeedAdFrame(MainActivity context) {
        super(context);
    }

    @Override
    public View getNative() {
        // The first child is the bound ad, because bind clears the frame before adding its single
        // view.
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
    public boolean bindAd(FragmentActivity activity) {
        return NativeAdPool.get(NativeAdPool.FEED).bind(this, activity);
    }
}
