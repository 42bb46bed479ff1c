package media.drm;

public final class ListenerRunnable implements Runnable {
    
    public final com.google.android.exoplayer2.drm.e.a_2 event;
    public final com.google.android.exoplayer2.drm.e owner;
    public final int index;
    
    public ListenerRunnable(com.google.android.exoplayer2.drm.e.a_2 event, com.google.android.exoplayer2.drm.e owner, int index) {
        this.event = event;
        this.owner = owner;
        this.index = index;
    }
    
    @Override
    public final void run() {
        com.google.android.exoplayer2.drm.e.a_2 event = this.event;
        com.google.android.exoplayer2.drm.e owner = this.owner;
        int index = this.index;
        int eventId = event.a;
        // d() is always called before g() each time this task runs.
        owner.d();
        owner.g(event.a, event.b, index);
    }
}
