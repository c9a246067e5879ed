/*
 * Casts to the java.util collection interfaces in three layers: isX predicates that only answer,
 * asX methods that check the marker rule and throw, and castX methods that do the raw cast. Each
 * asX calls its castX only after the marker check passes. The Named variants use the caller's text
 * as the whole failure message. The others build the message with throwBadCast from the object's
 * class and a target description decoded from the shared table. A separate tagOf/isTagged/checkTag
 * path checks function-like objects by a numeric tag, and null passes every asX, castX and
 * checkTag method unchanged.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Cast helpers for collection types. An object carrying MappedTypeMarker is rejected unless it
 * also carries the matching mutable marker. Cast failures are rethrown after passing through
 * Intrinsics.sanitizeStackTrace.
 */
public class CastChecks {
    /**
     * Character table shared by every message in the class; decode reads slices of it, so each
     * start/end pair passed to decode must stay in step with this layout.
     */
    private static short[] encoded = {5164, 5175, 5166, 5166, 4444, 4383, 4381, 4370, 4370, 4371, 4360, 4444, 4382, 4377, 4444, 4383, 4381, 4367, 4360, 4444, 4360, 4371, 4444, 2704, 2708, 2703, 2711, 2706, 2709, 2773, 2712, 2708, 2711, 2711, 2718, 2712, 2703, 2706, 2708, 2709, 2696, 2773, 2742, 2702, 2703, 2714, 2713, 2711, 2718, 2744, 2708, 2711, 2711, 2718, 2712, 2703, 2706, 2708, 2709, 2159, 2155, 2160, 2152, 2157, 2154, 2090, 2151, 2155, 2152, 2152, 2145, 2151, 2160, 2157, 2155, 2154, 2167, 2090, 2121, 2161, 2160, 2149, 2150, 2152, 2145, 2125, 2160, 2145, 2166, 2149, 2150, 2152, 2145, 1581, 1577, 1586, 1578, 1583, 1576, 1640, 1573, 1577, 1578, 1578, 1571, 1573, 1586, 1583, 1577, 1576, 1589, 1640, 1547, 1587, 1586, 1575, 1572, 1578, 1571, 1551, 1586, 1571, 1588, 1575, 1586, 1577, 1588, 1362, 1366, 1357, 1365, 1360, 1367, 1303, 1370, 1366, 1365, 1365, 1372, 1370, 1357, 1360, 1366, 1367, 1354, 1303, 1396, 1356, 1357, 1368, 1371, 1365, 1372, 1397, 1360, 1354, 1357, 8323, 8327, 8348, 8324, 8321, 8326, 8390, 8331, 8327, 8324, 8324, 8333, 8331, 8348, 8321, 8327, 8326, 8347, 8390, 8357, 8349, 8348, 8329, 8330, 8324, 8333, 8356, 8321, 8347, 8348, 8353, 8348, 8333, 8346, 8329, 8348, 8327, 8346, 532, 528, 523, 531, 534, 529, 593, 540, 528, 531, 531, 538, 540, 523, 534, 528, 529, 524, 593, 562, 522, 523, 542, 541, 531, 538, 562, 542, 527, 3285, 3281, 3274, 3282, 3287, 3280, 3216, 3293, 3281, 3282, 3282, 3291, 3293, 3274, 3287, 3281, 3280, 3277, 3216, 3315, 3275, 3274, 3295, 3292, 3282, 3291, 3315, 3295, 3278, 3216, 3315, 3275, 3274, 3295, 3292, 3282, 3291, 3323, 3280, 3274, 3276, 3271, 644, 640, 667, 643, 646, 641, 705, 652, 640, 643, 643, 650, 652, 667, 646, 640, 641, 668, 705, 674, 666, 667, 654, 653, 643, 650, 700, 650, 667, 1757, 1753, 1730, 1754, 1759, 1752, 1688, 1756, 1728, 1755, 1688, 1744, 1731, 1752, 1749, 1730, 1759, 1753, 1752, 1733, 1688, 1776, 1731, 1752, 1749, 1730, 1759, 1753, 1752};

    // Decodes a slice of the encoded table with the given XOR mask.
    private static String decode(int start, int end, int mask) {
        // Length is end minus start: start greater than end makes the size negative and throws,
        // and an end past the table throws on the read below.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // Each output char is the table value XORed with the mask and narrowed back to 16
            // bits.
            chars[index] = (char) (encoded[start + index] ^ mask);
        }
        return new String(chars);
    }

    // Maps a known function type to its tag; -1 if none matches.
    public static int tagOf(Object obj) {
        // Checked first, so a CountedResult reports its own count even if it also implements one
        // of the types below.
        if (obj instanceof CountedResult) {
            return ((CountedResult) obj).getCount();
        }
        if (obj instanceof ClearFunction) {
            return 0;
        }
        // Checks run in this fixed order and the first match wins; for example, an object
        // implementing both Function1 and QuadFunction, and none of the two earlier types, yields
        // 1, not 4.
        if (obj instanceof Function1) {
            return 1;
        }
        if (obj instanceof wm3) {
            return 2;
        }
        if (obj instanceof zm3) {
            return 3;
        }
        if (obj instanceof QuadFunction) {
            return 4;
        }
        if (obj instanceof LongTag) {
            return 5;
        }
        if (obj instanceof in3) {
            return 6;
        }
        if (obj instanceof DoubleTag) {
            return 7;
        }
        if (obj instanceof CharTag) {
            return 8;
        }
        if (obj instanceof StringTag) {
            return 9;
        }
        if (obj instanceof ArrayTag) {
            return 10;
        }
        if (obj instanceof ObjectTag) {
            return 11;
        }
        if (obj instanceof ListTag) {
            return 12;
        }
        if (obj instanceof MapTag) {
            return 13;
        }
        if (obj instanceof SetTag) {
            return 14;
        }
        if (obj instanceof EnumTag) {
            return 15;
        }
        if (obj instanceof RecordTag) {
            return 16;
        }
        if (obj instanceof OptionalTag) {
            return 17;
        }
        if (obj instanceof ErrorTag) {
            return 18;
        }
        if (obj instanceof StreamTag) {
            return 19;
        }
        if (obj instanceof IteratorTag) {
            return 20;
        }
        if (obj instanceof IterableTag) {
            return 21;
        }
        // An object that matches none of the checks yields -1, and so does null, since instanceof
        // is false for null.
        return obj instanceof ClassTag ? 22 : -1;
    }

    public static boolean isTagged(Object obj, int i) {
        // The Producer check comes first, so a non-Producer fails even when its tag matches: a
        // plain Function1 with i = 1 gives false, while a Producer that is a Function1 and none of
        // the earlier types gives true.
        return (obj instanceof Producer) && tagOf(obj) == i;
    }

    public static boolean isCollectionLike(Object obj) {
        // True for any Collection except one carrying MappedTypeMarker without
        // MutableCollectionMarker, and false for null; the isX predicates below apply the same
        // rule with their own interface and mutable marker.
        return (obj instanceof Collection) && (!(obj instanceof MappedTypeMarker) || (obj instanceof MutableCollectionMarker));
    }

    public static boolean isIterableLike(Object obj) {
        return (obj instanceof Iterable) && (!(obj instanceof MappedTypeMarker) || (obj instanceof MutableIterableMarker));
    }

    public static boolean isIteratorLike(Object obj) {
        return (obj instanceof Iterator) && (!(obj instanceof MappedTypeMarker) || (obj instanceof MutableIteratorMarker));
    }

    public static boolean isListLike(Object obj) {
        return (obj instanceof List) && (!(obj instanceof MappedTypeMarker) || (obj instanceof MutableListMarker));
    }

    public static boolean isListIteratorLike(Object obj) {
        return (obj instanceof ListIterator) && (!(obj instanceof MappedTypeMarker) || (obj instanceof MutableListIteratorMarker));
    }

    public static boolean isMapLike(Object obj) {
        return (obj instanceof Map) && (!(obj instanceof MappedTypeMarker) || (obj instanceof MutableMapMarker));
    }

    public static boolean isMapEntryLike(Object obj) {
        // Entries are checked against the marker nested in MutableMapMarker, not a top-level one.
        return (obj instanceof Map.Entry) && (!(obj instanceof MappedTypeMarker) || (obj instanceof MutableMapMarker.MutableMapEntryMarker));
    }

    public static boolean isSetLike(Object obj) {
        return (obj instanceof Set) && (!(obj instanceof MappedTypeMarker) || (obj instanceof MutableSetMarker));
    }

    public static <T extends Throwable> T sanitizeException(T throwable) {
        // Passes the throwable and this class's name to Intrinsics.sanitizeStackTrace and returns the
        // result typed as T.
        return Intrinsics.sanitizeStackTrace(throwable, CastChecks.class.getName());
    }

    public static ClassCastException sanitizeCastException(ClassCastException classCastException) {
        // Always ends by throwing; the ClassCastException return type lets callers write throw
        // sanitizeCastException(e), so the compiler treats that path as finished.
        throw sanitizeException(classCastException);
    }

    public static void throwBadCast(Object obj, String str) {
        StringBuilder sb = new StringBuilder();
        // Null is described by a fixed decoded text, since calling getClass on null would fail.
        sb.append(obj == null ? decode(0, 4, 5186) : obj.getClass().getName());
        sb.append(decode(4, 23, 4476));
        sb.append(str);
        // The message is the class name, then a decoded separator, then str, in that order.
        throwCastError(sb.toString());
    }

    public static void throwCastError(String str) {
        // The exception is created here so that it is sanitized before it propagates.
        throw sanitizeCastException(new ClassCastException(str));
    }

    public static Collection asCollection(Object obj) {
        // Rejects a marked read-only object before casting. A non-null object that is not a
        // Collection passes this check and fails in castCollection with the JVM's own message,
        // while null passes both steps and is returned.
        if ((obj instanceof MappedTypeMarker) && !(obj instanceof MutableCollectionMarker)) {
            throwBadCast(obj, decode(23, 59, 2811));
        }
        return castCollection(obj);
    }

    public static Collection asCollectionNamed(Object obj, String str) {
        // Same check as asCollection, but the caller's str becomes the entire exception message.
        if ((obj instanceof MappedTypeMarker) && !(obj instanceof MutableCollectionMarker)) {
            throwCastError(str);
        }
        return castCollection(obj);
    }

    public static Iterable asIterable(Object obj) {
        if ((obj instanceof MappedTypeMarker) && !(obj instanceof MutableIterableMarker)) {
            throwBadCast(obj, decode(59, 93, 2052));
        }
        return castIterable(obj);
    }

    public static Iterable asIterableNamed(Object obj, String str) {
        if ((obj instanceof MappedTypeMarker) && !(obj instanceof MutableIterableMarker)) {
            throwCastError(str);
        }
        return castIterable(obj);
    }

    public static Iterator asIterator(Object obj) {
        if ((obj instanceof MappedTypeMarker) && !(obj instanceof MutableIteratorMarker)) {
            throwBadCast(obj, decode(93, 127, 1606));
        }
        return castIterator(obj);
    }

    public static Iterator asIteratorNamed(Object obj, String str) {
        if ((obj instanceof MappedTypeMarker) && !(obj instanceof MutableIteratorMarker)) {
            throwCastError(str);
        }
        return castIterator(obj);
    }

    public static List asList(Object obj) {
        if ((obj instanceof MappedTypeMarker) && !(obj instanceof MutableListMarker)) {
            throwBadCast(obj, decode(127, 157, 1337));
        }
        return castList(obj);
    }

    public static List asListNamed(Object obj, String str) {
        if ((obj instanceof MappedTypeMarker) && !(obj instanceof MutableListMarker)) {
            throwCastError(str);
        }
        return castList(obj);
    }

    public static ListIterator asListIterator(Object obj) {
        if ((obj instanceof MappedTypeMarker) && !(obj instanceof MutableListIteratorMarker)) {
            throwBadCast(obj, decode(157, 195, 8424));
        }
        return castListIterator(obj);
    }

    public static ListIterator asListIteratorNamed(Object obj, String str) {
        if ((obj instanceof MappedTypeMarker) && !(obj instanceof MutableListIteratorMarker)) {
            throwCastError(str);
        }
        return castListIterator(obj);
    }

    public static Map asMap(Object obj) {
        if ((obj instanceof MappedTypeMarker) && !(obj instanceof MutableMapMarker)) {
            throwBadCast(obj, decode(195, 224, 639));
        }
        return castMap(obj);
    }

    public static Map asMapNamed(Object obj, String str) {
        if ((obj instanceof MappedTypeMarker) && !(obj instanceof MutableMapMarker)) {
            throwCastError(str);
        }
        return castMap(obj);
    }

    public static Map.Entry asMapEntry(Object obj) {
        // Same pattern as asCollection, using the nested map-entry marker as the allowed mutable
        // type.
        if ((obj instanceof MappedTypeMarker) && !(obj instanceof MutableMapMarker.MutableMapEntryMarker)) {
            throwBadCast(obj, decode(224, 266, 3262));
        }
        return castMapEntry(obj);
    }

    public static Map.Entry asMapEntryNamed(Object obj, String str) {
        if ((obj instanceof MappedTypeMarker) && !(obj instanceof MutableMapMarker.MutableMapEntryMarker)) {
            throwCastError(str);
        }
        return castMapEntry(obj);
    }

    public static Set asSet(Object obj) {
        if ((obj instanceof MappedTypeMarker) && !(obj instanceof MutableSetMarker)) {
            // Last of the asX methods; the rejection message comes from its own decoded slice.
            throwBadCast(obj, decode(266, 295, 751));
        }
        return castSet(obj);
    }

    public static Set asSetNamed(Object obj, String str) {
        if ((obj instanceof MappedTypeMarker) && !(obj instanceof MutableSetMarker)) {
            throwCastError(str);
        }
        return castSet(obj);
    }

    public static Object checkTag(Object obj, int i) {
        // Null is accepted whatever the tag. A non-null object must be a Producer whose tagOf
        // equals i, so i = 2 with a Producer that is only a Function1 (tag 1) fails.
        if (obj != null && !isTagged(obj, i)) {
            StringBuilder sb = new StringBuilder();
            // The text is a decoded prefix followed by the expected tag number; throwBadCast then
            // puts the object's class name and separator in front.
            sb.append(decode(295, 324, 1718));
            sb.append(i);
            throwBadCast(obj, sb.toString());
        }
        return obj;
    }

    public static Object checkTagNamed(Object obj, int i, String str) {
        // Same acceptance rule as checkTag, with the caller's str as the full message.
        if (obj != null && !isTagged(obj, i)) {
            throwCastError(str);
        }
        return obj;
    }

    public static Collection castCollection(Object obj) {
        try {
            // Casting null succeeds and returns null, so only a non-null object of another type
            // reaches the catch.
            return (Collection) obj;
        } catch (ClassCastException e) {
            // Rethrown through sanitizeCastException so the trace is processed like every other
            // failure from this class; every castX method below follows this pattern.
            throw sanitizeCastException(e);
        }
    }

    public static Iterable castIterable(Object obj) {
        try {
            return (Iterable) obj;
        } catch (ClassCastException e) {
            throw sanitizeCastException(e);
        }
    }

    public static Iterator castIterator(Object obj) {
        try {
            return (Iterator) obj;
        } catch (ClassCastException e) {
            throw sanitizeCastException(e);
        }
    }

    public static List castList(Object obj) {
        try {
            return (List) obj;
        } catch (ClassCastException e) {
            throw sanitizeCastException(e);
        }
    }

    public static ListIterator castListIterator(Object obj) {
        try {
            return (ListIterator) obj;
        } catch (ClassCastException e) {
            throw sanitizeCastException(e);
        }
    }

    public static Map castMap(Object obj) {
        try {
            return (Map) obj;
        } catch (ClassCastException e) {
            throw sanitizeCastException(e);
        }
    }

    public static Map.Entry castMapEntry(Object obj) {
        try {
            return (Map.Entry) obj;
        } catch (ClassCastException e) {
            throw sanitizeCastException(e);
        }
    }

    public static Set castSet(Object obj) {
        try {
            // Same catch-and-sanitize pattern as castCollection, with Set as the target.
            return (Set) obj;
        } catch (ClassCastException e) {
            throw sanitizeCastException(e);
        }
    }
}
