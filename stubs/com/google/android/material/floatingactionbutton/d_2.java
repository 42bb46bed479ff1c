// Stand-in for Material's FloatingActionButtonImpl (obfuscated d_2; package-private in material 1.4.0), which
// app/fab extends: the button and its shadow delegate, the elevations and rotation it keeps, the state sets and
// interpolator of its elevation animations, and the padding steps; what a subclass must decide is abstract.
package com.google.android.material.floatingactionbutton;

import android.animation.TimeInterpolator;
import android.graphics.Rect;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import com.google.android.material.shadow.ShadowViewDelegate;

public abstract class d_2 {
    public static final TimeInterpolator x = new FastOutLinearInInterpolator();
    public static final int[] y = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] z = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] A = {android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] B = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    public static final int[] C = {android.R.attr.state_enabled};
    public static final int[] D = {};

    public final FloatingActionButton s;
    public final ShadowViewDelegate t;
    /** Whether the bounds grow to the minimum touch target. */
    public boolean b;
    /** Elevation, hovered/focused and pressed translation Z. */
    public float d;
    public float e;
    public float f;
    /** The rotation last seen. */
    public float m;

    public d_2(FloatingActionButton button, ShadowViewDelegate shadowDelegate) {
        this.s = button;
        this.t = shadowDelegate;
    }

    /** The button's size, which Material keeps package-private. */
    protected int getSizeDimension() {
        return s.getSizeDimension();
    }

    public abstract float c();

    /** The shadow's padding: as wide as the highest elevation the button reaches. */
    public void d(Rect rect) {
        int padding = (int) Math.ceil(c() + f);
        rect.set(padding, padding, padding, padding);
    }

    public abstract void e();

    public abstract void f();

    public abstract void g(int[] state);

    public abstract void h(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ);

    public abstract void j();

    public abstract void k();

    /** Hands the padding to the shadow delegate. */
    public final void l() {
        Rect rect = new Rect();
        d(rect);
        t.setShadowPadding(rect.left, rect.top, rect.right, rect.bottom);
    }
}
