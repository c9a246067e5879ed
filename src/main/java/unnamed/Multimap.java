/*
 * Contract for a map in which each key can hold several values. It declares lookups, single put
 * and remove, bulk putAll, replaceValues and removeAll, and views through keySet, keys, values,
 * entries and asMap. keys returns a Multiset, so one key can be counted more than once.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.CompatibleWith;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@GwtCompatible
public interface Multimap<K, V> {

  int size();

  boolean isEmpty();

  /**
   * CompatibleWith lets Error Prone check that an Object argument matches K or V.
   */
  boolean containsKey(@NullableDecl @CompatibleWith("K") Object key);

  boolean containsValue(@NullableDecl @CompatibleWith("V") Object value);

  boolean containsEntry(@NullableDecl @CompatibleWith("K") Object key, @NullableDecl @CompatibleWith("V") Object value);

  /**
   * CanIgnoreReturnValue lets callers drop the boolean change flag without a warning.
   */
  @CanIgnoreReturnValue
  boolean put(@NullableDecl K key, @NullableDecl V value);

  @CanIgnoreReturnValue
  boolean remove(@NullableDecl @CompatibleWith("K") Object key, @NullableDecl @CompatibleWith("V") Object value);

  @CanIgnoreReturnValue
  boolean putAll(@NullableDecl K key, Iterable<? extends V> values);

  @CanIgnoreReturnValue
  boolean putAll(Multimap<? extends K, ? extends V> multimap);

  @CanIgnoreReturnValue
  Collection<V> replaceValues(@NullableDecl K key, Iterable<? extends V> values);

  @CanIgnoreReturnValue
  Collection<V> removeAll(@NullableDecl @CompatibleWith("K") Object key);

  void clear();

  Collection<V> get(@NullableDecl K key);

  Set<K> keySet();

  Multiset<K> keys();

  Collection<V> values();

  Collection<Map.Entry<K, V>> entries();

  Map<K, Collection<V>> asMap();

  @Override
  boolean equals(@NullableDecl Object obj);

  @Override
  int hashCode();
}
