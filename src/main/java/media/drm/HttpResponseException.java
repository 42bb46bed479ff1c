/*
 * IOException that keeps a cause and a headers map; the data spec, uri and bytes-loaded arguments
 * are accepted but not stored.
 */
package media.drm;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class HttpResponseException extends IOException {
    public final Map<String, List<String>> headers;
    public HttpResponseException(com.google.android.exoplayer2.upstream.DataSpec dataSpec, Uri uri, Map headers, long bytesLoaded, Exception cause) {
        super(cause);
        this.headers = headers;
    }
}
