/*
 * Holds char and radix limits as constants, along with a singleton INSTANCE and four empty static
 * methods.
 */
package unnamed;

import androidx.annotation.NonNull;
import kotlin.SinceKotlin;

public final class SurrogateConstants {
    public static final char MAX_CHAR = 65535;
    /**
     * High surrogates run from 55296 to 56319 and low ones from 56320 to 57343, so MIN_SURROGATE
     * equals MIN_HIGH_SURROGATE and MAX_SURROGATE equals MAX_LOW_SURROGATE.
     */
    public static final char MAX_HIGH_SURROGATE = 56319;
    public static final char MAX_LOW_SURROGATE = 57343;
    public static final char MAX_SURROGATE = 57343;
    public static final char MIN_CHAR = 0;
    public static final int MIN_RADIX = 2;
    public static final int HEX_RADIX = 16;
    public static final char MIN_HIGH_SURROGATE = 55296;
    public static final char MIN_LOW_SURROGATE = 56320;
    public static final char MIN_SURROGATE = 55296;
    @NonNull
    public static final SurrogateConstants INSTANCE = new SurrogateConstants();


    @SinceKotlin(version = "1.3")
    public static void markPreview1() {
    }

    @SinceKotlin(version = "1.3")
    public static void markPreview2() {
    }

    @SinceKotlin(version = "1.3")
    public static void markPreview3() {
    }

    @SinceKotlin(version = "1.3")
    public static void markPreview4() {
    }
}
