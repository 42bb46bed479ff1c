/*
 * A single Runnable that picks one of seven actions by an integer code and performs it on the
 * stored target, so one class can be posted for unrelated deferred work. Code 0 releases a DRM
 * session with no event dispatcher, code 1 asks a loader owner's callback to continue loading,
 * codes 2 to 5 each call one method on a media source, loader or Firebase installations object,
 * and any other code advances an AutoScrollList. The target's runtime class must match the cast
 * for its code, or run throws ClassCastException.
 */
package media.drm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import c7.e0_2;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.source.SequenceableLoader;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.firebase.installations.FirebaseInstallations;

public final class ActionRunnable implements Runnable {
    
    /**
     * Selects the branch in run; values 0 to 5 are distinct actions, and every other value falls
     * through to the auto-scroll action.
     */
    public final int type;
    public final Object target;
    
    public ActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        if (type == 0) {
            ((DrmSession) target).release(null);
        } else if (type == 1) {
            e0_2 owner = (e0_2) target;
            // When the owner's L flag is true, the continue-loading request is skipped and run
            // does nothing.
            if (!owner.L) {
                SequenceableLoader.Callback<e0_2> callback = owner.q;
                callback.onContinueLoadingRequested(owner);
            }
        } else if (type == 2) {
            DashMediaSource source = (DashMediaSource) target;
            source.A(false);
        } else if (type == 3) {
            h7.n_2 owner = (h7.n_2) target;
            owner.D();
        } else if (type == 4) {
            SsMediaSource source = (SsMediaSource) target;
            source.y();
        } else if (type == 5) {
            FirebaseInstallations.b((FirebaseInstallations) target);
        } else {
            AutoScrollList owner = (AutoScrollList) target;
            // scroll to the next position, then post the follow-up action
            int next = owner.position + 1;
            RecyclerView recycler = owner.recycler;
            // A null recycler is reported through Intrinsics.throwUninitializedPropertyAccessException with the name "recycler", then throw
            // null raises NullPointerException.
            if (recycler == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recycler");
                throw null;
            }
            recycler.smoothScrollToPosition(next);
            View view = owner.recycler;
            if (view == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recycler");
                throw null;
            }
            // Posts an AutoScrollStep on the same owner to run 500 ms later through the recycler's
            // view.
            view.postDelayed(new AutoScrollStep(owner, 4), 500L);
        }
    }
}
