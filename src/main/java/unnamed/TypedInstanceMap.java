/*
 * Map from Class keys to values that must be instances of their key, with primitive keys boxed
 * first. Every write path it overrides runs the value through checkedCast: put, putAll, and
 * setValue on entries from entrySet's iterator. putInstance and getInstance also cast their
 * results to the requested type. Serialization writes a SerializedForm that holds the delegate,
 * and readResolve wraps that map again.
 */
package unnamed;

import com.google.common.collect.ClassToInstanceMap;
import com.google.common.collect.ForwardingMap;
import com.google.common.collect.ForwardingMapEntry;
import com.google.common.collect.ForwardingSet;
import com.google.common.primitives.Primitives;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

@GwtIncompatible
public final class TypedInstanceMap<B> extends ForwardingMap<Class<? extends B>, B> implements ClassToInstanceMap<B>, Serializable {
    public final Map<Class<? extends B>, B> delegate;

    public TypedInstanceMap(Map<Class<? extends B>, B> map) {
        // Entries already in the map are not checked when it is wrapped.
        this.delegate = Preconditions2.checkNotNull(map);
    }

    /**
     * Primitive keys accept boxed values: checkedCast(int.class, 5) casts through Integer.class
     * and returns 5.
     */
    @CanIgnoreReturnValue
    public static <B, T extends B> T checkedCast(Class<T> cls, B b) {
        // The cast uses the class returned by Primitives.wrap(cls). A null value passes Class.cast
        // unchanged, and a mismatched value throws ClassCastException.
        return Primitives.wrap(cls).cast(b);
    }

    public static <B> Map.Entry<Class<? extends B>, B> typedEntry(final Map.Entry<Class<? extends B>, B> entry) {
        // Reads pass straight through; setValue checks the new value against this entry's key
        // before writing it to the underlying entry.
        return new ForwardingMapEntry<Class<? extends B>, B>() {
            @Override
            public Map.Entry<Class<? extends B>, B> delegate() {
                return entry;
            }

            @Override
            public B setValue(B b) {
                // A mismatched value throws ClassCastException before the underlying entry is
                // changed.
                return super.setValue((B) TypedInstanceMap.checkedValue((Class) getKey(), b));
            }
        };
    }

    public static <B> TypedInstanceMap<B> newEmpty() {
        // HashMap-backed, so iteration follows no fixed order.
        return new TypedInstanceMap<>(new HashMap<>());
    }

    public static <B> TypedInstanceMap<B> newFromMap(Map<Class<? extends B>, B> map) {
        return new TypedInstanceMap<>(map);
    }

    private Object writeReplace() {
        // Serialization writes a SerializedForm holding the delegate instead of this object.
        return new SerializedForm<>(delegate());
    }

    public static Object checkedValue(Class cls, Object obj) {
        return checkedCast(cls, obj);
    }

    @Override
    @CanIgnoreReturnValue
    public B put(Class<? extends B> cls, B b) {
        // The cast runs before super.put, so a wrong-typed value throws and leaves the map
        // unchanged; the previous value is returned.
        return super.put(cls, checkedCast(cls, b));
    }

    @Override
    public Set<Map.Entry<Class<? extends B>, B>> entrySet() {
        return new ForwardingSet<Map.Entry<Class<? extends B>, B>>() {
            @Override
            public Set<Map.Entry<Class<? extends B>, B>> delegate() {
                return TypedInstanceMap.this.delegate().entrySet();
            }

            @Override
            public Iterator<Map.Entry<Class<? extends B>, B>> iterator() {
                // Wraps each entry so that setValue during iteration is also checked.
                return new ForwardingIterator<Map.Entry<Class<? extends B>, B>, Map.Entry<Class<? extends B>, B>>(delegate().iterator()) {
                    @Override
                    public Map.Entry<Class<? extends B>, B> transform(Map.Entry<Class<? extends B>, B> entry) {
                        return TypedInstanceMap.typedEntry(entry);
                    }
                };
            }

            @Override
            public Object[] toArray() {
                // Builds the array from this set's own iteration instead of delegating toArray.
                return standardToArray();
            }

            @Override
            public <T> T[] toArray(T[] tArr) {
                return standardToArray(tArr);
            }
        };
    }

    @Override
    @CanIgnoreReturnValue
    public <T extends B> T putInstance(Class<T> cls, T t) {
        // put returns the previous value or null, and that result is cast to T.
        return checkedCast(cls, put(cls, (B) t));
    }

    @Override
    public <T extends B> T getInstance(Class<T> cls) {
        // A missing key gives null, which passes the cast unchanged.
        return checkedCast(cls, get(cls));
    }

    @Override
    public Map<Class<? extends B>, B> delegate() {
        return this.delegate;
    }

    @Override
    public void putAll(Map<? extends Class<? extends B>, ? extends B> map) {
        // The copy is one snapshot that is both checked and inserted, in the source map's
        // iteration order.
        LinkedHashMap linkedHashMap = new LinkedHashMap(map);
        // Every value is checked before any of them is inserted
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            checkedCast((Class) entry.getKey(), entry.getValue());
        }
        super.putAll(linkedHashMap);
    }

    public static final class SerializedForm<B> implements Serializable {
        private static final long serialVersionUID = 0;
        public final Map<Class<? extends B>, B> delegate;

        public SerializedForm(Map<Class<? extends B>, B> map) {
            this.delegate = map;
        }

        /**
         * The delegate is wrapped again without re-checking its entries.
         */
        public Object readResolve() {
            return TypedInstanceMap.newFromMap(this.delegate);
        }
    }
}
