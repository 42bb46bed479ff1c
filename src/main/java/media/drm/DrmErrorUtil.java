package media.drm;

import android.media.DeniedByServerException;
import android.media.NotProvisionedException;

/**
 * Type checks only; a null throwable returns false from both methods.
 */
public final class DrmErrorUtil {
    public static boolean isNotProvisionedException(Throwable th) {
        return th instanceof NotProvisionedException;
    }
    
    public static boolean isDeniedByServerException(Throwable th) {
        return th instanceof DeniedByServerException;
    }
}
