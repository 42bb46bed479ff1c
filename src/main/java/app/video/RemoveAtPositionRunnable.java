/*
 * After a delay, tells the adapter's host that the video at position was removed, skipping
 * negative positions and any at or past the list's current size.
 */
package app.video;

public final class RemoveAtPositionRunnable implements Runnable {
    public final ReportDialogCallback owner;
    public final int position;

    public RemoveAtPositionRunnable(ReportDialogCallback owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        if (position < 0) {
            return;
        }
        if (position < owner.adapter.videos.size()) {
            owner.adapter.host.onVideoRemoved(position);
        }
    }
}
