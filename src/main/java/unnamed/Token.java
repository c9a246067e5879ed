/*
 * Defines a small set of string-valued Token constants, each built at class initialization by
 * decodeString from a slice of encodedChars and a per-constant key, plus readable aliases that
 * point at those same instances. Tokens compare by identity, since equals is not overridden, and
 * toString returns the stored value.
 */
package unnamed;

public final class Token {

    public static final Token TOKEN_B;
    public static final Token TOKEN_C;
    public static final Token TOKEN_D;
    public static final Token TOKEN_E;
    public static final Token TOKEN_F;
    public static final Token TOKEN_G;
    public static final Token TOKEN_H;
    public static final Token TOKEN_I;
    public static final Token TOKEN_J;
    public static final Token TOKEN_K;
    public static final Token TOKEN_L;
    public String value;
    /**
     * Must stay declared before the static block, since that block reads it during class
     * initialization.
     */
    private static short[] encodedChars = new short[]{4264, 4224, 4253, 4249, 4244, 373, 344, 347, 348, 341, 1150,
            1093, 1117, 1106, 1109, 1090, 3124, 3097, 3097, 3098, 3091, 3095, 3096, 11105, 11094, 11094, 11083, 11094,
            1780, 1743, 1751, 1759, 1736, 1747, 1753, 1755, 1750, 1690, 1788, 1749, 1736, 1751, 1743, 1750, 1755, 4051,
            4086, 4067, 4082, 4023, 4049, 4088, 4069, 4090, 4066, 4091, 4086, 4809, 4846, 4840, 4851, 4852, 4861, 4794,
            4828, 4853, 4840, 4855, 4847, 4854, 4859, 2554, 2519, 2519, 2516, 2525, 2521, 2518, 2456, 2558, 2519, 2506,
            2517, 2509, 2516, 2521, 5191, 5230, 5235, 5228, 5236, 5229, 5216, 5153, 5188, 5235, 5235, 5230, 5235, 1665,
            1700, 1713, 1696};

    /**
     * XORs each encodedChars entry from start to end-1 with key, so each constant's slice bounds
     * must stay in step with the array.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end-start];
        for (int i = 0; i < (end - start); i++) {
            chars[i] = (char) (encodedChars[i+start] ^ (short) key);
        }
        return new String(chars);
    }

    public Token(String value) {
        this.value = value;
    }

    @Override()
    public String toString() {
        return this.value;
    }

    static  {
        // The static block runs before the alias fields below are assigned, because static
        // initializers run in textual order; moving the aliases above it would leave them null.
        TOKEN_B = new Token(decodeString(0, 5, 4333));
        TOKEN_C = new Token(decodeString(5, 10, 313));
        TOKEN_D = new Token(decodeString(10, 16, 1072));
        TOKEN_E = new Token(decodeString(16, 23, 3190));
        TOKEN_F = new Token(decodeString(23, 28, 11044));
        TOKEN_G = new Token(decodeString(28, 45, 1722));
        TOKEN_H = new Token(decodeString(45, 57, 3991));
        TOKEN_I = new Token(decodeString(57, 71, 4762));
        TOKEN_J = new Token(decodeString(71, 86, 2488));
        TOKEN_K = new Token(decodeString(86, 99, 5121));
        TOKEN_L = new Token(decodeString(99, 103, 1733));
    }

    /*
     * The cell types under the names the cells use, in the order of the constants above (the
     * order RecordSynchronizer lists them in; FormattedValue, a number, gives TOKEN_D; RangeLink
     * takes a TOKEN_C cell as a label).
     */
    public static final Token EMPTY = TOKEN_B;
    public static final Token LABEL = TOKEN_C;
    /**
     * TEXT is the same object as LABEL, as are FORMULA and NUMBER_FORMULA and also SERVER_ERROR
     * and FORMULA_ERROR, so code comparing tokens cannot tell these pairs apart.
     */
    public static final Token TEXT = TOKEN_C;
    public static final Token NUMBER = TOKEN_D;
    public static final Token BOOLEAN = TOKEN_E;
    public static final Token ERROR = TOKEN_F;
    public static final Token NUMBER_FORMULA = TOKEN_G;
    public static final Token FORMULA = TOKEN_G;
    public static final Token DATE_FORMULA = TOKEN_H;
    public static final Token STRING_FORMULA = TOKEN_I;
    public static final Token BOOLEAN_FORMULA = TOKEN_J;
    public static final Token FORMULA_ERROR = TOKEN_K;
    public static final Token SERVER_ERROR = TOKEN_K;
    public static final Token DATE = TOKEN_L;
}
