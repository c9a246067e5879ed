/*
 * Computes double-precision constants once at class load: ln 2, machine epsilon, epsilon's square
 * and fourth roots, and the reciprocals of both roots, exposed as static fields.
 */
package unnamed;

import kotlin.jvm.JvmField;
import org.jetbrains.annotations.NotNull;

public final class MathConstants {
    @NotNull
    public static final MathConstants INSTANCE;
    @JvmField
    public static final double LN_2;
    @JvmField
    public static final double EPSILON;
    @JvmField
    public static final double SQRT_EPSILON;
    @JvmField
    public static final double SQRT_SQRT_EPSILON;
    @JvmField
    public static final double INV_SQRT_EPSILON;
    @JvmField
    public static final double INV_SQRT_SQRT_EPSILON;

    static {
        INSTANCE = new MathConstants();
        LN_2 = Math.log(2.0);
        // Math.ulp(1.0) is 2^-52, so SQRT_EPSILON is 2^-26, SQRT_SQRT_EPSILON is 2^-13, and the
        // inverses are 2^26 and 2^13.
        EPSILON = Math.ulp(1.0D);
        SQRT_EPSILON = Math.sqrt(EPSILON);
        SQRT_SQRT_EPSILON = Math.sqrt(SQRT_EPSILON);
        INV_SQRT_EPSILON = 1 / SQRT_EPSILON;
        INV_SQRT_SQRT_EPSILON = 1 / SQRT_SQRT_EPSILON;
    }
}
