/*
 * Removes the row at position through the owning InterstitialAdRunnable's adapter: it announces
 * the removal, then shrinks the list, with no range check.
 */
package app.video;

public final class DelayedRemoveRunnable implements Runnable {
    public final InterstitialAdRunnable owner;
    public final int position;

    public DelayedRemoveRunnable(InterstitialAdRunnable owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        owner.adapter.notifyItemRemoved(position);
        owner.adapter.videos.remove(position);
    }
}
