/*
 * Test helper that installs a fresh EventTracker as the static instance, with log writing off and
 * itself as the logger, so every analytics event reaches onEvent. Event names and their bundles
 * are kept in two parallel lists in arrival order, and last() finds the newest bundle for a name.
 */
package ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import event.EventListenerBase;
import tracker.EventTracker;

/** The tracker as App builds it, with a logger that keeps the events. */
final class RecordingLogger extends EventListenerBase {
    final List<String> names = new ArrayList<>();
    final List<Bundle> params = new ArrayList<>();

    static RecordingLogger install(android.content.Context context) {
        RecordingLogger logger = new RecordingLogger();
        EventTracker.Options options = new EventTracker.Options();
        // Turning enabled off keeps events out of the log. The logger still receives them because
        // Analytics.logEvent checks enabled and logger separately.
        options.enabled = false;
        options.logger = logger;
        EventTracker.instance = new EventTracker(context, options);
        return logger;
    }

    @Override
    public void onEvent(String name, Bundle extras) {
        names.add(name);
        params.add(extras);
    }

    Bundle last(String name) {
        // lastIndexOf searches from the end, so the latest matching event wins. The method returns
        // null when no event has that name.
        int i = names.lastIndexOf(name);
        return i < 0 ? null : params.get(i);
    }
}
