package t6;

import media.drm.ActionRunnable;

/**
 * The follow-up of an auto-scroll step (kind 4): the list moves on one position, then scrolls again.
 */
public final class b_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            aa.b_2 list = (aa.b_2) target;
            list.l++;
            new ActionRunnable(list, 6).run();
        }
    }
}
