package aa;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that scrolls itself on by one position every 500 ms (media.drm.ActionRunnable type 6, then t6.b_2).
 */
public class b_2 {
    /** The list; null until it is set. */
    public RecyclerView b;
    /** The position scrolled to last. */
    public int l;
}
