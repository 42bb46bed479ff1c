package media.drm;

import kotlinx.coroutines.JobSupportKt;

/** The symbols a job's state can hold, shared with kotlinx-coroutines' JobSupport. */
public final class JobSymbols {
    /** The state a completing job returns while it still waits for its children. */
    public static final Object completingWaitingChildren = JobSupportKt.COMPLETING_WAITING_CHILDREN;

    private JobSymbols() {
    }
}
