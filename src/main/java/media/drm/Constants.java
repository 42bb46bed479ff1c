/*
 * Zero default constant; loading it also reads DrmSessionManager.DRM_UNSUPPORTED, which
 * initializes that type.
 */
package media.drm;

public final class Constants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Object triggerInit = com.google.android.exoplayer2.drm.DrmSessionManager.DRM_UNSUPPORTED;
    }
}
