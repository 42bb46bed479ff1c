/*
 * Exercises the static helpers of WeatherUtils one group at a time under Robolectric. The groups
 * are analytics logging, JSON wrapping and merging, text and number utilities, the byte-segment
 * search, the coroutine helpers, and match-parent constraint solving. Each test builds its own
 * inputs, and only the system property set in textNumbersAndUnits outlives its test.
 */
package app.weather.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Bundle;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.ScopeCoroutine;
import okio.SegmentedByteString;

/** The WeatherUtils library helpers, run in the app as it starts. */
@RunWith(RobolectricTestRunner.class)
public class WeatherUtilsTest {

    @Test
    public void logsAnEventWithOrWithoutParametersToAnalytics() {
        Bundle params = new Bundle();
        params.putString("from", "widget");
        WeatherUtils.logEvent("scene_open", params);
        WeatherUtils.logEvent("tab_weather", null);
        Map<String, String> map = new HashMap<>();
        map.put("unit", "c");
        WeatherUtils.logEventMap("unit_changed", map);
        // Each event must appear in the analytics log as its name followed by key=value pairs, and
        // as the bare name when there are no parameters.
        assertTrue(ShadowLog.getLogsForTag(FirebaseAnalytics.TAG).stream().map(l -> l.msg).collect(java.util.stream.Collectors.toList())
                .containsAll(java.util.List.of("scene_open from=widget", "tab_weather", "unit_changed unit=c")));
    }

    @Test
    public void jsonWrapMergeAndError() throws Exception {
        assertEquals("{\"code\":1}", WeatherUtils.wrapJson(null));
        // A non-null payload is parsed and nested under __data next to code 1.
        assertEquals("{\"code\":1,\"__data\":{\"a\":1}}", WeatherUtils.wrapJson("{\"a\":1}"));
        assertEquals("{\"code\":0}", WeatherUtils.errorJson(new RuntimeException()));
        // A plain exception gives code 0, while an ExceptionWrapper passes on its own code, here
        // 7.
        assertEquals("{\"code\":7}", WeatherUtils.errorJson(new k3.ExceptionWrapper(7, "x")));
        JSONObject merged = WeatherUtils.mergeJsonObjects(new JSONObject("{\"a\":1,\"b\":{\"x\":1},\"l\":[1,{\"p\":1}]}"),
                new JSONObject("{\"b\":{\"y\":2},\"c\":3,\"l\":[5,{\"q\":2},9]}"));
        // Nested objects merge key by key, and arrays merge by index. At index 0 the number 5
        // replaces 1, at index 1 the two objects merge, and the extra 9 is dropped because the
        // first array has only two elements; the new key c is added.
        assertEquals(new JSONObject("{\"a\":1,\"b\":{\"x\":1,\"y\":2},\"l\":[5,{\"p\":1,\"q\":2}],\"c\":3}").toString(), merged.toString());
        // Merging into an empty array gives null rather than a copy of the second array.
        assertNull(WeatherUtils.mergeJsonArrays(new JSONArray(), new JSONArray("[1]")));
    }

    @Test
    public void textNumbersAndUnits() {
        // Zero and negative chances must be false, and a chance of 99 is expected to come out
        // true.
        assertFalse(WeatherUtils.randomChance(0));
        assertFalse(WeatherUtils.randomChance(-5));
        assertTrue(WeatherUtils.randomChance(99));
        assertEquals("abc-xyz", WeatherUtils.toLowerAscii("ABC-xyz"));
        // Only ASCII letters change case, so Ä stays as it is.
        assertEquals("ÄBC", WeatherUtils.toUpperAscii("Äbc"));
        assertTrue(WeatherUtils.equalsIgnoreAsciiCase("Weather", "wEATHER"));
        // The characters @ (0x40) and ` (0x60) differ only in bit 0x20 but are not letters, so
        // they must not count as equal.
        assertFalse(WeatherUtils.equalsIgnoreAsciiCase("@", "`"));
        // 37 is above Java's largest radix of 36, so it is rejected.
        assertThrows(IllegalArgumentException.class, () -> WeatherUtils.checkRadix(37));
        System.setProperty("lib.test.size", "12");
        // The value 12 lies inside the range 1 to 100 and is returned. An unset property returns
        // its default of 5 even though 5 is below the minimum of 10. A value of 12 with a minimum
        // of 20 throws.
        assertEquals(12, WeatherUtils.getSystemIntProperty("lib.test.size", 1, 1, 100));
        assertEquals(5, WeatherUtils.getSystemIntProperty("lib.test.unset", 5, 10, 100));
        assertThrows(IllegalStateException.class, () -> WeatherUtils.getSystemIntProperty("lib.test.size", 1, 20, 100));
        // An alpha of 128 gives 128 / 255 ≈ 0.50196, which is written with three decimals as
        // 0.502.
        assertEquals("rgba(255,0,0,0.502)", WeatherUtils.colorToRgba(Color.argb(128, 255, 0, 0)));
        assertEquals("rtp://0.0.0.0:5004", WeatherUtils.createRtpSource(5004).uri.toString());
    }

    @Test
    public void segmentSearchFindsTheSegmentOfAByte() {
        // The directory holds the running segment ends 3, 7 and 10, so bytes 0–2 fall in segment
        // 0, bytes 3–6 in segment 1 and bytes 7–9 in segment 2.
        SegmentedByteString bytes = new SegmentedByteString(new byte[][] {new byte[3], new byte[4], new byte[3]}, new int[] {3, 7, 10, 0, 0, 0});
        assertEquals(0, WeatherUtils.findSegmentIndex(bytes, 2));
        assertEquals(1, WeatherUtils.findSegmentIndex(bytes, 3));
        assertEquals(1, WeatherUtils.findSegmentIndex(bytes, 6));
        assertEquals(2, WeatherUtils.findSegmentIndex(bytes, 7));
    }

    @Test
    public void coroutineHelpersRunTheBlockAndComplete() {
        Object[] result = new Object[1];
        Continuation<Object> completion = new Continuation<Object>() {
            @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            @Override public void resumeWith(Object value) { result[0] = value; }
        };
        Continuation<Object> continuation = WeatherUtils.createContinuation((receiver, c) -> receiver + "!", "go", completion);
        // Resuming with Unit runs the block with the receiver go, and the block's result go! is
        // passed to the completion.
        continuation.resumeWith(kotlin.Unit.INSTANCE);
        assertEquals("go!", result[0]);
        // With an empty context there is no interceptor, so the same continuation must come back.
        assertSame(continuation, WeatherUtils.interceptedContinuation(continuation));

        ScopeCoroutine<Object> scope = new ScopeCoroutine<>(Dispatchers.getUnconfined(), completion);
        // A block that returns a value without suspending has that value returned directly.
        assertEquals("done", WeatherUtils.runSuspendBlock(scope, scope, (r, s) -> "done"));
        ScopeCoroutine<Object> waiting = new ScopeCoroutine<>(Dispatchers.getUnconfined(), completion);
        // The suspension marker must be passed through unchanged so the caller knows to wait.
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(),
                WeatherUtils.runSuspendBlock(waiting, waiting, (r, s) -> IntrinsicsKt.getCOROUTINE_SUSPENDED()));
        ScopeCoroutine<Object> failing = new ScopeCoroutine<>(Dispatchers.getUnconfined(), completion);
        // An exception thrown by the block must reach the caller as the same exception type.
        assertThrows(IllegalStateException.class, () -> WeatherUtils.runSuspendBlock(failing, failing, (r, s) -> {
            throw new IllegalStateException("boom");
        }));
    }

    @Test
    public void matchParentChildFillsItsParentLessItsMargins() {
        // The parent is 200 × 100 at the origin, and the child starts at 10 × 10 before being
        // stretched.
        ConstraintWidgetContainer parent = new ConstraintWidgetContainer(0, 0, 200, 100);
        ConstraintWidget child = new ConstraintWidget(10, 10);
        child.setHorizontalDimensionBehaviour(ConstraintWidget.DimensionBehaviour.MATCH_PARENT);
        child.setVerticalDimensionBehaviour(ConstraintWidget.DimensionBehaviour.MATCH_PARENT);
        child.mLeft.mMargin = 5;
        child.mRight.mMargin = 15;
        child.mTop.mMargin = 10;
        LinearSystem system = new LinearSystem();
        WeatherUtils.applyMatchConstraint(parent, system, child);
        // The width is 200 − 5 − 15 = 180 and the height is 100 − 10 = 90, because the bottom
        // margin is 0; x equals the left margin.
        assertEquals(5, child.getX());
        assertEquals(180, child.getWidth());
        assertEquals(90, child.getHeight());
        assertEquals(2, child.mHorizontalResolution);
        // The call must register the left anchor's variable in the given system, so asking the
        // system for it returns the same object.
        assertSame(child.mLeft.getSolverVariable(), system.createObjectVariable(child.mLeft));
    }
}
