// Stand-in for a Pangle (ByteDance) SDK class, not served: a progress ring that draws the arc its animator
// (e, over f milliseconds) has reached.
package com.bytedance.sdk.component.adexpress.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class RingProgressView extends View {
    public ValueAnimator e;
    public long f = 1500;
    public float sweep;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RingProgressView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(3f, 3f, getWidth() - 3f, getHeight() - 3f, -90f, sweep, false, paint);
    }
}
