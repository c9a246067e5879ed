package unnamed;

import kotlin.SinceKotlin;

/**
 * Holds a stub function.
 */
public final class Stubs {
    /**
     * Does nothing; usable wherever a no-argument callback is required.
     */
    @SinceKotlin(version = "1.4")
    public static void noop() {
    }
}
