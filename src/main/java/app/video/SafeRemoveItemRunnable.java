package app.video;

/**
 * Runnable to safely remove an item from adapter and list after delay
 */
public final class SafeRemoveItemRunnable implements Runnable {
    public final VideoAdapter adapter;
    public final int position;

    public SafeRemoveItemRunnable(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        // The list only shrinks, and the removal is announced, if position is still in range after
        // the delay.
        if (position < adapter.videos.size()) {
            adapter.videos.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }
}
