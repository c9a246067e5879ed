/*
 * A live view of a Multimap that shows only the keys accepted by a predicate. containsKey, get and
 * removeAll test the predicate before they touch the backing multimap. The keySet, keys, asMap,
 * entries and values views wrap the matching views of the unfiltered multimap, so they follow its
 * later changes. Writes through accepted keys go straight to the backing multimap. For a rejected
 * key, get returns an empty set or list that throws on add, so a value can't be inserted under a
 * key the view hides.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@CompatibleAnnotation
public class FilteredKeyMultimap<K, V> extends AbstractMultimap<K, V> implements FilteredMultimap<K, V> {
    private static short[] decodeTable = {2998, 2989, 2986, 2992, 2985, 2977, 3045, 2987, 2976, 2995, 2976, 2999,
            3045, 2983, 2976, 3045, 2982, 2980, 2985, 2985, 2976, 2977};
    /**
     * Backing multimap; every read and write ends up here.
     */
    public final Multimap<K, V> unfiltered;
    /**
     * Decides which keys are visible; never null, because the constructor checks it.
     */
    public final Predicate<? super K> keyPredicate;

    public FilteredKeyMultimap(Multimap<K, V> unfiltered, Predicate<? super K> keyPredicate) {
        this.unfiltered = Preconditions2.checkNotNull(unfiltered);
        this.keyPredicate = Preconditions2.checkNotNull(keyPredicate);
    }

    @Override
    public Predicate<? super Map.Entry<K, V>> entryPredicate() {
        // Entry test that looks only at the key; EntryView uses it to filter the backing entries.
        return CollectionUtils.keyPredicateOnEntries(this.keyPredicate);
    }

    @Override
    public Collection<V> removeAll(Object key) {
        // An absent or rejected key leaves the backing multimap untouched and gives an empty
        // collection.
        return containsKey(key) ? this.unfiltered.removeAll(key) : emptyValues();
    }

    public Collection<V> emptyValues() {
        // The empty result matches the kind of backing multimap: a set for a SetMultimap, a list
        // otherwise.
        if (this.unfiltered instanceof SetMultimap) {
            return ImmutableSet.of();
        }
        return ImmutableList.of();
    }

    @Override
    public void clear() {
        // Works through the filtered key set, not the unfiltered multimap.
        keySet().clear();
    }

    @Override
    public boolean containsKey(@NullableDecl Object key) {
        // The key is tested for presence in the backing multimap first, so the unchecked cast to K
        // only reaches the predicate for keys that are actually stored.
        if (this.unfiltered.containsKey(key)) {
            return this.keyPredicate.apply((K) key);
        }
        return false;
    }

    @Override
    public Map<K, Collection<V>> createAsMap() {
        return CollectionUtils.filterKeys(this.unfiltered.asMap(), this.keyPredicate);
    }

    @Override
    public Collection<Map.Entry<K, V>> createEntries() {
        return new EntryView();
    }

    @Override
    public Set<K> createKeySet() {
        return Sets.filter(this.unfiltered.keySet(), this.keyPredicate);
    }

    @Override
    public Collection<V> get(K key) {
        if (this.keyPredicate.apply(key)) {
            // Returns the backing collection itself, so values added to it land in the unfiltered
            // multimap.
            return this.unfiltered.get(key);
        }
        if (this.unfiltered instanceof SetMultimap) {
            // The placeholder keeps the key so its add errors can name it.
            return new FilteredEmptySet<>(key);
        }
        return new FilteredEmptyList<>(key);
    }

    @Override
    public Multiset<K> createKeys() {
        return Multisets.filter(this.unfiltered.keys(), this.keyPredicate);
    }

    @Override
    public Collection<V> createValues() {
        return new FilteredMultimapValues<>(this);
    }

    @Override
    public Iterator<Map.Entry<K, V>> entryIterator() {
        // Entries are reached only through EntryView, so this iterator is never meant to be used.
        throw new AssertionError(decode(0, 22,3013));
    }

    @Override
    public Multimap<K, V> unfiltered() {
        return this.unfiltered;
    }

    @Override
    public int size() {
        // Adds up the value counts of the visible keys. For example, with a holding 2 values and b
        // holding 3, and only a accepted, the size is 2.
        int size = 0;
        for (Collection<V> collection : asMap().values()) {
            size = collection.size() + size;
        }
        return size;
    }

    /**
     * Entry collection restricted to accepted keys. Removal only deletes pairs whose key is
     * present and accepted.
     */
    public class EntryView extends ForwardingCollection<Map.Entry<K, V>> {
        @Override
        public Collection<Map.Entry<K, V>> delegate() {
            return Collections2.filter(FilteredKeyMultimap.this.unfiltered.entries(), FilteredKeyMultimap.this.entryPredicate());
        }

        @Override
        public boolean remove(@NullableDecl Object o) {
            if (o instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) o;
                // Checks the key in the same order as containsKey, presence first, then the
                // predicate.
                if (FilteredKeyMultimap.this.unfiltered.containsKey(entry.getKey()) && FilteredKeyMultimap.this.keyPredicate.apply((K) entry.getKey())) {
                    // Returns the backing multimap's result, which is false if that exact key and
                    // value pair is absent.
                    return FilteredKeyMultimap.this.unfiltered.remove(entry.getKey(), entry.getValue());
                }
            }
            return false;
        }
    }

    /**
     * Empty set returned by get for a rejected key. Reads see nothing, and both add methods throw
     * IllegalArgumentException with a message that ends with the key.
     */
    public static class FilteredEmptySet<K, V> extends ForwardingSet<V> {
        private static short[] decodeTable = {24597, 24635, 24615, 24702, 24634, 24625, 24635, 24621, 24702, 24624,
                24625, 24618, 24702, 24621, 24639, 24618, 24631, 24621, 24632, 24615, 24702, 24622, 24620, 24635, 24634,
                24631, 24637, 24639, 24618, 24635, 24676, 24702, -18002, -18048, -18020, -17979, -18047, -18038, -18048,
                -18026, -17979, -18037, -18038, -18031, -17979, -18026, -18044, -18031, -18036, -18026, -18045, -18020,
                -17979, -18027, -18025, -18048, -18047, -18036, -18042, -18044, -18031, -18048, -17953, -17979};
        public final K key;

        public FilteredEmptySet(K key2) {
            this.key = key2;
        }

        @Override
        public Set<V> delegate() {
            return Collections.emptySet();
        }

        @Override
        public boolean add(V value) {
            throw new IllegalArgumentException(decode(0, 32,24670) + this.key);
        }

        @Override
        public boolean addAll(Collection<? extends V> collection) {
            // A null collection fails this null check first. Any other collection, even an empty
            // one, then throws.
            Preconditions2.checkNotNull(collection);
            throw new IllegalArgumentException(decode(32, 64,-17947) + this.key);
        }

        // Decodes a string from decodeTable by XOR-ing the entries in [start, finish) with key.
        private static String decode(int start, int finish, int key) {
            int i = 0;
            int m = finish - start;
            char[] p = new char[m];
            while (i < m) {
                p[i] = (char) (decodeTable[start + i] ^ key);
                i++;
            }
            return new String(p);
        }
    }

    /**
     * Empty list returned by get for a rejected key. Every add path throws, after the index has
     * been checked against a size of 0.
     */
    public static class FilteredEmptyList<K, V> extends ForwardingList<V> {
        private static short[] decodeTable = {25252, 25226, 25238, 25295, 25227, 25216, 25226, 25244, 25295, 25217,
                25216, 25243, 25295, 25244, 25230, 25243, 25222, 25244, 25225, 25238, 25295, 25247, 25245, 25226, 25227,
                25222, 25228, 25230, 25243, 25226, 25301, 25295, -26455, -26489, -26469, -26430, -26490, -26483, -26489,
                -26479, -26430, -26484, -26483, -26474, -26430, -26479, -26493, -26474, -26485, -26479, -26492, -26469,
                -26430, -26478, -26480, -26489, -26490, -26485, -26495, -26493, -26474, -26489, -26408, -26430};
        public final K key;

        public FilteredEmptyList(K key2) {
            this.key = key2;
        }

        @Override
        public List<V> delegate() {
            return Collections.emptyList();
        }

        @Override
        public void add(int index, V value) {
            // Only index 0 passes this check, so any other index fails here before the
            // IllegalArgumentException below.
            Preconditions2.checkPositionIndex(index, 0);
            throw new IllegalArgumentException(decode(0, 32,25327) + this.key);
        }

        @Override
        public boolean add(V value) {
            // Never returns normally, because add(0, value) always throws.
            add(0, value);
            return true;
        }

        @Override
        @CanIgnoreReturnValue
        public boolean addAll(int index, Collection<? extends V> elements) {
            Preconditions2.checkNotNull(elements);
            Preconditions2.checkPositionIndex(index, 0);
            throw new IllegalArgumentException(decode(32, 64,-26398) + this.key);
        }

        @Override
        public boolean addAll(Collection<? extends V> collection) {
            // Goes through the indexed form, so the null check and the index check come first.
            return addAll(0, collection);
        }

        // Decodes a string from decodeTable by XOR-ing the entries in [start, finish) with key.
        private static String decode(int start, int finish, int key) {
            int i = 0;
            int m = finish - start;
            char[] p = new char[m];
            while (i < m) {
                p[i] = (char) (decodeTable[start + i] ^ key);
                i++;
            }
            return new String(p);
        }
    }

    // Decodes a string from decodeTable by XOR-ing the entries in [start, finish) with key.
    private static String decode(int start, int finish, int key) {
        // Builds finish minus start characters from decodeTable; an empty range gives an empty
        // string.
        int i = 0;
        int m = finish - start;
        char[] p = new char[m];
        while (i < m) {
            p[i] = (char) (decodeTable[start + i] ^ key);
            i++;
        }
        return new String(p);
    }
}
