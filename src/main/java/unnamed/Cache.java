package unnamed;

import java.util.Collection;
import java.util.Set;

/**
 * Keeps one component per key, made on first use, and lets unused or retired ones go.
 */
public interface Cache<C> {

    int size();

    C get(String key, long now);

    C peek(String key);

    void retire(String key);

    void trim(long now);

    Collection<C> values();

    Set<String> keys();
}
