/*
 * Runs one deferred action on a single target, with kind choosing which action. Every call to run
 * repeats that action, except kind 1, which guards against doing its work twice.
 */
package actions;

import com.google.android.exoplayer2.drm.DrmSession;

import kotlin.jvm.functions.Function0;

/**
 * The type of target must match kind. 0 is m0_2, 1 is drm b_2.d_2, 2 is rtsp f_2, 3 is ui b_2, and
 * any other kind is a Function0.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((m0_2) this.target).e.release();
                return;
            case 1:
                com.google.android.exoplayer2.drm.b_2.d_2 reference = (com.google.android.exoplayer2.drm.b_2.d_2) this.target;
                // c marks the work as done. The first run releases b with a if b is set, removes
                // this object from the n collection of its enclosing object, and sets c, so a
                // second run returns at once.
                if (!reference.c) {
                    DrmSession session = reference.b;
                    if (session != null) {
                        session.release(reference.a);
                    }
                    reference.this$0.n.remove(reference);
                    reference.c = true;
                    return;
                }
                return;
            case 2:
                com.google.android.exoplayer2.source.rtsp.f_2.a((com.google.android.exoplayer2.source.rtsp.f_2) this.target);
                return;
            case 3:
                com.google.android.exoplayer2.ui.b_2 view = (com.google.android.exoplayer2.ui.b_2) this.target;
                view.j();
                return;
            // Any kind outside 0 to 3 reaches this branch, so a mistyped kind throws
            // ClassCastException unless target happens to be a Function0.
            default:
                Function0 action = (Function0) this.target;
                action.invoke();
                return;
        }
    }
}
