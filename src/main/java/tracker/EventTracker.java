package tracker;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import event.EventListenerBase;

/**
 * The app's event tracker, one instance that App creates. The ad code reaches it as
 * EventTracker.getInstance().services.analytics; every event goes on to the options' logger.
 */
public final class EventTracker {
    public static EventTracker instance;

    public final Options options;
    public final Services services;

    public EventTracker(Context context, Options options) {
        this.options = options;
        this.services = new Services(new Analytics(), options);
    }

    public static EventTracker getInstance() {
        return instance;
    }

    public static final class Options {
        /** When on, the tracker also writes each event to the log. */
        public boolean enabled = true;
        public EventListenerBase logger;
    }

    public static final class Services {
        public final Analytics analytics;
        /** The options the tracker was built with: the ad settings the listeners require. */
        public final Options adConfig;

        Services(Analytics analytics, Options adConfig) {
            this.analytics = analytics;
            this.adConfig = adConfig;
        }
    }

    public final class Analytics {
        public void logEvent(String name, Bundle params) {
            if (options.enabled) {
                Log.i("EventTracker", name + " " + params);
            }
            if (options.logger != null) {
                options.logger.onEvent(name, params);
            }
        }
    }
}
