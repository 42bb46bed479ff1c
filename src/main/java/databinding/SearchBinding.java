/*
 * Inflates activity_search and finds its views once. The query is an EditText, the search, retry
 * and clear buttons are plain View, and the results are in a RecyclerView. A missing id leaves its
 * field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.weather.forecast.daily.tools.R;

/**
 * View binding of layout activity_search: the query field, its buttons and the list.
 */
public final class SearchBinding {
    public final View root;
    public final EditText searchInput;
    public final View searchButton;
    public final View retry;
    public final View clear;
    public final RecyclerView list;

    private SearchBinding(View root) {
        this.root = root;
        searchInput = root.findViewById(R.id.searchInput);
        searchButton = root.findViewById(R.id.searchButton);
        retry = root.findViewById(R.id.retry);
        clear = root.findViewById(R.id.clear);
        list = root.findViewById(R.id.list);
    }

    public static SearchBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent; the caller attaches root.
        return new SearchBinding(inflater.inflate(R.layout.activity_search, null, false));
    }
}
