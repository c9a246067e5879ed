/*
 * A map from type tokens to instances of those types, backed by a HashMap. Entries are added only
 * through putInstance and putTyped, which pair each key with a value of its own type. The untyped
 * put and putAll always throw, and entrySet wraps entries so their values cannot be replaced.
 * Lookups rely on that pairing to cast values back to the key's type.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.ForwardingMap;
import com.google.common.collect.ForwardingMapEntry;
import com.google.common.collect.ForwardingSet;
import com.google.common.collect.Iterators;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.Immutable;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@Immutable
public final class TypeInstanceMap<B> extends ForwardingMap<TypeToken2<? extends B>, B> implements TypeToInstanceMap<B> {
   private static short[] ENCODED_DATA = {25256, 25236, 25245, 25241, 25227, 25245, 25304, 25229, 25227, 25245, 25304, 25224, 25229, 25228, 25265, 25238, 25227, 25228, 25241, 25238, 25243, 25245, 25296, 25297, 25304, 25233, 25238, 25227, 25228, 25245, 25241, 25244, 25302, 2320, 2348, 2341, 2337, 2355, 2341, 2400, 2357, 2355, 2341, 2400, 2352, 2357, 2356, 2313, 2350, 2355, 2356, 2337, 2350, 2339, 2341, 2408, 2409, 2400, 2345, 2350, 2355, 2356, 2341, 2337, 2340, 2414};
   /**
    * Each value is of its key's type, as long as entries arrive only through the typed put
    * methods.
    */
   public final Map<TypeToken2<? extends B>, B> backingMap = CollectionUtils.newHashMap();

   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(ENCODED_DATA[start + i] ^ key);
      }

      return new String(chars);
   }

   @NullableDecl
   public final <T extends B> T getInternal(TypeToken2<T> type) {
      // This cast is unchecked. It holds because the typed puts stored a value of type T under
      // this key.
      return (T)this.backingMap.get(type);
   }

   @NullableDecl
   public final <T extends B> T putInternal(TypeToken2<T> type, @NullableDecl T value) {
      return (T)this.backingMap.put(type, value);
   }

   @Override
   public Set<Map.Entry<TypeToken2<? extends B>, B>> entrySet() {
      // Wrapping stops entry.setValue from placing a wrongly typed value under a key.
      return TypeInstanceMap.UnmodifiableEntry.unmodifiableEntrySet(super.entrySet());
   }

   @Override
   @NullableDecl
   public <T extends B> T getInstance(Class<T> type) {
      // The Class is turned into a token, so getInstance(String.class) finds what
      // putInstance(String.class, value) stored.
      return this.getInternal(TypeToken2.of(type));
   }

   @Override
   public Map<TypeToken2<? extends B>, B> delegate() {
      return this.backingMap;
   }

   @Override
   @Deprecated
   public void putAll(Map<? extends TypeToken2<? extends B>, ? extends B> map) {
      throw new UnsupportedOperationException(decode(0, 33, 25336));
   }

   @Override
   @NullableDecl
   public <T extends B> T getTyped(TypeToken2<T> type) {
      // The token passes through rejectTypeVariables just as in putTyped, so both methods use the
      // same form of key.
      return this.getInternal(type.rejectTypeVariables());
   }

   @Override
   @CanIgnoreReturnValue
   @NullableDecl
   public <T extends B> T putTyped(TypeToken2<T> type, @NullableDecl T value) {
      return this.putInternal(type.rejectTypeVariables(), value);
   }

   @Override
   @Deprecated
   @CanIgnoreReturnValue
   public B put(TypeToken2<? extends B> type, B value) {
      // An untyped put could pair a key with a value of another type, so it always throws.
      throw new UnsupportedOperationException(decode(33, 66, 2368));
   }

   @Override
   @CanIgnoreReturnValue
   @NullableDecl
   public <T extends B> T putInstance(Class<T> type, @NullableDecl T value) {
      return this.putInternal(TypeToken2.of(type), value);
   }

   /**
    * Forwards reads to the wrapped entry and refuses setValue.
    */
   public static final class UnmodifiableEntry<K, V> extends ForwardingMapEntry<K, V> {
      public final Map.Entry<K, V> entry;

      public UnmodifiableEntry(Map.Entry<K, V> entry) {
         this.entry = Preconditions2.checkNotNull(entry);
      }

      public static <K, V> Iterator<Map.Entry<K, V>> unmodifiableEntryIterator(Iterator<Map.Entry<K, V>> iterator) {
         // Iterators.transform wraps each entry lazily as the iteration reaches it. Removal
         // through the iterator still reaches the backing set.
         return Iterators.transform(iterator, new Function<Map.Entry<K, V>, Map.Entry<K, V>>() {
            @Override
            public Map.Entry<K, V> apply(Map.Entry<K, V> entry) {
               return new TypeInstanceMap.UnmodifiableEntry<>(entry);
            }
         });
      }

      public static <K, V> Set<Map.Entry<K, V>> unmodifiableEntrySet(final Set<Map.Entry<K, V>> entries) {
         return new ForwardingSet<Map.Entry<K, V>>() {
            @Override
            public Set<Map.Entry<K, V>> delegate() {
               return entries;
            }

            @Override
            public Iterator<Map.Entry<K, V>> iterator() {
               return unmodifiableEntryIterator(super.iterator());
            }

            @Override
            public Object[] toArray() {
               // standardToArray builds the array by iterating this set, so toArray also returns
               // wrapped entries rather than the raw ones.
               return this.standardToArray();
            }

            @Override
            public <T> T[] toArray(T[] array) {
               return this.standardToArray(array);
            }
         };
      }

      @Override
      public Map.Entry<K, V> delegate() {
         return this.entry;
      }

      @Override
      public V setValue(V value) {
         throw new UnsupportedOperationException();
      }
   }
}
