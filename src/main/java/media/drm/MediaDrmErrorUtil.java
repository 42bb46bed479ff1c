package media.drm;

import com.google.android.exoplayer2.C;

import android.media.MediaDrm;

public final class MediaDrmErrorUtil {
    public static int getErrorCode(Throwable error) {
        // error must be a MediaDrmStateException; any other type throws ClassCastException.
        String diagnosticInfo = ((MediaDrm.MediaDrmStateException) error).getDiagnosticInfo();
        int drmErrorCode = 0;
        if (diagnosticInfo != null) {
            // the code is the last "_"-separated part, preceded by "neg" when negative
            String[] split = diagnosticInfo.split("_", -1);
            int length = split.length;
            if (length >= 2) {
                String lastPart = split[length - 1];
                boolean negative = length >= 3 && "neg".equals(split[length - 2]);
                try {
                    int parsed = Integer.parseInt(lastPart);
                    if (negative) {
                        parsed = -parsed;
                    }
                    drmErrorCode = parsed;
                } catch (NumberFormatException unused) {
                }
            }
        }
        // Null or unparsable diagnostic info passes 0 to C.getErrorCodeForMediaDrmErrorCode.
        return C.getErrorCodeForMediaDrmErrorCode(drmErrorCode);
    }
    
    public static boolean isMediaDrmStateException(Throwable error) {
        return error instanceof MediaDrm.MediaDrmStateException;
    }

}
