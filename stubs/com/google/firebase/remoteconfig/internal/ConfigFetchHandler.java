// Part of the Firebase Remote Config stand-in (com.google.firebase.remoteconfig.internal
// .ConfigFetchHandler, not served by Maven Central). Instead of Firebase's servers it reads a local
// JSON object of key -> value: the file named by the system property
// firebase.remoteconfig.source when such a file exists, else the app's asset of that name
// (default remote_config.json, shipped in src/main/assets).
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ConfigFetchHandler {
    public static final String SOURCE_PROPERTY = "firebase.remoteconfig.source";
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private final Context context;

    public ConfigFetchHandler(Context context) {
        this.context = context;
    }

    public Task<FetchResponse> fetch() {
        return Tasks.call(EXECUTOR, () -> {
            String source = System.getProperty(SOURCE_PROPERTY, "remote_config.json");
            File file = new File(source);
            try (InputStream in = file.isFile() ? new FileInputStream(file) : context.getAssets().open(source)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                return new FetchResponse(new JSONObject(out.toString("UTF-8")));
            }
        });
    }

    public static final class FetchResponse {
        public final JSONObject configs;

        public FetchResponse(JSONObject configs) {
            this.configs = configs;
        }
    }
}
