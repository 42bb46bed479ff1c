/*
 * Plain mutable holder for a Paint with margins, line spacing and a line limit; it has no
 * behavior.
 */
package app.report;

import android.graphics.Paint;

public final class PaintState {
    public int marginEnd;

    public int marginStart;

    public Paint paint;

    public int lineSpacing;

    public int maxLines;

    public float lineSpacingMultiplier;
}
