// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig, not
// served by Maven Central): the members the code calls. fetch() reads the local source of
// ConfigFetchHandler, activate() makes the fetched values the active ones, the getters answer from
// the active values (a missing key gives "", as in Firebase). Tasks come from the served
// play-services-tasks.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import org.json.JSONObject;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final ConfigFetchHandler fetchHandler;
    private JSONObject fetched;
    private JSONObject active = new JSONObject();

    FirebaseRemoteConfig(Context context) {
        fetchHandler = new ConfigFetchHandler(context);
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            try {
                // Firebase finds the application through FirebaseApp; the stand-in asks the framework.
                Context app = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                instance = new FirebaseRemoteConfig(app);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application", e);
            }
        }
        return instance;
    }

    public Task<Void> fetch() {
        return fetchHandler.fetch().onSuccessTask(response -> {
            synchronized (this) {
                fetched = response.configs;
            }
            return a(response);
        });
    }

    /** True when fetched values were activated, false when there was nothing new to activate. */
    public synchronized Task<Boolean> activate() {
        if (fetched == null) return Tasks.forResult(false);
        active = fetched;
        fetched = null;
        return Tasks.forResult(true);
    }

    public Task<Boolean> fetchAndActivate() {
        return fetch().continueWithTask(task -> i(this, task));
    }

    public synchronized String getString(String key) {
        Object value = active.opt(key);
        return value == null || value == JSONObject.NULL ? "" : value.toString();
    }

    /** The continuation of fetch(): the response is dropped. */
    public static Task<Void> a(ConfigFetchHandler.FetchResponse response) {
        return Tasks.forResult(null);
    }

    /** The continuation of fetchAndActivate(): activates once the fetch succeeded. */
    public static Task<Boolean> i(FirebaseRemoteConfig config, Task<Void> fetch) {
        return fetch.isSuccessful() ? config.activate() : Tasks.forException(fetch.getException());
    }
}
