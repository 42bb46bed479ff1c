// Stand-in for the internals of ExoPlayer's DefaultAnalyticsCollector (obfuscated m0_2; its fields are private in
// exoplayer-core 2.19.1) that the actions reach: the event time of each event flag (d) and its listeners (e).
package actions;

import android.util.SparseArray;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public class m0_2 {
    public final SparseArray<AnalyticsListener.EventTime> d = new SparseArray<>();
    public ListenerSet<AnalyticsListener> e;
}
