package unnamed;

import kotlin.NotImplementedError;
import kotlin.Unit;
import kotlin.internal.InlineOnly;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class StandardKt {
    @InlineOnly
    public static final Void todo() {
        throw new NotImplementedError();
    }

    @InlineOnly
    public static final Void error(String message) {
        Intrinsics.checkNotNullParameter(message, decodeString(0, 6, 1596));
        // The thrown message is a fixed prefix from encodedChars slots 6 to 38 followed by the
        // caller's message.
        throw new NotImplementedError(decodeString(6, 39, 5978) + message);
    }

    @SinceVersion(version = "1.1")
    @InlineOnly
    public static final <T> T apply(T $this$apply, Function1<? super T, Unit> block) {
        Intrinsics.checkNotNullParameter(block, decodeString(39, 44, 3469));
        block.invoke($this$apply);
        return $this$apply;
    }

    @InlineOnly
    public static final <T> T also(T $this$also, Function1<? super T, Unit> block) {
        Intrinsics.checkNotNullParameter(block, decodeString(44, 49, 2394));
        block.invoke($this$also);
        return $this$also;
    }

    @InlineOnly
    public static final <T, R> R let(T $this$let, Function1<? super T, ? extends R> block) {
        Intrinsics.checkNotNullParameter(block, decodeString(49, 54, 9750));
        return block.invoke($this$let);
    }

    @InlineOnly
    public static final void repeat(int times, Function1<? super Integer, Unit> block) {
        Intrinsics.checkNotNullParameter(block, decodeString(54, 60, 4254));
        // Calls block with 0, 1, ..., times - 1. For example, times = 3 gives block(0), block(1),
        // block(2), while 0 or a negative count runs nothing.
        int index = 0;
        while (index < times) {
            int i = index++;
            block.invoke(i);
        }
    }

    @InlineOnly
    public static final <R> R run(Function0<? extends R> block) {
        Intrinsics.checkNotNullParameter(block, decodeString(60, 65, 4181));
        return block.invoke();
    }

    @InlineOnly
    public static final <T, R> R transform(T $this$transform, Function1<? super T, ? extends R> block) {
        Intrinsics.checkNotNullParameter(block, decodeString(65, 70, 8788));
        return block.invoke($this$transform);
    }

    @SinceVersion(version = "1.1")
    @InlineOnly
    public static final <T> T takeIf(T $this$takeIf, Function1<? super T, Boolean> predicate) {
        Intrinsics.checkNotNullParameter(predicate, decodeString(70, 79, 6739));
        // Yields the receiver when the predicate holds and null otherwise, so a null receiver
        // gives null either way. takeUnless inverts the test.
        return !predicate.invoke($this$takeIf).booleanValue() ? null : $this$takeIf;
    }

    @SinceVersion(version = "1.1")
    @InlineOnly
    public static final <T> T takeUnless(T $this$takeUnless, Function1<? super T, Boolean> predicate) {
        Intrinsics.checkNotNullParameter(predicate, decodeString(79, 88, 7817));
        return predicate.invoke($this$takeUnless).booleanValue() ? null : $this$takeUnless;
    }

    @InlineOnly
    public static final <T, R> R pipe(T $this$pipe, Function1<? super T, ? extends R> block) {
        Intrinsics.checkNotNullParameter(block, decodeString(88, 93, 1687));
        return block.invoke($this$pipe);
    }

    /**
     * The table splits into consecutive, non-overlapping slices from 0 to 93, and each slice,
     * XORed with one key, forms one string.
     */
    private static short[] encodedChars = new short[]{1614, 1625, 1629, 1615, 1619, 1618, 5915, 5940,
            6010, 5941, 5930, 5951, 5928, 5947, 5934, 5939, 5941, 5940, 6010, 5939, 5929, 6010, 5940, 5941, 5934, 6010,
            5939, 5943, 5930, 5942, 5951, 5943, 5951, 5940, 5934, 5951, 5950, 5984, 6010, 3567, 3553, 3554, 3566, 3558,
            2360, 2358, 2357, 2361, 2353, 9844, 9850, 9849, 9845, 9853, 4351, 4349, 4330, 4343, 4337, 4336, 4151, 4153,
            4154, 4150, 4158, 8758, 8760, 8763, 8759, 8767, 6691, 6689, 6710, 6711, 6714, 6704, 6706, 6695, 6710, 7929,
            7931, 7916, 7917, 7904, 7914, 7912, 7933, 7916, 1781, 1787, 1784, 1780, 1788};

    /**
     * count is an end index, not a length. The method XORs encodedChars[offset] through
     * encodedChars[count - 1] with key, so decodeString(0, 6, k) yields 6 chars.
     */
    private static String decodeString(int offset, int count, int key) {
        char[] decodedChars = new char[count - offset];
        for (int i = 0; i < (count - offset); i++)
            decodedChars[i] = (char) (encodedChars[offset + i] ^ key);
        return new String(decodedChars);
    }
}
