package unnamed;

import java.util.Map;
import java.util.concurrent.ExecutionException;

@CacheApi
public abstract class CacheLoaderFunction<K, V> extends BaseCache<K, V> implements ValueLoadingCache<K, V> {
	@Override
	public final V apply(K k) {
		// Goes through getIfPresent, which loads through get.
		return this.getIfPresent(k);
	}

	@Override
	public V getIfPresent(K k) {
		try {
			return this.get(k);
		} catch (ExecutionException e) {
			// A checked load failure is rethrown unchecked with its cause.
			throw new UncheckedLoadException(e.getCause());
		}
	}

	@Override
	public FrozenMap<K, V> getAll(Iterable<? extends K> iterable) throws ExecutionException {
		Map<K, V> result = CollectionUtils.newMap();

		for (K key : iterable) {
			// Duplicate keys are loaded once. The first failing load throws and no map is
			// returned.
			if (!result.containsKey(key)) {
				result.put(key, this.get(key));
			}
		}

		// Returns an immutable copy.
		return FrozenMap.copyOf(result);
	}

	@Override
	public void refresh(K k) {
		// Refresh is not supported by this cache.
		throw new UnsupportedOperationException();
	}
}
