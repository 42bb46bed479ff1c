// Stand-in for an unidentified library helper (obfuscated a.f_2) that media.drm.DispatchRunnable's unused
// default branch calls before it throws: it takes the object and does nothing with it.
package a;

public final class f_2 {
    private f_2() {
    }

    public static void j(Object target) {
    }
}
