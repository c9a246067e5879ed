/*
 * Runs an event through an ordered list of filters and returns the first decisive answer. evaluate
 * walks the cached array snapshot and stops at the first ACCEPT or DENY. It falls back to NEUTRAL
 * when every filter is neutral or the list is empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FilterChain<E> implements FilterContainer<E> {

    public CachedArrayList<AbstractAppender<E>> filters = new CachedArrayList(new AbstractAppender[0]);

    @Override
    public void addFilter(AbstractAppender<E> filter) {
        this.filters.add(filter);
    }

    @Override
    public void clearFilters() {
        this.filters.clear();
    }

    @Override
    public List<AbstractAppender<E>> getFilters() {
        // Returns a copy, so changes to the returned list do not alter the chain.
        return new ArrayList(this.filters);
    }

    @Override
    public FilterResult evaluate(E event) {

        // get all filters
        AbstractAppender<E>[] filterCache = this.filters.getCachedArray();

        // iterate through filters
        for (AbstractAppender<E> filter : filterCache) {

            // evaluate filter
            FilterResult result = filter.convertEvent(event);

            // evaluate results
            if (result == FilterResult.ACCEPT || result == FilterResult.DENY) {
                return result;
            }
        }

        return FilterResult.NEUTRAL;
    }

}
