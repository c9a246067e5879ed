/*
 * Static argument checks that throw with a message built from ENCODED_CHARS slices and the
 * offending value. The non-negative checks return their input, so a caller can check and assign in
 * one expression. checkArgument goes through Guava's Preconditions.checkState, so a false
 * expression raises IllegalStateException, not IllegalArgumentException.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

@GwtCompatible
public final class Checks2 {
    public static void requireNonNullPair(Object a, Object b) {
        // a is tested first. When both are null, the message is the one that carries b, which
        // prints as null.
        if (a == null) {
            throw new NullPointerException(unscramble(26, 50, 8758) + b);
        } else if (b == null) {
            // Reached only when a is non-null and b is null. The text of a sits between two table
            // slices.
            throw new NullPointerException(unscramble(0, 21, 9068) + a + unscramble(21, 26, 3431));
        }
    }

    @CanIgnoreReturnValue
    public static int checkNonNegative(int number, String name) {
        // Zero passes: checkNonNegative(0, n) returns 0, while -1 throws with n and -1 in the
        // message.
        if (number >= 0) {
            return number;
        }
        throw new IllegalArgumentException(name + unscramble(50, 79, 3081) + number);
    }

    @CanIgnoreReturnValue
    public static long checkNonNegativeLong(long number, String name) {
        // Same rule as the int version, done in long so large values are checked without
        // truncation.
        if (number >= 0) {
            return number;
        }
        throw new IllegalArgumentException(name + unscramble(79, 108, 5419) + number);
    }

    public static void checkPositive(int number, String name) {
        // Unlike the non-negative checks, zero is rejected here, and nothing is returned.
        if (number <= 0) {
            throw new IllegalArgumentException(name + unscramble(108, 135, 3576) + number);
        }
    }

    public static void checkArgument(boolean expression) {
        Preconditions.checkState(expression, unscramble(135, 185, 4302));
    }
    
    // Decodes a slice of the XOR-scrambled character table.
    private static String unscramble(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED_CHARS[start + i] ^ key);
        }
        return new String(chars);
    }

    private static final short[] ENCODED_CHARS = { 8962, 8985, 8960, 8960, 9036, 8986, 8973, 8960, 8985, 8969, 9036, 8965, 8962, 9036, 8969, 8962, 8984, 8990, 8981, 9046, 9036, 3418, 3337, 3346, 3339, 3339, 8792, 8771, 8794, 8794, 8726, 8797, 8787, 8783, 8726, 8799, 8792, 8726, 8787, 8792, 8770, 8772, 8783, 8716, 8726, 8792, 8771, 8794, 8794, 8715, 3113, 3178, 3176, 3175, 3175, 3174, 3197, 3113, 3179, 3180, 3113, 3175, 3180, 3182, 3176, 3197, 3168, 3199, 3180, 3113, 3179, 3196, 3197, 3113, 3198, 3176, 3194, 3123, 3113, 5387, 5448, 5450, 5445, 5445, 5444, 5471, 5387, 5449, 5454, 5387, 5445, 5454, 5452, 5450, 5471, 5442, 5469, 5454, 5387, 5449, 5470, 5471, 5387, 5468, 5450, 5464, 5393, 5387, 3544, 3477, 3469, 3467, 3468, 3544, 3482, 3485, 3544, 3464, 3479, 3467, 3473, 3468, 3473, 3470, 3485, 3544, 3482, 3469, 3468, 3544, 3471, 3481, 3467, 3522, 3544, 4256, 4257, 4334, 4269, 4271, 4258, 4258, 4285, 4334, 4282, 4257, 4334, 4256, 4267, 4278, 4282, 4326, 4327, 4334, 4285, 4263, 4256, 4269, 4267, 4334, 4282, 4262, 4267, 4334, 4258, 4271, 4285, 4282, 4334, 4269, 4271, 4258, 4258, 4334, 4282, 4257, 4334, 4284, 4267, 4259, 4257, 4280, 4267, 4326, 4327 };
}
