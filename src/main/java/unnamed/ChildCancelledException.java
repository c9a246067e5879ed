/*
 * Cancellation exception whose message is rebuilt at construction by decrypt from encodedStrings.
 * It records no stack trace, so creating it skips walking the call stack.
 */
package unnamed;

import kotlin.jvm.internal.SourceDebugExtension;

import java.util.concurrent.CancellationException;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nFlowExceptions.kt\nKotlin\n*S Kotlin\n*F\n+ 1 FlowExceptions.kt\nkotlinx/coroutines/flow/internal/ChildCancelledException\n+ 2 ArrayIntrinsics.kt\nkotlin/ArrayIntrinsicsKt\n*L\n1#1,30:1\n26#2:31\n*S KotlinDebug\n*F\n+ 1 FlowExceptions.kt\nkotlinx/coroutines/flow/internal/ChildCancelledException\n*L\n26#1:31\n*E\n")
/* compiled from: FlowExceptions.kt */
public final class ChildCancelledException extends CancellationException {
    private static short[] encodedStrings = {955, 912, 913, 916, 924, 984, 919, 926, 984, 908, 912, 925, 984, 907, 923, 919, 904, 925, 924, 984, 926, 916, 919, 911, 984, 911, 921, 907, 984, 923, 921, 918, 923, 925, 916, 916, 925, 924};

    /**
     * XORs each entry of encodedStrings from offset up to size with secret, and the result has
     * size minus offset chars. For example, decrypt(0, 38, 1016) turns all 38 entries into a
     * 38-char message.
     */
    private static String decrypt(int offset, int size, int secret) {
        char[] str = new char[size - offset];
        for (int i = 0; i < size - offset; i++) {
            str[i] = (char) (encodedStrings[offset + i] ^ secret);
        }
        return new String(str);
    }

    public ChildCancelledException() {
        super(decrypt(0, 38, 1016));
    }

    // keeps no stack trace
    @Override
    @NotNull
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
