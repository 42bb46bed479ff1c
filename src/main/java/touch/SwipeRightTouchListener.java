/*
 * Detects a rightward swipe. A down event records x, and each move tracks the latest x and marks a
 * swipe once it strays more than 10 from the start. The up event fires the listener if the motion
 * went right far enough.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

import a4.c_2;
import q3.a_2;
import x3.b_2;

public final class SwipeRightTouchListener implements View.OnTouchListener {
    public c_2 listener;
    public float downX;
    public float lastX;
    public boolean swiped;

    public SwipeRightTouchListener(c_2 listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // A new touch is no swipe until it moves.
                swiped = false;
                break;
            case MotionEvent.ACTION_UP:
                if (!swiped) {
                    return false;
                }
                // lastX is the last move position, not the up position, and the raw gap passes
                // through a_2.b before the > 5 test.
                int distance = a_2.b(b_2.a(), Math.abs(lastX - downX));
                if (lastX > downX && distance > 5 && listener != null) {
                    listener.a();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                lastX = event.getX();
                if (Math.abs(lastX - downX) > 10) {
                    swiped = true;
                }
                break;
        }
        return true;
    }
}
