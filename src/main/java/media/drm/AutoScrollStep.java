package media.drm;

/**
 * The follow-up of an auto-scroll step (kind 4): the list moves on one position, then scrolls again.
 */
public final class AutoScrollStep implements Runnable {
    public final Object target;
    public final int kind;

    public AutoScrollStep(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            AutoScrollList list = (AutoScrollList) target;
            list.position++;
            new ActionRunnable(list, 6).run();
        }
    }
}
