package unnamed;

import java.util.List;

/**
 * Holds an ordered list of filters and gives their joint decision for an event.
 */
public interface FilterContainer<E> {

    void addFilter(AbstractAppender<E> filter);

    void clearFilters();

    List<AbstractAppender<E>> getFilters();

    FilterResult evaluate(E event);
}
