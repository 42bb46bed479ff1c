package media.drm;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Util;

import android.media.MediaDrm;

public final class MediaDrmErrorUtil {
    public static int getErrorCode(Throwable th) {
        // th must be a MediaDrmStateException; any other type throws ClassCastException.
        String diagnosticInfo = ((MediaDrm.MediaDrmStateException) th).getDiagnosticInfo();
        int sdkInt = Util.SDK_INT;
        int i = 0;
        if (diagnosticInfo != null) {
            // the code is the last "_"-separated part, preceded by "neg" when negative
            String[] split = diagnosticInfo.split("_", -1);
            int length = split.length;
            if (length >= 2) {
                String str = split[length - 1];
                boolean negative = length >= 3 && "neg".equals(split[length - 2]);
                try {
                    int parseInt = Integer.parseInt(str);
                    if (negative) {
                        parseInt = -parseInt;
                    }
                    i = parseInt;
                } catch (NumberFormatException unused) {
                }
            }
        }
        // Null or unparsable diagnostic info passes 0 to C.getErrorCodeForMediaDrmErrorCode.
        return C.getErrorCodeForMediaDrmErrorCode(i);
    }
    
    public static boolean isMediaDrmStateException(Throwable th) {
        return th instanceof MediaDrm.MediaDrmStateException;
    }

}
