// Stand-in for a Pangle (ByteDance) SDK class, not served: the round long-press view, holding its progress ring.
package com.bytedance.sdk.component.adexpress.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CircleLongPressView extends FrameLayout {
    public RingProgressView e;

    public CircleLongPressView(Context context) {
        super(context);
        e = new RingProgressView(context);
        addView(e);
    }
}
