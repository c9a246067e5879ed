package unnamed;

import android.widget.SearchView;

/**
 * The query text of a SearchView, and whether it was submitted.
 */
public final class QueryTextEvent {
    public final SearchView view;
    public final CharSequence queryText;
    public final boolean isSubmitted;

    public QueryTextEvent(SearchView view, CharSequence queryText, boolean isSubmitted) {
        this.view = view;
        this.queryText = queryText;
        this.isSubmitted = isSubmitted;
    }
}
