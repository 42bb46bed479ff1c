// Stand-in for Firebase Common's library version component (firebase-common, not served): only the interface
// that extracts a version from a context.
package com.google.firebase.platforminfo;

public final class LibraryVersionComponent {
    private LibraryVersionComponent() {
    }

    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
