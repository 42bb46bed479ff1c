/*
 * Pre-draw hook that reads getRotation from fabImpl.s before each draw and, when the value differs
 * from the cached m, stores it and calls k; it always returns true so drawing proceeds.
 */
package app.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.d_2;

public final class FabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final d_2 fabImpl;

    public FabPreDrawListener(d_2 impl) {
        this.fabImpl = impl;
    }

    @Override
    public final boolean onPreDraw() {
        d_2 impl = this.fabImpl;
        float rotation = impl.s.getRotation();
        if (impl.m != rotation) {
            impl.m = rotation;
            impl.k();
        }
        return true;
    }
}
