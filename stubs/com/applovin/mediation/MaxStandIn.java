// Part of the AppLovin MAX stand-in (no such class in the real SDK): what the stand-in ads share.
// A load answers on the main thread after a short delay: loaded while `fill` is on (system property
// max.standin.fill, default true), else failed with "no fill". A shown ad is a plain full-screen
// placeholder: tapping its body is a click, its close button (or back) hides it. Revenue is 0.
package com.applovin.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class MaxStandIn {
    public static final long DELAY_MS = 300;
    public static final int NO_FILL = 204;
    public static boolean fill = !"false".equals(System.getProperty("max.standin.fill"));

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MaxStandIn() {
    }

    public static void later(Runnable task) {
        MAIN.postDelayed(task, DELAY_MS);
    }

    public static MaxAd ad(final String adUnitId) {
        return new MaxAd() {
            public String getNetworkName() { return "stand-in"; }
            public double getRevenue() { return 0; }
            public String getNetworkPlacement() { return adUnitId; }
            public String getPlacement() { return null; }
            public String getCreativeId() { return null; }
        };
    }

    public static MaxError error(final int code, final String message) {
        return new MaxError() {
            public int getCode() { return code; }
            public String getMessage() { return message; }
        };
    }

    /** Shows the full-screen placeholder; returns false when the activity can't show it. */
    public static boolean showPlaceholder(Activity activity, String label, final Runnable onClick,
                                          final Runnable onHidden) {
        if (activity == null || activity.isFinishing()) return false;
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
        TextView body = new TextView(activity);
        body.setText(label);
        body.setTextColor(Color.WHITE);
        body.setTextSize(22);
        body.setGravity(Gravity.CENTER);
        body.setOnClickListener(v -> onClick.run());
        root.addView(body, new FrameLayout.LayoutParams(-1, -1));
        TextView close = new TextView(activity);
        close.setText("\u2715");
        close.setTextColor(Color.WHITE);
        close.setTextSize(24);
        close.setPadding(32, 32, 32, 32);
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> onHidden.run());
        dialog.show();
        return true;
    }
}
