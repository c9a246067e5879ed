package unnamed;

import java.util.List;

/**
 * An appender: a named, startable component of a context that takes events, with filters
 * attached that may deny them.
 */
public interface ReaderResult<E> extends Startable, LoggerContextAware {

    String getName();

    void setName(String name);

    void doAppend(E event);

    void addFilter(AbstractAppender<E> filter);

    void clearAllFilters();

    List<AbstractAppender<E>> getCopyOfAttachedFiltersList();

    FilterResult getFilterChainDecision(E event);
}
