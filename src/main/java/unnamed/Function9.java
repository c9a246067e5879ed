package unnamed;

import androidx.annotation.NonNull;

/**
 * A functional interface (callback) that computes a value based on multiple input values.
 * @param <T1> the first value type
 * @param <T2> the second value type
 * @param <T3> the third value type
 * @param <T4> the fourth value type
 * @param <T5> the fifth value type
 * @param <T6> the sixth value type
 * @param <T7> the seventh value type
 * @param <T8> the eighth value type
 * @param <T9> the ninth value type
 * @param <R> the result value type
 */
public interface Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> {
    /**
     * Calculate the resulting value based on the 9 input parameters.
     * @param t1 the first parameter
     * @param t2 the second parameter
     * @param t3 the third parameter
     * @param t4 the fourth parameter
     * @param t5 the fifth parameter
     * @param t6 the sixth parameter
     * @param t7 the seventh parameter
     * @param t8 the eighth parameter
     * @param t9 the ninth parameter
     * @return the result value
     */
    @NonNull
    R apply(@NonNull T1 t1, @NonNull T2 t2, @NonNull T3 t3, @NonNull T4 t4, @NonNull T5 t5, @NonNull T6 t6, @NonNull T7 t7, @NonNull T8 t8, @NonNull T9 t9) throws Exception;
}
