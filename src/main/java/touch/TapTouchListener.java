/*
 * Fires the listener for a tap: a press that never strays 10 units on either axis during its moves
 * and ends within 10 units of where it went down.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

import a4.c_2;

/**
 * 轻点触摸监听器
 */
public final class TapTouchListener implements View.OnTouchListener {
    public c_2 listener;
    public float downX;
    public float downY;
    public boolean moved;

    public TapTouchListener(c_2 listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                if (Math.abs(moveX - downX) >= 10 || Math.abs(moveY -  downY) >= 10) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // moved is cleared on cancel and on up, never on down, so these two resets keep it
                // from leaking into the next press.
                moved = false;
                break;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    moved = false;
                    return false;
                }
                // Reuses the variables declared in the move case, which share the switch block's
                // scope; they are assigned here before use.
                moveX = event.getX();
                moveY = event.getY();
                if (Math.abs(moveX - downX) >= 10 || Math.abs(moveY -  downY) >= 10) {
                    moved = false;
                } else if (listener != null) {
                    listener.a();
                }
                break;
        }
        return true;
    }
}
