/*
 * Null-tolerant helpers for collections and JSON arrays; most methods turn a null or empty
 * collection, and often a null transformer, into an empty result instead of throwing. Transformer
 * is the single callback used for mapping, filtering, grouping, joining and early-exit iteration.
 * The join overloads all lead to the five-argument version, and String.valueOf is supplied when no
 * transformer is given.
 */
package com.qiyukf.nimlib.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CollectionUtils {
    private static short[] encodedTable = new short[] {8715, 8711};

    // Decodes table entries [from, len) by XOR with k
    private static String decode(int from, int len, int k) {
        char[] out = new char[len - from];
        for (int i = 0; i < len - from; i++) {
            out[i] = (char) (encodedTable[from + i] ^ k);
        }
        return new String(out);
    }

    /**
     * Predicate uses in this class compare the result with Boolean.TRUE or Boolean.FALSE only, so
     * a null result counts as neither.
     */
    public interface Transformer<T, S> {
        S transform(T input);
    }

    /**
     * The element is added even when null, giving a one-element set that holds null.
     */
    public static <T> HashSet<T> singletonSet(@Nullable T element) {
        HashSet<T> set = new HashSet<>();
        set.add(element);
        return set;
    }

    /**
     * Presized to one slot; a null element is stored as is.
     */
    public static <T> ArrayList<T> singletonList(@Nullable T element) {
        ArrayList<T> list = new ArrayList<>(1);
        list.add(element);
        return list;
    }

    /**
     * Keeps null transformer results, since skipNulls is passed as false.
     */
    @NonNull
    public static <T, S> ArrayList<S> transformList(Collection<T> list, CollectionUtils.Transformer<T, S> transformer) {
        return transformList(list, false, transformer);
    }

    /**
     * Returns a new list in the collection's iteration order. With skipNulls true, null results
     * are dropped, so the list can be shorter than the input. A null or empty collection, or a
     * null transformer, gives an empty list.
     */
    @NonNull
    public static <T, S> ArrayList<S> transformList(Collection<T> collection, boolean skipNulls, CollectionUtils.Transformer<T, S> transformer) {
        if (isCollectionEmpty(collection) || transformer == null) {
            return new ArrayList<>(0);
        }
        ArrayList<S> result = new ArrayList<>(collection.size());
        for (T item : collection) {
            S transformed = transformer.transform(item);
            if (skipNulls && transformed == null) {
                continue;
            }
            result.add(transformed);
        }
        return result;
    }

    public static HashSet<String> toStringSet(@Nullable JSONArray array) {
        // Entries that getString cannot read are logged and skipped, and duplicates collapse, so
        // the set can hold fewer items than the array.
        if (array == null || array.length() == 0) {
            return new HashSet<>(0);
        }
        HashSet<String> set = new HashSet<>(array.length());
        int index = 0;
        for (int length = array.length(); index < length; index++) {
            String value;
            try {
                value = array.getString(index);
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }
            set.add(value);
        }
        return set;
    }

    public static <T> boolean isCollectionEmpty(Collection<T> collection) {
        return null == collection || collection.isEmpty();
    }

    // Stops at the first element for which the transformer returns FALSE
    public static <T> void forEachWhileTrue(Collection<T> collection, Transformer<T, Boolean> transformer) {
        // A null result does not end the loop; only Boolean.FALSE does.
        if (!isCollectionEmpty(collection) && transformer != null) {
            for (T t : collection) {
                if (Boolean.FALSE.equals(transformer.transform(t))) {
                    break;
                }
            }
        }
    }

    public static <T> boolean isNotEmpty(Collection<T> collection) {
        return null != collection && !collection.isEmpty();
    }

    public static <T> int size(Collection<T> collection) {
        if (collection == null) {
            return 0;
        }
        return collection.size();
    }

    /**
     * Keeps elements whose result is Boolean.TRUE, in encounter order; null and FALSE results drop
     * the element.
     */
    @NonNull
    public static <T> List<T> filter(Collection<T> collection, Transformer<T, Boolean> transformer) {
        if (!isCollectionEmpty(collection) && transformer != null) {
            ArrayList<T> r = new ArrayList<>();
            for (T t : collection) {
                if (Boolean.TRUE.equals(transformer.transform(t))) {
                    r.add(t);
                }
            }
            return r;
        } else {
            return new ArrayList<>(0);
        }
    }

    public static <T> String join(Collection<T> collection, String separator) {
        return join(collection, separator, String::valueOf);
    }

    /**
     * Goes through String.valueOf, so a null element appears as the text "null".
     */
    public static <T> String joinWithDefaultSeparator(Collection<T> collection) {
        return join(collection, decode(0, 2, 8743));
    }

    public static <T> String join(Collection<T> collection, String separator, Transformer<T, String> transformer) {
        return join(collection, separator, "", "", transformer);
    }

    /**
     * Each item is preceded by the separator and substring cuts the leading one off, e.g. [1, 2]
     * with "," builds ",1,2" and returns prefix + "1,2" + suffix. A null or empty collection gives
     * just prefix + suffix. The transformer must be non-null once the collection has elements.
     */
    public static <T> String join(Collection<T> collection, String separator, String prefix, String suffix, Transformer<T, String> transformer) {
        StringBuilder builder = new StringBuilder();
        if (isCollectionEmpty(collection)) {
            return prefix + suffix;
        }
        for (T item : collection) {
            builder.append(separator);
            builder.append(transformer.transform(item));
        }
        return prefix + builder.substring(separator.length()) + suffix;
    }

    /**
     * Each list keeps its elements in encounter order. Elements whose key is null are left out of
     * the map entirely.
     */
    public static <T, S> HashMap<S, ArrayList<T>> groupBy(Collection<T> collection, Transformer<T, S> transformer) {
        if (isCollectionEmpty(collection) || transformer == null) {
            return new HashMap<>(0);
        }
        HashMap<S, ArrayList<T>> map = new HashMap<>();
        for (T t : collection) {
            S s = transformer.transform(t);
            if (s != null) {
                ArrayList<T> list = map.get(s);
                if (null == list) {
                    list = new ArrayList<>();
                    map.put(s, list);
                }
                list.add(t);
            }
        }
        return map;
    }

    // True when a non-null element matches
    public static <T> boolean anyMatch(Collection<T> collection, Transformer<T, Boolean> transformer) {
        // Stops at the first Boolean.TRUE result, so later elements are never passed to the
        // transformer; null and FALSE results move on to the next element.
        T found = null;
        if (!isCollectionEmpty(collection) && transformer != null) {
            Iterator<T> iterator = collection.iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                T item = iterator.next();
                if (!Boolean.TRUE.equals(transformer.transform(item))) {
                    continue;
                }
                found = item;
                break;
            } while (true);
        }
        return found != null;
    }
}
