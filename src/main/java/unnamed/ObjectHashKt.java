/*
 * Hash helper that tolerates null: it returns the object's hashCode, or 0 for null, and is inlined
 * at Kotlin call sites.
 */
package unnamed;

import kotlin.SinceKotlin;
import kotlin.internal.InlineOnly;

public final class ObjectHashKt {
    @SinceKotlin(version = "1.3")
    @InlineOnly
    public static final int hashOrZero(Object $this$hashOrZero) {
        int result = $this$hashOrZero != null ? $this$hashOrZero.hashCode() : 0;
        return result;
    }
}
