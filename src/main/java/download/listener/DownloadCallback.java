/*
 * Abstract receiver for a download's outcome; failure and success must be handled, while progress
 * reports are ignored unless overridden.
 */
package download.listener;

import f5.b_2;

import h5.c_2;

import java.io.IOException;

public abstract class DownloadCallback {

    public abstract void onFailure(c_2 call, IOException e);

    public abstract void onSuccess(c_2 call, b_2 response);

    public void onProgress(c_2 call, long bytesRead, long contentLength) {
    }
}
