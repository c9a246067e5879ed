/*
 * Supplies loading-cache behaviour on Guava's AbstractCache. Function application and unchecked
 * lookups both go through get, bulk lookups call get once per distinct key, and refresh is
 * unsupported.
 */
package unnamed;

import com.google.common.cache.AbstractCache;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.google.common.util.concurrent.UncheckedExecutionException;
import java.util.Map;
import java.util.concurrent.ExecutionException;

@GwtIncompatible
public abstract class CacheLoaderFunction<K, V> extends AbstractCache<K, V> implements LoadingCache<K, V> {
	@Override
	public final V apply(K k) {
		return this.getUnchecked(k);
	}

	@Override
	public V getUnchecked(K k) {
		try {
			return this.get(k);
		} catch (ExecutionException e) {
			// Only the cause is rewrapped, so callers see the loader's failure rather than the
			// checked wrapper.
			throw new UncheckedExecutionException(e.getCause());
		}
	}

	@Override
	public ImmutableMap<K, V> getAll(Iterable<? extends K> iterable) throws ExecutionException {
		Map<K, V> result = Maps.newLinkedHashMap();

		for (K key : iterable) {
			// Duplicate keys are loaded once, and the linked map keeps first-seen order; for
			// example, keys a, b, a give {a, b}.
			if (!result.containsKey(key)) {
				result.put(key, this.get(key));
			}
		}

		return ImmutableMap.copyOf(result);
	}

	@Override
	public void refresh(K k) {
		throw new UnsupportedOperationException();
	}
}
