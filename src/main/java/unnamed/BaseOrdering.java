package unnamed;

import java.util.Comparator;

/**
 * A comparator that the ordering library's own orderings extend.
 */
public abstract class BaseOrdering<T> implements Comparator<T> {
}
