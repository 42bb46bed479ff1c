package media.drm;

import android.media.DeniedByServerException;
import android.media.NotProvisionedException;

/**
 * Static type checks that tell whether a throwable is a MediaDrm not-provisioned error or a server
 * denial; null yields false.
 */
public final class DrmErrorUtil {
    public static boolean isNotProvisionedException(Throwable error) {
        return error instanceof NotProvisionedException;
    }
    
    public static boolean isDeniedByServerException(Throwable error) {
        return error instanceof DeniedByServerException;
    }
}
