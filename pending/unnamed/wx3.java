package unnamed;

import java.util.Collection;
import java.util.Map;

/**
 * Multimap that keeps its values in a map from keys to value collections.
 *
 * @see w2
 */
@rv3(emulated = true)
public abstract class wx3<K, V> extends w2<K, V> {
	public wx3(Map<K, Collection<V>> map) {
		super(map);
	}
}
