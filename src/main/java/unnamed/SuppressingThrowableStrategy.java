/*
 * Adds and lists suppressed exceptions. It uses Throwable's own methods when the SDK level is 19
 * or higher, or unknown, and the parent implementation otherwise. The level is read once by
 * reflection in the nested holder's static initializer. isSdkAtLeast treats a missing level as
 * meeting any requirement, so a failed lookup also selects the Throwable methods.
 */
package unnamed;

import kotlin.jvm.JvmField;
import kotlin.jvm.internal.SourceDebugExtension;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SuppressingThrowableStrategy extends kotlin.internal.PlatformImplementations {
    private static short[] encodedStrings = {1671, 1669, 1681, 1687, 1665, 1747, 1742, 1749, 1747, 1734, 1730, 1759, 1753, 1752,
            3793, 3788, 3799, 3793, 3780, 3776, 3805, 3803, 3802, 3616, 3645, 3622, 3616, 3637, 3633, 3628, 3626, 3627,
            3691, 3638, 3632, 3637, 3637, 3639, 3616, 3638, 3638, 3616, 3617};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Holds the reflected level; its static block runs when the class is first used, so the lookup
     * happens once.
     */
    @SourceDebugExtension("SMAP\nJDK7PlatformImplementations.kt\nKotlin\n*S Kotlin\n*F\n+ 1 JDK7PlatformImplementations.kt\nkotlin/internal/jdk7/JDK7PlatformImplementations$ReflectSdkVersion\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,38:1\n1#2:39\n*E\n")
    public static final class SdkVersionHolder {
        private static short[] encodedStrings = {12016, 12031, 12021, 12003, 12030, 12024, 12021, 11967, 12030, 12002, 11967, 11987,
                12004, 12024, 12029, 12021, 11957, 11975, 11988, 11971, 11970, 11992, 11998, 11999, 588, 603, 596, 576,
                598, 593, 587};

        @NotNull
        public static final SdkVersionHolder INSTANCE = new SdkVersionHolder();

        @Nullable
        @JvmField
        public static final Integer sdkVersion;

        static {
            Integer version;
            try {
                // Loads a class by name, reads a static field from it with a null receiver, and
                // keeps the value only if it is an Integer.
                Object value = Class.forName(decode(0, 24, 11921)).getField(decode(24, 31, 543)).get(null);
                version = value instanceof Integer ? (Integer) value : null;
            } catch (Throwable th) {
                version = null;
            }
            // Zero and negative values also count as unknown, so sdkVersion is either positive or
            // null.
            sdkVersion = version != null && version.intValue() > 0 ? version : null;
        }

        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (encodedStrings[start + i] ^ key);
            }
            return new String(chars);
        }
    }

    @Override // unnamed.ThrowableStrategy
    public void addSuppressed(@NotNull Throwable throwable, @NotNull Throwable exception) {
        // Both parameters go through null checks, each labelled with a name built from the table,
        // before any work is done.
        NullChecks.checkParameterNotNull(throwable, decode(0, 5, 1764));
        NullChecks.checkParameterNotNull(exception, decode(5, 14, 1718));
        // At level 19 or above, or with an unknown level, Throwable.addSuppressed is called
        // directly; below 19 the parent implementation handles it.
        if (isSdkAtLeast(19)) {
            throwable.addSuppressed(exception);
        } else {
            super.addSuppressed(throwable, exception);
        }
    }

    @Override // unnamed.ThrowableStrategy
    @NotNull
    public List<Throwable> getSuppressed(@NotNull Throwable exception) {
        List<Throwable> suppressedList;
        NullChecks.checkParameterNotNull(exception, decode(14, 23, 3764));
        if (isSdkAtLeast(19)) {
            Throwable[] suppressed = exception.getSuppressed();
            // The array from getSuppressed is null-checked before it is wrapped as a List.
            NullChecks.checkExpressionNotNull(suppressed, decode(23, 43, 3653));
            suppressedList = kotlin.collections.ArraysKt.asList(suppressed);
        } else {
            suppressedList = super.getSuppressed(exception);
        }
        return suppressedList;
    }

    /**
     * Example: with sdkVersion 18, isSdkAtLeast(19) is false; with 21, or with null, it is true.
     */
    public final boolean isSdkAtLeast(int n) {
        Integer version = SdkVersionHolder.sdkVersion;
        return version == null || version.intValue() >= n;
    }
}
