// Stand-in for ExoPlayer's DashMediaSource (exoplayer-dash, not in the build; the member called is private
// there): the manifest step media.drm.ActionRunnable calls, left to a subclass.
package com.google.android.exoplayer2.source.dash;

public abstract class DashMediaSource {
    public abstract void A(boolean scheduleRefresh);
}
