// Stand-in for Firebase Installations (not served): the static lambda body media.drm.ActionRunnable calls,
// which hands on to the instance's registration step, left to a subclass.
package com.google.firebase.installations;

public abstract class FirebaseInstallations {
    public static void b(FirebaseInstallations installations) {
        installations.doRegistration();
    }

    protected abstract void doRegistration();
}
