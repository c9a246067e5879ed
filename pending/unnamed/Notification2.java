/*
 * Wraps one value that may be the `Sentinels.marker()` sentinel. Each instance method has a static
 * form that takes the raw value: `equals` uses `isEqualValue`, `hashCode` uses `hashOf` and
 * `toString` uses `describeValue`. `castToState` is the checked way out, rejecting the sentinel
 * and null before casting to `State`. Message text comes from `decodeString`, which rebuilds
 * strings from ranges of the `encodedStrings` table.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 包装单个值的值类，该值可能是 {@link Sentinels#marker()} 标记。
 *
 * @param <S> 被包装状态的类型
 */
@ValueClass
public final class Notification2<S extends State<S>> {

    static private short[] encodedStrings = {815, 820, 813, 813, 865, 802, 800, 815, 815, 814, 821, 865, 803, 804, 865, 802, 800, 818, 821, 865, 821, 814, 865, 815, 814, 815, 876, 815, 820, 813, 813, 865, 821, 824, 817, 804, 865, 786, 865, 814, 807, 865, 810, 814, 821, 813, 808, 815, 825, 879, 802, 814, 819, 814, 820, 821, 808, 815, 804, 818, 879, 808, 815, 821, 804, 819, 815, 800, 813, 879, 786, 804, 806, 812, 804, 815, 821, 782, 819, 770, 813, 814, 818, 804, 805, 8463, 8484, 8494, 8504, 8555, 8485, 8484, 8511, 8555, 8488, 8484, 8485, 8511, 8490, 8482, 8485, 8555, 8504, 8494, 8492, 8486, 8494, 8485, 8511, 639, 585, 587, 577, 585, 578, 600, 611, 606, 623, 576, 579, 607, 585, 584, 516, 602, 589, 576, 601, 585, 529};
    /**
     * Returns `end - start` chars, each being `encodedStrings[start + i]` XOR `key`. `end` must
     * not be below `start` or past the table length, or array creation or indexing throws.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char)(encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    /** 包装的值 */
    @Nullable
    public final Object value;

    /**
     * 创建一个包装指定值的 Notification2。
     * @param value 包装的值
     */
    public Notification2(Object value) {
        this.value = value;
    }

    /**
     * 返回包含在此Notification2中的值
     */
    public final Object getValue() {
        return value;
    }

    public static void noop() {}

    public static final boolean isNullValue(Object value) {
        // Reference comparison: only the identical sentinel object matches, and null does not.
        return value == Sentinels.marker();
    }

    @NotNull
    public static final State castToState(Object value) {
        // The sentinel is rejected first. Null passes this test but is then stopped by
        // `Intrinsics.checkNotNull`.
        if (value == Sentinels.marker()) {
            throw new IllegalStateException(decodeString(85,109,8523).toString());
        } else {
            Intrinsics.checkNotNull(value, decodeString(0,85,833));
            // Unchecked cast; a non-`State` value fails here with a `ClassCastException`.
            return (State) value;
        }
    }

    public static final Notification2 createOnNext(Object value) {
        return new Notification2<>(value);
    }

    @NotNull
    public static <S extends State<S>> Object unwrapValue(@Nullable Object value) {
        // Returns the argument unchanged; nothing is unwrapped.
        return (Object) value;
    }

    public static boolean isEqualValue(Object value, Object other) {
        // Only another `Notification2` can be equal; a raw value equal to the wrapped one does not
        // count.
        if (!(other instanceof Notification2)) {
            return false;
        } else {
            // `Intrinsics.areEqual` treats two nulls as equal and otherwise uses `equals`.
            return Intrinsics.areEqual(value, ((Notification2) other).getValue());
        }
    }
    @Override
    public boolean equals(Object other) {
        return isEqualValue(this.value, other);
    }

    public static final boolean areValuesEqual(Object thisValue, Object thatValue) {
        return Intrinsics.areEqual(thisValue, thatValue);
    }

    public static String describeValue(Object value) {
        // The result is a decoded prefix, then the value's string form, then a closing
        // parenthesis.
        return decodeString(109,131,556) + value + ")";
    }
    @Override
    public String toString() {
        return describeValue(this.value);
    }

    public static int hashOf(Object value) {
        // Null hashes to 0, which stays consistent with two null-wrapping instances being equal.
        return value != null ? value.hashCode() : 0;
    }
    @Override
    public int hashCode() {
        return hashOf(this.value);
    }
}
