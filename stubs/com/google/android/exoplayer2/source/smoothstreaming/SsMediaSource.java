// Stand-in for ExoPlayer's SsMediaSource (exoplayer-smoothstreaming, not in the build; the member called is
// private there): the manifest-loading step media.drm.ActionRunnable calls, left to a subclass.
package com.google.android.exoplayer2.source.smoothstreaming;

public abstract class SsMediaSource {
    public abstract void y();
}
