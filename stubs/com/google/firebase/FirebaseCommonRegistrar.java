// Stand-in for Firebase Common's registrar (firebase-common, not served): c() is its version extractor for the
// app's installer, the installing package's name or "" when unknown.
package com.google.firebase;

import android.content.Context;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    public static String c(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer != null ? installer : "";
    }
}
