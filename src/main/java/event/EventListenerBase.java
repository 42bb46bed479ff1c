package event;

import android.os.Bundle;

/**
 * Receives each event of the tracker (tracker.EventTracker.Options.logger).
 */
public abstract class EventListenerBase {
    public abstract void onEvent(String name, Bundle extras);
}
