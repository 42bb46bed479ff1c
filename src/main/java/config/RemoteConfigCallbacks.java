package config;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.weather.forecast.daily.tools.manager.Remote;

import logging.Logger;

/**
 * Puts the activated remote config's ad settings (key "ad_config", the JSON of Remote.AdConfig)
 * into Remote.instance, which stores them for the next start.
 */
public final class RemoteConfigCallbacks {
    public static final OnCompleteListener<Boolean> onComplete = task -> {
        if (!task.isSuccessful()) {
            Logger.log("RemoteConfig", "fetch failed: " + task.getException());
            return;
        }
        String json = FirebaseRemoteConfig.getInstance().getString("ad_config");
        try {
            Remote.AdConfig adConfig = new Gson().fromJson(json, Remote.AdConfig.class);
            if (adConfig != null) {
                Remote.Companion.setInstance(new Remote(adConfig));
            }
        } catch (JsonParseException e) {
            Logger.log("RemoteConfig", "bad ad_config: " + e);
        }
    };

    private RemoteConfigCallbacks() {
    }
}
