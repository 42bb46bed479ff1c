package media.drm;

import android.media.MediaDrmResetException;

/**
 * Reports whether a throwable is a MediaDrmResetException; null returns false.
 */
public final class DrmResetUtil {
    public static boolean isMediaDrmResetException(Throwable error) {
        return error instanceof MediaDrmResetException;
    }
}
