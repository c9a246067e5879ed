/*
 * Groups three mode constants, one shared sentinel object, and a helper that unwraps a
 * ResultHolder to its Payload.
 */
package unnamed;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;

public final class SentinelValues {
    public static final int MODE_FIRST = 0;

    public static final int MODE_SECOND = 1;

    public static final int MODE_THIRD = 2;

    private static short[] encoded = {
            7897,7893,7892,7902,7891,7886,7891,7893,7892,7877,
            7900,7899,7894,7881,7903,4849,4842,4851,4851,4799,
            4860,4862,4849,4849,4848,4843,4799,4861,4858,4799,
            4860,4862,4844,4843,4799,4843,4848,4799,4849,4848,
            4849,4786,4849,4842,4851,4851,4799,4843,4838,4847,
            4858,4799,4852,4848,4843,4851,4854,4849,4839,4785,
            4860,4848,4845,4848,4842,4843,4854,4849,4858,4844,
            4785,4854,4849,4843,4858,4845,4849,4862,4851,4785,
            4819,4848,4860,4852,4825,4845,4858,4858,4819,4854,
            4849,4852,4858,4859,4819,4854,4844,4843,4817,4848,
            4859,4858,4836,4799,4852,4848,4843,4851,4854,4849,
            4839,4785,4860,4848,4845,4848,4842,4843,4854,4849,
            4858,4844,4785,4854,4849,4843,4858,4845,4849,4862,
            4851,4785,4819,4848,4860,4852,4825,4845,4858,4858,
            4819,4854,4849,4852,4858,4859,4819,4854,4844,4843,
            4820,4843,4785,4817,4848,4859,4858,4799,4834
    };

    private static String decode(final int from, final int to, final int v) {

        final char[] out = new char[to - from];
        for (int i = 0; i < to - from; i++) {
            final char c;
            c = (char) (encoded[from + i] ^ v);
            out[i] = c;
        }
        return new String(out);
    }

    @NotNull
    public static final Object SENTINEL = new NamedKey(
            decode(0, 15, 7834)
        );

    @NotNull
    public static final Object getSentinel() {
        return SENTINEL;
    }
    @PublishedApi
    public static void onStart(){
    }
    @PublishedApi
    public static void onStop(){
    }
    @PublishedApi
    public static void onPause(){
    }
    @PublishedApi
    public static void onResume(){
    }

    @NotNull
    @PublishedApi
    public static final Payload asJob(@NotNull Object $this$asJob) {
        // Example: a ResultHolder with a non-null value yields that value; a ResultHolder whose
        // value is null, or any other object, is cast to Payload, which throws ClassCastException
        // unless it is a Payload. A null argument returns null, since casting null succeeds.
        ResultHolder holder = ($this$asJob instanceof ResultHolder ? (ResultHolder)$this$asJob : null);
        Payload delegete = holder!=null ? holder.value : null;
        return delegete !=null ? delegete : ( Payload)$this$asJob;
    }
}
