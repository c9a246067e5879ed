/*
 * Stores one value per neighbouring node in a plain map, so predecessors and successors are the
 * same key set, as for undirected adjacency. All reads and writes go straight to backingMap;
 * removeNode and setValue just discard the previous value that removeValue and putValue return.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class NodeValueMap<N , V> implements NodeValueStore<N , V> {
    public final Map<N , V> backingMap;

    public NodeValueMap(Map<N , V> backingMap) {
        this.backingMap = Preconditions2.checkNotNull(backingMap);
    }

    public static <N , V> NodeValueMap<N , V> create() {
        // Capacity 2 with load factor 1.0 keeps small neighbour maps compact.
        return new NodeValueMap<N , V>(new HashMap<N , V>(2 , 1.0f));
    }

    public static <N , V> NodeValueMap<N , V> copyOf(Map<N , V> nodeValueMap) {
        return new NodeValueMap<N , V>(ImmutableMaps.copyOf(nodeValueMap));
    }

    @Override
    public Set<N> predecessorNodes() {
        return nodes();
    }

    @Override
    public Set<N> successorNodes() {
        return nodes();
    }

    @Override
    public Set<N> nodes() {
        // A read-only view that still reflects later puts and removals.
        return Collections.unmodifiableSet(backingMap.keySet());
    }

    @Override
    public V getValue(N node) {
        return backingMap.get(node);
    }

    @Override
    public V removeValue(N node) {
        return backingMap.remove(node);
    }

    @Override
    public void removeNode(N node) {
        removeValue(node);
    }

    @Override
    public V putValue(N node , V value) {
        return backingMap.put(node , value);
    }

    @Override
    public void setValue(N node , V value) {
        putValue(node , value);
    }

}
