/*
 * Stores thirteen string constants as one shared table of shorts. Each is restored when the class
 * is initialized by XOR-ing a slice of that table with the constant's own key. The slices are
 * adjacent, running from 0–20 for stringConstantA up to 365–404 for stringConstantM.
 */
package unnamed;

/**
 * Holds string constants in encoded form; they are decoded when the class is loaded.
 */

public class StringConstants2 {
    /**
     * Must stay declared before the constants: static fields initialize in textual order, so the
     * decodeString calls below would otherwise find a null table.
     */
    private static short[] encodedStrings = {
            1814,1803,1803,1801,1819,1799,1809,1814,1815,1803,1814,1819,1801,1805,1815,1801,1797,1808,1799,1804,42,55,55,53,39,53,49,43,43,49,54,63,39,50,57,46,57,39,44,53,40,39,60,49,42,5266,5263,5263,5261,5279,5251,5249,5262,5262,5263,5268,5279,5251,5266,5253,5249,5268,5253,5279,5270,5253,5266,5257,5254,5257,5251,5249,5268,5257,5263,5262,5279,5252,5249,5268,5249,5250,5249,5267,5253,7847,7866,7866,7864,7850,7856,7864,7863,7856,7857,7857,7856,7857,7850,7845,7847,7868,7864,7860,7847,7852,7850,7870,7856,7852,7850,7868,7846,7850,7857,7847,7866,7845,7845,7856,7857,7994,7975,7975,7973,7991,7981,7973,7978,7981,7980,7980,7981,7980,7991,7969,7974,7980,7981,7984,7991,7969,7995,7991,7980,7994,7975,7992,7992,7981,7980,228,249,249,251,233,243,251,244,243,242,242,243,242,233,243,248,226,255,226,239,233,255,248,242,243,238,233,255,229,233,242,228,249,230,230,243,242,937,948,948,950,932,939,954,937,958,949,943,932,946,949,959,958,931,932,946,936,932,959,937,948,939,939,958,959,2619,2598,2598,2596,2614,2617,2600,2619,2604,2599,2621,2614,2607,2592,2604,2597,2605,2614,2592,2599,2605,2604,2609,2614,2592,2618,2614,2605,2619,2598,2617,2617,2604,2605,2466,2495,2495,2493,2479,2466,2485,2492,2481,2468,2489,2495,2494,2479,2468,2473,2464,2485,2479,2493,2489,2467,2493,2481,2468,2483,2488,9049,9028,9028,9030,9044,9030,9026,9048,9048,9026,9029,9036,9044,9048,9032,9027,9038,9030,9034,9044,9031,9028,9032,9034,9055,9026,9028,9029,2799,2802,2802,2800,2786,2800,2804,2798,2798,2804,2803,2810,2786,2811,2802,2799,2808,2804,2810,2803,2786,2806,2808,2788,2786,2814,2805,2804,2801,2809,2786,2804,2803,2809,2808,2789,6619,6598,6598,6596,6614,6605,6604,6607,6600,6620,6597,6621,6614,6602,6598,6599,6618,6621,6619,6620,6602,6621,6598,6619,7426,7455,7455,7453,7439,7426,7445,7452,7441,7428,7449,7455,7454,7439,7425,7429,7445,7426,7433,7439,7431,7449,7428,7448,7455,7429,7428,7439,7428,7426,7441,7454,7427,7441,7443,7428,7449,7455,7454
    };
    /**
     * Returns end − start characters, each one the table entry XOR key; the cast to char keeps the
     * low 16 bits.
     */
    private static String decodeString(int start, int end, int key){
        char[] chars = new char[end - start];
        for(int i=0; i < end - start; i++){
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * The constants initialize in declaration order, not by letter, but none depends on another,
     * so the order does not affect their values. Each range's length is the string's length, e.g.
     * 305–341 gives 36 characters.
     */
    public static String stringConstantK = decodeString(305,341,2749);
    public static String stringConstantE = decodeString(121,151,8040);
    public static String stringConstantM = decodeString(365,404,7504);
    public static String stringConstantB = decodeString(20,45,120);
    public static String stringConstantL = decodeString(341,365,6537);
    public static String stringConstantA = decodeString(0,20,1860);
    public static String stringConstantJ = decodeString(277,305,8971);
    public static String stringConstantI = decodeString(250,277,2544);
    public static String stringConstantD = decodeString(85,121,7925);
    public static String stringConstantF = decodeString(151,188,182);
    public static String stringConstantH = decodeString(216,250,2665);
    public static String stringConstantC = decodeString(45,85,5312);
    public static String stringConstantG = decodeString(188,216,1019);

    @Deprecated
    public StringConstants2(){}
}
