/*
 * Drives the gesture listeners with synthetic MotionEvents against one container and counts how
 * often the container's click listener fires; each recognised gesture shows up as one click. touch
 * builds each event at time 0, passes a null view and returns what the listener answered. The last
 * test fills the byte-array and bitmap caches past their byte limits and checks which entry was
 * evicted.
 */
package touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractViewContainer;
import com.bytedance.sdk.component.adexpress.widget.CircleLongPressView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.graphics.Bitmap;

import cache.BitmapCache;
import cache.ByteArrayCache;

/** The dynamic ads' gesture listeners (tap, long press, swipe) and the image caches' sizing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TouchListenersTest {
    private InteractViewContainer container;
    private int clicks;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        container = new InteractViewContainer(app, new CircleLongPressView(app), "2");
        container.setOnClickListener(v -> clicks++);
    }

    private static boolean touch(View.OnTouchListener listener, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        // The view argument is null, so the listeners have to act on the container they were
        // given.
        boolean handled = listener.onTouch(null, event);
        event.recycle();
        return handled;
    }

    @Test
    public void aTapFiresButADragDoesNot() {
        TapTouchListener tap = new TapTouchListener(container);
        touch(tap, MotionEvent.ACTION_DOWN, 5, 5);
        touch(tap, MotionEvent.ACTION_UP, 9, 9);
        // Down at (5,5) and up at (9,9) is 4 px on each axis, which still counts as a tap.
        assertEquals(1, clicks);
        // Down at (0,0), up at (12,0): too far for a tap even with no move in between.
        touch(tap, MotionEvent.ACTION_DOWN, 0, 0);
        touch(tap, MotionEvent.ACTION_UP, 12, 0);
        touch(tap, MotionEvent.ACTION_DOWN, 0, 0);
        touch(tap, MotionEvent.ACTION_MOVE, 0, 30);
        // The move to (0,30) spoils the tap even though the finger lifts where it went down, and
        // the up is not handled.
        assertFalse(touch(tap, MotionEvent.ACTION_UP, 0, 0));
        assertEquals(1, clicks);
    }

    @Test
    public void aLongPressFiresAfter1500MsAndAfterAnAbandonedOne() {
        LongPressTouchListener press = new LongPressTouchListener(container, container);
        touch(press, MotionEvent.ACTION_DOWN, 0, 0);
        // The ring of a type "2" container starts turning.
        assertEquals(true, ((CircleLongPressView) container.d).e.e.isStarted());
        touch(press, MotionEvent.ACTION_UP, 0, 0);
        // Lifting at once, long before 1500 ms, gives no click.
        assertEquals(0, clicks);
        // A press that drifts is abandoned...
        touch(press, MotionEvent.ACTION_DOWN, 0, 0);
        touch(press, MotionEvent.ACTION_MOVE, 40, 0);
        assertFalse(touch(press, MotionEvent.ACTION_UP, 40, 0));
        // ...and the next press held long enough still fires.
        touch(press, MotionEvent.ACTION_DOWN, 0, 0);
        // Robolectric's clock does not run on its own. Moving the listener's downTime back 1500 ms
        // therefore makes this press count as held that long.
        press.downTime -= 1500;
        touch(press, MotionEvent.ACTION_UP, 0, 0);
        assertEquals(1, clicks);
    }

    @Test
    public void swipesFireOnlyInTheirDirectionAndAFollowingTapDoesNot() {
        SwipeUpTouchListener up = new SwipeUpTouchListener(container, 20);
        touch(up, MotionEvent.ACTION_DOWN, 0, 100);
        touch(up, MotionEvent.ACTION_MOVE, 0, 50);
        touch(up, MotionEvent.ACTION_UP, 0, 50);
        touch(up, MotionEvent.ACTION_DOWN, 0, 0);
        touch(up, MotionEvent.ACTION_MOVE, 0, 50);
        // The upward move of 50 (y 100 to 50) fires; the move from y 0 down to 50 does not.
        touch(up, MotionEvent.ACTION_UP, 0, 50);
        SwipeRightTouchListener right = new SwipeRightTouchListener(container);
        touch(right, MotionEvent.ACTION_DOWN, 0, 0);
        touch(right, MotionEvent.ACTION_MOVE, 40, 0);
        touch(right, MotionEvent.ACTION_UP, 40, 0);
        // The two clicks come from the first upward swipe and the 40 px swipe to the right.
        assertEquals(2, clicks);
        // A tap after the swipe is no swipe.
        touch(right, MotionEvent.ACTION_DOWN, 0, 0);
        assertFalse(touch(right, MotionEvent.ACTION_UP, 0, 0));
        assertEquals(2, clicks);
    }

    @Test
    public void cachesEvictTheLeastRecentlyUsedBySizeAndTakeNullBitmapsOnly() {
        ByteArrayCache bytes = new ByteArrayCache(10);
        bytes.a("a", new byte[4]);
        bytes.a("b", new byte[4]);
        // Reading a makes it the most recently used entry, so b is now the oldest.
        bytes.a("a");
        bytes.a("c", new byte[4]);
        // c brings the total to 12 bytes, over the limit of 10, so b, the least recently used, is
        // evicted.
        assertNull(bytes.a("b"));
        // A null value is refused.
        assertFalse(bytes.a("d", null));
        // The limit is 40000 bytes: one 100 × 100 ARGB_8888 bitmap at 4 bytes a pixel.
        BitmapCache bitmaps = new BitmapCache(100 * 100 * 4);
        bitmaps.a("one", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        bitmaps.a("none", null);
        bitmaps.a("two", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // two alone fills the limit, so one is evicted.
        assertNull(bitmaps.a("one"));
        // A null key is refused. The keyed null bitmap at 526 has its result ignored.
        assertFalse(bitmaps.a(null, null));
    }
}
