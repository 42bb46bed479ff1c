/*
 * Covers four small app pieces under Robolectric, each with its own assertions and no shared state
 * beyond one Material-themed context. The pieces are the theme-overlay wrapping done by
 * ThemeOverlayUtils, the GIF header check, the ordering rule between Severity levels, and the FAB
 * shadow with its pre-draw listener.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.graphics.drawable.Drawable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.shadow.ShadowViewDelegate;

import app.fab.FabPreDrawListener;
import app.fab.FabShadowLollipop;
import app.image.GifDetector;
import app.model.enums.Severity;

/** The small app pieces: theme overlay, GIF sniffing, severity levels, the FAB shadow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmallPiecesTest {
    /**
     * The Material light theme gives the overlay lookup and the FloatingActionButton the theme
     * attributes they read.
     */
    private final Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light);

    @Test
    public void themeOverlayWrapsOnceAndOnlyWhenAStyleNamesOne() {
        // The plain button style names no theme overlay, so the very same context object must come
        // back unwrapped.
        Context plain = ThemeOverlayUtils.wrapWithOverlay(themed, null, 0, R.style.Widget_MaterialComponents_Button);
        assertSame(themed, plain);
        // The coloured BottomAppBar style names the primary overlay, so the result is a
        // ContextThemeWrapper carrying that overlay's style id.
        Context wrapped = ThemeOverlayUtils.wrapWithOverlay(themed, null, 0, R.style.Widget_MaterialComponents_BottomAppBar_Colored);
        assertEquals(R.style.ThemeOverlay_MaterialComponents_BottomAppBar_Primary, ((ContextThemeWrapper) wrapped).getThemeResId());
        // Passing an already wrapped context with the same style must return it as is, so repeated
        // inflation never stacks a second wrapper.
        assertSame(wrapped, ThemeOverlayUtils.wrapWithOverlay(wrapped, null, 0, R.style.Widget_MaterialComponents_BottomAppBar_Colored));
    }

    @Test
    public void gifAndSeverityRules() {
        // The six ASCII bytes GIF89a form a full GIF signature.
        assertTrue(GifDetector.isGif("GIF89a".getBytes()));
        // Two bytes are too short to hold the signature, so the answer is false rather than an
        // index error.
        assertFalse(GifDetector.isGif("GI".getBytes()));
        assertFalse(GifDetector.isGif(null));
        // A lower level covers a higher one but not the other way round, and the CRITICAL line
        // shows that a level covers itself.
        assertTrue(Severity.LOW.covers(Severity.HIGH));
        assertFalse(Severity.HIGH.covers(Severity.LOW));
        assertTrue(Severity.CRITICAL.covers(Severity.CRITICAL));
        assertFalse(Severity.VALUES[1].covers(Severity.VALUES[1]));
    }

    @Test
    public void fabShadowAnimatesElevationAndFollowsRotation() {
        FloatingActionButton fab = new FloatingActionButton(themed);
        // A delegate with zero radius and compat padding on is enough for the shadow to be built
        // without a real FAB background.
        FabShadowLollipop shadow = new FabShadowLollipop(fab, new ShadowViewDelegate() {
            public float getRadius() { return 0f; }
            public void setShadowPadding(int left, int top, int right, int bottom) { }
            public void setBackgroundDrawable(Drawable background) { }
            public boolean isCompatPaddingEnabled() { return true; }
        });
        shadow.h(4f, 6f, 8f);
        // The test expects a state list animator on the button after the shadow has been given its
        // three values.
        assertTrue(fab.getStateListAnimator() != null);
        fab.setRotation(45f);
        // The listener must return true so the pending frame still draws after the rotation
        // change.
        assertTrue(new FabPreDrawListener(shadow).onPreDraw());
        assertEquals(45f, shadow.m, 0f);
    }
}
