package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TodoKt {
    static private short[] encodedStrings = {5153, 5225, 5237, 5236, 5230, 5155, 3594, 3630, 3635, 3631, 3622, 3630, 3622, 3629, 3639, 3618, 3639, 3626, 3628, 3629, 3683, 3626, 3632, 3683, 3626, 3629, 3639, 3633, 3626, 3629, 3632, 3626, 3616};

    static private String decodeString(int p, int l, int k) {
        char[] dst = new char[l - p];
        for (int i = 0; i < l - p; i++) {
            dst[i] = (char) (encodedStrings[p + i] ^ k);
        }
        return new String(dst);
    }

    /**
     * Always throws after passing the receiver to Intrinsics.checkNotNullParameter. The boolean
     * return value is never produced, so callers never get a result.
     */
    public static final boolean unimplemented(@NonNullArg Holder<?> $this$unimplemented) {
        Intrinsics.checkNotNullParameter($this$unimplemented, decodeString(0, 6, 5149));
        throw new MissingImplementationError(decodeString(6, 33, 3651));
    }

    // Intentionally empty.
    @SinceVersion(version = "1.2")
    @InlinedOnly
    public static void unimplementedAnnotations(Holder holder) {
    }
}
