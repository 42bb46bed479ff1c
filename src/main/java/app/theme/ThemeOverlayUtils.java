package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.R;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Utility class for getting a themed context with a {@code materialThemeOverlay} attribute overlay
 * applied to it.
 */
public final class ThemeOverlayUtils {

    /**
     * Index 0 is android:theme and index 1 is the app theme attribute. wrapWithOverlay reads them
     * by these indices.
     */
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {com.weather.forecast.daily.tools.R.attr.materialThemeOverlay};

    /**
     * Retrieves the themeResId to check if it is the same as the ThemeWrapper's themeResId. If the
     * themeResId's are the same, then the same wrapped context can be returned. If the themeResId
     * is not the same or the base context is not a ThemeWrapper, then a new ContextThemeWrapper
     * with the overlaid theme should wrap the base context.
     */
    public static Context wrapWithOverlay(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray overlayArray =
                context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int themeResId = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();
        // If the context already carries this overlay it is returned as is, so repeated calls do
        // not stack identical wrappers.
        boolean sameOverlayTheme =
                context instanceof ContextThemeWrapper
                        && ((ContextThemeWrapper) context).getThemeResId() == themeResId;

        // A themeResId of zero means no overlay attribute was resolved, and the original context
        // is returned.
        if (themeResId != 0 && !sameOverlayTheme) {
            Context wrappedContext = new ContextThemeWrapper(context, themeResId);
            final TypedArray themeArray = context.obtainStyledAttributes(attrs, themeAttrs);
            int androidThemeResId = themeArray.getResourceId(0, 0);
            int appThemeResId = themeArray.getResourceId(1, 0);
            themeArray.recycle();

            // android:theme takes precedence over the app theme attribute
            int themeToApply = androidThemeResId != 0 ? androidThemeResId : appThemeResId;
            // Force is true, so the view's own theme overrides matching values from the overlay.
            if (themeToApply != 0) {
                wrappedContext
                        .getTheme()
                        .applyStyle(themeToApply, true);
            }
            return wrappedContext;
        }

        return context;
    }
}
