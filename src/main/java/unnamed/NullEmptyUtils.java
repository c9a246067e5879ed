/*
 * Static helpers for null checks, null-tolerant equality, hashing and string conversion, and
 * emptiness tests across arrays, text, collections, maps, Android sparse containers and JSON
 * objects. The overload is chosen from the argument's static type: an argument typed Object goes
 * through the chain of instanceof tests in isEmpty(Object), while the typed overloads only test
 * for null and size. The constructor throws, so no instance can be made.
 */
package unnamed;

import android.os.Build;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class NullEmptyUtils {

    private static short[] encryptedChars = { 9462, 9379, 9440, 9442, 9453, 9380, 9463, 9379, 9450, 9453, 9456, 9463, 9442, 9453, 9463, 9450, 9442, 9463, 9446, 9379, 9454, 9446, 9389, 9389, 9389 };

    private static String decryptString(int startIndex, int endIndex, int key) {
        char[] chars = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; ++i) {
            chars[i] = (char) (encryptedChars[startIndex + i] ^ key);
        }
        return new String(chars);
    }

    public NullEmptyUtils() {
        // Any call, including one through reflection, throws.
        throw new UnsupportedOperationException(decryptString(0, 25, 9347));
    }

    public static <T> T requireNonNull(T obj) {
        return Objects.requireNonNull(obj);
    }

    public static <T> T requireNonNull(T obj, String message) {
        return Objects.requireNonNull(obj, message);
    }

    /**
     * The array itself is checked first, which catches a null passed for the whole varargs array.
     * Each element is then checked, so requireAllNonNull("a", null) throws a NullPointerException
     * at the second element.
     */
    public static void requireAllNonNull(Object... obj) {
        Objects.requireNonNull(obj);
        for (Object o : obj) {
            Objects.requireNonNull(o);
        }
    }

    public static String valueOf(Object obj) {
        // A null argument gives the text "null", whereas toStringOrDefault returns its fallback.
        return String.valueOf(obj);
    }

    public static String toStringOrDefault(Object obj, String defaultValue) {
        return obj != null ? obj.toString() : defaultValue;
    }

    public static <T> int compare(T a, T b, @NonNull Comparator<? super T> cmp) {
        // Identical references, including two nulls, give 0 without calling cmp; otherwise cmp
        // decides, so it must cope with one null argument.
        return (a == b) ? 0 : cmp.compare(a, b);
    }

    public static boolean equal(Object a, Object b) {
        // A null a equals only a null b; otherwise a's equals decides, so the result can differ
        // with the arguments swapped.
        return a == b || (a != null && a.equals(b));
    }

    public static <T> T firstNonNull(T first, T second) {
        return first != null ? first : second;
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    public static int hashCodeOrZero(Object object) {
        return (object != null) ? object.hashCode() : 0;
    }

    public static int hashAll(Object... values) {
        // A null array hashes to 0; otherwise each element's hash is combined in order, so the
        // same values in another order usually differ.
        return Arrays.hashCode(values);
    }

    public static boolean isNotEmpty(Object object) {
        return !isEmpty(object);
    }

    /**
     * The tests run in turn and the first match returns true. A non-empty array or any object of
     * none of these types, such as an Integer 0, counts as not empty. The text "  " is not empty
     * here, though isBlank holds for it.
     */
    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        if (object.getClass().isArray() && Array.getLength(object) == 0) {
            return true;
        }
        if (object instanceof CharSequence && object.toString().length() == 0) {
            return true;
        }
        if (object instanceof Collection && ((Collection<?>) object).isEmpty()) {
            return true;
        }
        if (object instanceof Map && ((Map<?, ?>) object).isEmpty()) {
            return true;
        }
        if (object instanceof SimpleArrayMap && ((SimpleArrayMap) object).isEmpty()) {
            return true;
        }
        if (object instanceof SparseArray && ((SparseArray<?>) object).size() == 0) {
            return true;
        }
        if (object instanceof SparseBooleanArray && ((SparseBooleanArray) object).size() == 0) {
            return true;
        }
        if (object instanceof SparseIntArray && ((SparseIntArray) object).size() == 0) {
            return true;
        }
        if (object instanceof SparseLongArray && ((SparseLongArray) object).size() == 0) {
            return true;
        }
        if (object instanceof androidx.collection.LongSparseArray && ((androidx.collection.LongSparseArray) object).size() == 0) {
            return true;
        }
        if (object instanceof LongSparseArray && ((LongSparseArray<?>) object).size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * A null or zero-length text is empty.
     */
    public static boolean isEmpty7(CharSequence text) {
        // Calls length directly, whereas isEmpty(CharSequence) measures the toString form.
        return text == null || text.length() == 0;
    }

    /** A null text or one of white space only is blank (utilcode's isTrimEmpty/isSpace). */
    public static boolean isBlank(CharSequence text) {
        // trim strips characters up to U+0020, so "\t \n" is blank but "a" is not.
        return text == null || text.toString().trim().isEmpty();
    }

    /** isNotEmpty(Collection) under the name the record models use. */
    public static boolean hasItems(Collection collection) {
        return isNotEmpty(collection);
    }

    public static boolean isNotEmpty(Collection collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(Collection collection) {
        // A null collection counts as empty.
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Map map) {
        return !isEmpty(map);
    }

    public static boolean isEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(androidx.collection.LongSparseArray hashBiMap) {
        return !isEmpty(hashBiMap);
    }

    public static boolean isEmpty(androidx.collection.LongSparseArray hashBiMap) {
        return hashBiMap == null || hashBiMap.size() == 0;
    }

    public static boolean isNotEmpty(SimpleArrayMap hashBiMap) {
        return !isEmpty(hashBiMap);
    }

    public static boolean isEmpty(SimpleArrayMap hashBiMap) {
        return hashBiMap == null || hashBiMap.isEmpty();
    }

    @RequiresApiLevel(api = Build.VERSION_CODES.JELLY_BEAN)
    public static boolean isNotEmpty(LongSparseArray sparseArray) {
        return !isEmpty(sparseArray);
    }

    @RequiresApiLevel(api = Build.VERSION_CODES.JELLY_BEAN)
    public static boolean isEmpty(LongSparseArray sparseArray) {
        return sparseArray == null || sparseArray.size() == 0;
    }

    public static boolean isNotEmpty(SparseArray sparseArray) {
        return !isEmpty(sparseArray);
    }

    public static boolean isEmpty(SparseArray sparseArray) {
        return sparseArray == null || sparseArray.size() == 0;
    }

    public static boolean isNotEmpty(SparseBooleanArray sparseBooleanArray) {
        return !isEmpty(sparseBooleanArray);
    }

    public static boolean isEmpty(SparseBooleanArray sparseBooleanArray) {
        return sparseBooleanArray == null || sparseBooleanArray.size() == 0;
    }

    public static boolean isNotEmpty(SparseIntArray sparseIntArray) {
        return !isEmpty(sparseIntArray);
    }

    public static boolean isEmpty(SparseIntArray sparseIntArray) {
        return sparseIntArray == null || sparseIntArray.size() == 0;
    }

    @RequiresApiLevel(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean isNotEmpty(SparseLongArray sparseLongArray) {
        return !isEmpty(sparseLongArray);
    }

    @RequiresApiLevel(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean isEmpty(SparseLongArray sparseLongArray) {
        return sparseLongArray == null || sparseLongArray.size() == 0;
    }

    public static boolean isNotEmpty(CharSequence charSequence) {
        return !isEmpty(charSequence);
    }

    public static boolean isEmpty(CharSequence charSequence) {
        // Measures the string form, which matches length() for ordinary CharSequence types.
        return charSequence == null || charSequence.toString().length() == 0;
    }

    /** True for a string with at least one non-blank character. */
    public static boolean hasText(String text) {
        // "  a " gives true, while "   " and null give false.
        return text != null && text.trim().length() > 0;
    }

    /** isNotEmpty(Collection) under the name list callers use. */
    public static boolean isNotEmptyList(List<?> list) {
        // The List argument resolves to the Collection overload, the most specific match.
        return isNotEmpty(list);
    }

    /** isEmpty(Collection) under the name some callers use. */
    /** isEmpty under the name the chart view models use for text. */
    public static boolean isEmptyString(String text) {
        // The cast picks the CharSequence overload, so null and "" are empty.
        return isEmpty((CharSequence) text);
    }

    /** isEmpty under the name the chart view models use for lists. */
    public static boolean isEmptyList(List<?> list) {
        // The cast picks the Collection overload rather than isEmpty(Object), so only null and
        // size count.
        return isEmpty((Collection) list);
    }

    public static boolean isEmpty5(Collection collection) {
        return isEmpty(collection);
    }

    /** Whether the JSON object holds any key. */
    public static boolean isNotEmptyObject(org.json.JSONObject object) {
        // JSONObject.length counts the keys; null gives false.
        return object != null && object.length() > 0;
    }

    /** isNotEmpty(Collection) under the name some callers use. */
    public static boolean isNotEmptyList(Collection collection) {
        // A List argument picks isNotEmptyList(List) as the more specific overload; both return
        // the same result.
        return !isEmpty(collection);
    }
}
