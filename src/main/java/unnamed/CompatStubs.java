/*
 * Holds one empty static method tagged SinceKotlin 1.9 and ExperimentalStdlibApi.
 */
package unnamed;

import kotlin.ExperimentalStdlibApi;
import kotlin.SinceKotlin;

public final class CompatStubs {

    @SinceKotlin(version = "1.9")
    @ExperimentalStdlibApi
    public static void noOp() {}
}
