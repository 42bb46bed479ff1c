package media.drm;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that scrolls itself on by one position every 500 ms (ActionRunnable type 6, then AutoScrollStep).
 */
public class AutoScrollList {
    /** The list; null until it is set. */
    public RecyclerView recycler;
    /** The position scrolled to last. */
    public int position;
}
