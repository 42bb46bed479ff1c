/*
 * Detects an upward swipe. A down event records y, and each move tracks the latest y and marks a
 * swipe once it strays more than 10 raw units. The up event fires the listener when the motion
 * went up by more than minDistance.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

import a4.c_2;
import q3.a_2;
import x3.b_2;

public final class SwipeUpTouchListener implements View.OnTouchListener {
    public c_2 listener;
    // 最小滑动距离
    public int minDistance;
    public float downY;
    public float lastY;
    public boolean swiped;

    public SwipeUpTouchListener(c_2 listener, int minDistance) {
        this.listener = listener;
        this.minDistance = minDistance;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // A new touch is no swipe until it moves.
                swiped = false;
                break;
            case MotionEvent.ACTION_UP:
                if (!swiped) {
                    return false;
                }
                int distance = a_2.b(b_2.a(), Math.abs(lastY - downY));
                // Y grows downward, so a negative difference means upward. For example, down at
                // 500 and a last move at 300 gives -200, and the listener runs only if a_2.b of
                // 200 exceeds minDistance.
                if (lastY - downY < 0 && distance > minDistance && listener != null) {
                    listener.a();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                lastY = event.getY();
                if (Math.abs(lastY - downY) > 10) {
                    swiped = true;
                }
                break;
        }
        return true;
    }
}
