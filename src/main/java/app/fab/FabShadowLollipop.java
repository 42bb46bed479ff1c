/*
 * This d_2 subclass drives elevation and translationZ on s through platform view properties. On
 * API 21, g sets both values directly from the enabled, pressed, focused and hovered state. On
 * other levels, h installs a StateListAnimator that animates them for each state set. d and
 * isShadowSuppressed test the same compat-padding and negative-size conditions, so padding and the
 * l call in h stay consistent.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.d_2;
import com.google.android.material.shadow.ShadowViewDelegate;

import java.util.ArrayList;

public final class FabShadowLollipop extends d_2 {
    public FabShadowLollipop(FloatingActionButton button, ShadowViewDelegate shadowDelegate) {
        super(button, shadowDelegate);
    }

    @Override
    public final float c() {
        return this.s.getElevation();
    }

    /**
     * When compat padding is enabled, the superclass decides the padding. Otherwise the padding stays zero
     * unless b holds and the size dimension is negative.
     */
    @Override
    public final void d(Rect rect) {
        if (this.t.isCompatPaddingEnabled()) {
            super.d(rect);
        } else if (this.b && getSizeDimension() < 0) {
            // Expand the bounds up to the minimum touch target size
            int padding = (0 - getSizeDimension()) / 2;
            // A size dimension of -48 gives 24 on every side; odd values truncate toward zero, so
            // -7 gives 3.
            rect.set(padding, padding, padding, padding);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public final void e() {
    }

    @Override
    public final void f() {
        l();
    }

    @Override
    public final void g(int[] state) {
        // Only API 21 sets the values by hand here; other levels return and leave them to the
        // StateListAnimator built in h.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Pressed takes priority and uses f, focused or hovered use e, and anything else gets
        // translationZ 0; a disabled s loses both elevation and translationZ.
        if (this.s.isEnabled()) {
            this.s.setElevation(this.d);
            if (this.s.isPressed()) {
                this.s.setTranslationZ(this.f);
            } else if (!this.s.isFocused() && !this.s.isHovered()) {
                this.s.setTranslationZ(0.0f);
            } else {
                this.s.setTranslationZ(this.e);
            }
        } else {
            this.s.setElevation(0.0f);
            this.s.setTranslationZ(0.0f);
        }
    }

    @Override
    public final void h(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        int sdkInt = Build.VERSION.SDK_INT;
        // API 21 builds no animator and only refreshes the drawable state of s.
        if (sdkInt == Build.VERSION_CODES.LOLLIPOP) {
            this.s.refreshDrawableState();
        } else {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // The pressed translation goes to state set y and the hovered/focused one to z, A and
            // B; each jumps elevation instantly and moves translationZ over 100 ms.
            stateListAnimator.addState(d_2.y, createStateAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(d_2.z, createStateAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(d_2.A, createStateAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(d_2.B, createStateAnimator(elevation, hoveredFocusedTranslationZ));
            AnimatorSet set = new AnimatorSet();
            ArrayList<Animator> animators = new ArrayList<>();
            animators.add(ObjectAnimator.ofFloat(this.s, "elevation", new float[]{elevation}).setDuration(0));
            // On API 22 to 24 an extra 100 ms step animates translationZ to its current value
            // before it eases to 0, so the C transition takes 200 ms instead of 100.
            if (sdkInt >= Build.VERSION_CODES.LOLLIPOP_MR1 && sdkInt <= Build.VERSION_CODES.N) {
                animators.add(ObjectAnimator.ofFloat(this.s, View.TRANSLATION_Z, new float[]{this.s.getTranslationZ()}).setDuration(100));
            }
            animators.add(ObjectAnimator.ofFloat(this.s, View.TRANSLATION_Z, new float[]{0.0f}).setDuration(100));
            set.playSequentially(animators);
            set.setInterpolator(d_2.x);
            stateListAnimator.addState(d_2.C, set);
            // State set D zeroes both elevation and translationZ.
            stateListAnimator.addState(d_2.D, createStateAnimator(0.0f, 0.0f));
            this.s.setStateListAnimator(stateListAnimator);
        }
        // Runs after either branch, so l is called on every API level whenever isShadowSuppressed
        // is true.
        if (isShadowSuppressed()) {
            l();
        }
    }

    @Override
    public final void j() {
    }

    @Override
    public final void k() {
    }

    /**
     * Builds one state's animation: elevation jumps in 0 ms while translationZ animates alongside
     * it over 100 ms, both using interpolator x.
     */
    public final AnimatorSet createStateAnimator(float elevation, float translationZ) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(this.s, "elevation", new float[]{elevation}).setDuration(0)).with(ObjectAnimator.ofFloat(this.s, View.TRANSLATION_Z, new float[]{translationZ}).setDuration(100));
        set.setInterpolator(d_2.x);
        return set;
    }

    /**
     * True exactly when d leaves the rect non-zero: compat padding is on, or b holds and the size
     * dimension is negative.
     */
    public final boolean isShadowSuppressed() {
        if (this.t.isCompatPaddingEnabled()) {
            return true;
        }
        if (this.b && getSizeDimension() < 0) {
            return true;
        }
        return false;
    }
}
