/*
 * Tells a long press apart from a tap or a drag on an InteractViewContainer. A down event stamps
 * the time and position and may start the ring animation. A move past the threshold marks the
 * press as moved and calls container.b(). An up event then either fires the listener, calls
 * container.b(), or declines the event. The fields carry one gesture from down to up and are
 * overwritten on the next down.
 */
package touch;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractViewContainer;
import com.bytedance.sdk.component.adexpress.widget.CircleLongPressView;
import com.bytedance.sdk.component.adexpress.widget.RingProgressView;

import a4.c_2;
import d4.d_2;
import q3.a_2;
import x3.b_2;

/**
 * 长按触摸监听器
 */
public final class LongPressTouchListener implements View.OnTouchListener {
    public InteractViewContainer container;
    // 长按事件完成的监听器
    public c_2 listener;
    public long downTime;
    public float downX;
    public float downY;
    public boolean moved;

    public LongPressTouchListener(InteractViewContainer container, c_2 listener) {
        this.container = container;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                downX = event.getX();
                downY = event.getY();
                // A new press starts undisturbed, whatever the last one did.
                moved = false;
                // 类型为 "2" 且为圆形长按视图时，启动进度圆环动画
                if (TextUtils.equals(container.f, "2")) {
                    ViewGroup pressView = container.d;
                    if (pressView instanceof CircleLongPressView) {
                        RingProgressView ring = ((CircleLongPressView) pressView).e;
                        (ring.e = ValueAnimator.ofFloat(0.0f, 360.0f)).setDuration(ring.f);
                        ring.e.addUpdateListener(new d_2(ring));
                        ring.e.start();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                float moveX = event.getX();
                float moveY = event.getY();
                // Either axis alone can end the press, and every later move past the threshold
                // calls container.b() again.
                if (Math.abs(moveX - downX) >= a_2.a(b_2.a(), 10.0f) ||
                        Math.abs(moveY - downY) >= a_2.a(b_2.a(), 10.0f)) {
                    moved = true;
                    container.b();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (moved) {
                    return false;
                }
                // A hold of 1500 ms or more fires the listener. For example, down at 1,000 and up
                // at 2,400 is 1,400 ms, so container.b() runs instead.
                if (System.currentTimeMillis() - downTime >= 1500) {
                    if (listener != null) {
                        listener.a();
                    }
                } else {
                    container.b();
                }
                break;
        }
        return true;
    }
}
