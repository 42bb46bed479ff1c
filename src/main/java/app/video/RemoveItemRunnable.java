/*
 * Announces removal of the row at position, then removes that element from the adapter's list,
 * without checking the range first.
 */
package app.video;

public final class RemoveItemRunnable implements Runnable {
    public final VideoAdapter adapter;
    public final int position;

    public RemoveItemRunnable(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        adapter.notifyItemRemoved(position);
        adapter.videos.remove(position);
    }
}
