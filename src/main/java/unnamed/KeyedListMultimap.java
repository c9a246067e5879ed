/*
 * Narrows Multimap so that get, removeAll and replaceValues return Lists. asMap keeps Collection
 * values, and equals is redeclared with a nullable argument.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@CompatibleAnnotation
public interface KeyedListMultimap<K, V> extends Multimap<K, V> {

    List<V> get(@NullableDecl K key);

    @CanIgnoreReturnValue
    List<V> removeAll(@NullableDecl Object key);

    @CanIgnoreReturnValue
    List<V> replaceValues(K key, Iterable<? extends V> values);

    @Override
    Map<K, Collection<V>> asMap();

    @Override
    boolean equals(@NullableDecl Object object);
}
