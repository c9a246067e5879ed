/*
 * A cache that can produce missing values itself, declaring checked and unchecked loading lookups,
 * bulk loading, refresh and a function-style apply on top of the Cache interface.
 */
package unnamed;

import com.google.common.cache.Cache;
import com.google.common.collect.ImmutableMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;

@CompatibleAnnotation
public interface LoadingCache<K, V> extends Cache<K, V>, Converter<K, V> {

  V get(K key) throws ExecutionException;

  V getUnchecked(K key);

  ImmutableMap<K, V> getAll(Iterable<? extends K> keys) throws ExecutionException;

  @Override
  @Deprecated
  V apply(K key);

  void refresh(K key);

  @Override
  ConcurrentMap<K, V> asMap();
}
