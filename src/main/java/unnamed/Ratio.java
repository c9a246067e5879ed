/*
 * Immutable fraction of two longs, with a constructor that turns a double into a fraction over a
 * fixed denominator of 10000.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class Ratio {

    private static short[] encodedChars = {29409};

    private static String decodeChars(int start, int end, int key) {
        final char[] ret = new char[end - start];
        for (int i = 0; i < end - start; i ++) {
            ret[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(ret);}

    public final long numerator;
    public final long denominator;

    public Ratio(long nominator, long denominator) {
        this.numerator = nominator;
        this.denominator = denominator;
    }

    public Ratio(double res) {
        // Scales by 10000 and truncates toward zero: 1.23456 gives 12345/10000 and -0.00005 gives
        // 0/10000, so any precision finer than 1/10000 is lost.
        this((long)(res * 10000), 10000);
    }

    public long getDenominator() {
        return denominator;
    }

    public long getNumerator() {
        return numerator;
    }

    public double toDouble() {
        // Multiplying by 1D forces floating-point division; a zero denominator yields infinity or
        // NaN rather than an exception.
        return 1D * numerator / denominator;
    }

    @NonNull
    @Override
    public String toString() {
        // Joins numerator and denominator with a one-character string built by decodeChars.
        return numerator + decodeChars(0, 1, 29390) + denominator;
    }

}
