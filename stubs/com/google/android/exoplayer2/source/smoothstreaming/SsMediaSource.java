// Stand-in for ExoPlayer's SsMediaSource (exoplayer-smoothstreaming, not in the build; the member called is
// private there): the static and the manifest-loading step media.drm.ActionRunnable calls, left to a subclass.
package com.google.android.exoplayer2.source.smoothstreaming;

public abstract class SsMediaSource {
    public static int z;

    public abstract void y();
}
