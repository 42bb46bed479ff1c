// Stand-in for a Pangle (ByteDance) SDK class, not served: the container of a dynamic ad's interaction
// (tap, long press, swipe). a() fires the interaction as a click on the container; b() resets it, stopping the
// press view's progress ring. d is the press view, f the interaction type ("2": long press on a ring).
package com.bytedance.sdk.component.adexpress.dynamic.interact;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.widget.CircleLongPressView;

import a4.c_2;

public class InteractViewContainer extends FrameLayout implements c_2 {
    public ViewGroup d;
    public String f;

    public InteractViewContainer(Context context, ViewGroup pressView, String type) {
        super(context);
        this.d = pressView;
        this.f = type;
    }

    @Override
    public void a() {
        performClick();
    }

    public void b() {
        if (d instanceof CircleLongPressView && ((CircleLongPressView) d).e.e != null) {
            ((CircleLongPressView) d).e.e.cancel();
        }
    }
}
