package media.drm;

import a8.h0_2;

import android.media.MediaDrm;

public final class MediaDrmErrorUtil {
    public static int getErrorCode(Throwable th) {
        // th must be a MediaDrmStateException; any other type throws ClassCastException.
        String diagnosticInfo = ((MediaDrm.MediaDrmStateException) th).getDiagnosticInfo();
        int sdkInt = h0_2.a_5;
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
        // Null or unparsable diagnostic info passes 0 to a6.f_2.a.
        return a6.f_2.a(i);
    }
    
    public static boolean isMediaDrmStateException(Throwable th) {
        return th instanceof MediaDrm.MediaDrmStateException;
    }

}
