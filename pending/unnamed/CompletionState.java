/*
 * Immutable value holding five nullable fields: a result, a cancel handler, a cancellation
 * callback, an idempotent result and a cancel cause. equals and hashCode compare all five, and
 * copy and copy$default build a new instance with chosen fields replaced. cancel passes the
 * handler and then the callback to a CancelSink, together with one throwable. toString builds its
 * labels by XOR-decoding slices of a static short table and joins them with the field values.
 */
package unnamed;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nCancellableContinuationImpl.kt\nKotlin\n*S Kotlin\n*F\n+ 1 CancellableContinuationImpl.kt\nkotlinx/coroutines/CompletedContinuation\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,662:1\n1#2:663\n*E\n")
public final class CompletionState {
    /**
     * Read only by decodeString; toString decodes five back-to-back slices of it, 0–29, 29–45,
     * 45–62, 62–81 and 81–95, each with its own mask.
     */
    private static short[] encodedStrings = { 22158, 22178, 22176, 22205, 22177, 22184, 22201, 22184, 22185, 22158, 22178, 22179,
            22201, 22180, 22179, 22200, 22188, 22201, 22180, 22178, 22179, 22245, 22207, 22184, 22206, 22200, 22177,
            22201, 22256, 23630, 23618, 23553, 23555, 23564, 23553, 23559, 23566, 23594, 23555, 23564, 23558, 23566,
            23559, 23568, 23647, 17425, 17437, 17490, 17491, 17534, 17500, 17491, 17502, 17496, 17489, 17489, 17500,
            17481, 17492, 17490, 17491, 17408, 18181, 18185, 18240, 18253, 18252, 18244, 18265, 18246, 18269, 18252,
            18247, 18269, 18299, 18252, 18266, 18268, 18244, 18252, 18196, 28812, 28800, 28867, 28865, 28878, 28867,
            28869, 28876, 28899, 28865, 28885, 28883, 28869, 28829 };
    /**
     * Passed to the sink first when cancel runs.
     */
    @Stable
    @Nullable
    public final CancelHandler cancelHandler;

    /**
     * Compared first in equals and hashed first in hashCode.
     */
    @Stable
    @Nullable
    public final Object result;

    /**
     * Passed to the sink second when cancel runs, after cancelHandler.
     */
    @Stable
    @Nullable
    public final Function1<Throwable, Unit> onCancellation;

    /**
     * No behaviour here reads it; it only takes part in equality, hashing, copying and toString.
     */
    @Stable
    @Nullable
    public final Object idempotentResult;

    /**
     * hasCancelCause is true only when this is non-null.
     */
    @Stable
    @Nullable
    public final Throwable cancelCause;

    /**
     * length is an exclusive end index, not a count, so the result has length - index chars;
     * decodeString(29, 45, m) yields 16 chars from entries 29 to 44. Equal bounds give an empty
     * string, length below index throws NegativeArraySizeException, and an end past the table
     * throws ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(int index, int length, int mask) {
        char[] result = new char[length - index];
        for (int i = 0; i < length - index; i++) {
            int currentDecodeString = encodedStrings[index + i];
            currentDecodeString ^= mask;
            // The cast keeps the low 16 bits of the XOR result as the char.
            result[i] = (char) (currentDecodeString);
        }
        return new String(result);
    }

    /**
     * Stores every argument as given, with no null checks; copy and the bitmask constructor both
     * end up here.
     */
    public CompletionState(@Nullable Object result, @Nullable CancelHandler cancelHandler, @Nullable Function1<? super Throwable, Unit> onCancellation, @Nullable Object idempotentResult, @Nullable Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        // Unchecked cast that widens the parameter type to the field type.
        this.onCancellation = (Function1<Throwable, Unit>) onCancellation;
        this.idempotentResult = idempotentResult;
        this.cancelCause = cancelCause;
    }

    /**
     * Each set bit in i replaces an argument with null: 2 cancelHandler, 4 onCancellation, 8
     * idempotentResult, 16 cancelCause. Bit 1 has no effect here. i = 6 nulls cancelHandler and
     * onCancellation.
     */
    public CompletionState(Object obj, CancelHandler cancelHandler, Function1 function1, Object obj2, Throwable th, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // The marker argument is never read; its presence only gives this constructor a distinct
        // signature.
        this(obj, (i & 2) != 0 ? null : cancelHandler, (i & 4) != 0 ? null : function1, (i & 8) != 0 ? null : obj2, (i & 16) != 0 ? null : th);
    }

    /**
     * Each set bit in i takes that field from completionState instead of the argument, with bit 1
     * for result. i = 31 returns a copy equal to the original.
     */
    public static CompletionState copy$default(CompletionState completionState, Object obj, CancelHandler cancelHandler, Function1 function1, Object obj2, Throwable th, int i, Object obj3) {
        // obj3 is never read. For example, i = 1 keeps the original result and takes the other
        // four values from the arguments.
        if ((i & 1) != 0) {
            obj = completionState.result;
        }
        if ((i & 2) != 0) {
            cancelHandler = completionState.cancelHandler;
        }
        if ((i & 4) != 0) {
            function1 = completionState.onCancellation;
        }
        if ((i & 8) != 0) {
            obj2 = completionState.idempotentResult;
        }
        if ((i & 16) != 0) {
            th = completionState.cancelCause;
        }
        // Goes through copy, so a new instance is returned even when every bit is set.
        return completionState.copy(obj, cancelHandler, function1, obj2, th);
    }

    @Nullable
    public final Object getResult() {
        return this.result;
    }

    @Nullable
    public final CancelHandler getCancelHandler() {
        return this.cancelHandler;
    }

    @Nullable
    public final Function1<Throwable, Unit> getOnCancellation() {
        return this.onCancellation;
    }

    @Nullable
    public final Object getIdempotentResult() {
        return this.idempotentResult;
    }

    @Nullable
    public final Throwable getCancelCause() {
        return this.cancelCause;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof CompletionState)) {
            return false;
        }
        CompletionState completionState = (CompletionState)obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // value.
        if (!Intrinsics.areEqual(this.result, completionState.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cancelHandler, completionState.cancelHandler)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onCancellation, completionState.onCancellation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.idempotentResult, completionState.idempotentResult)) {
            return false;
        }
        return Intrinsics.areEqual(this.cancelCause, completionState.cancelCause);
    }

    @NonNull
    public final CompletionState copy(@Nullable Object obj, @Nullable CancelHandler cancelHandler, @Nullable Function1<? super Throwable, Unit> function1, @Nullable Object obj2, @Nullable Throwable th) {
        return new CompletionState(obj, cancelHandler, function1, obj2, th);
    }

    public final boolean hasCancelCause() {
        return this.cancelCause != null;
    }

    @Override
    public int hashCode() {
        Object obj = this.result;
        // Fields are combined in declaration order with multiplier 31, and a null field adds 0, so
        // all-null fields hash to 0.
        int iHashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        CancelHandler cancelHandler = this.cancelHandler;
        // Worked case: if result hashes to 1 and every other field is null, the steps give 31,
        // 961, 29791 and 923521, and 923521 is returned. Overflow wraps silently.
        int iHashCode2 = (iHashCode + (cancelHandler == null ? 0 : cancelHandler.hashCode())) * 31;
        Function1<Throwable, Unit> function1 = this.onCancellation;
        int iHashCode3 = (iHashCode2 + (function1 == null ? 0 : function1.hashCode())) * 31;
        Object obj2 = this.idempotentResult;
        int iHashCode4 = (iHashCode3 + (obj2 == null ? 0 : obj2.hashCode())) * 31;
        Throwable th = this.cancelCause;
        // The last field is added without a further multiply.
        return iHashCode4 + (th != null ? th.hashCode() : 0);
    }

    /**
     * Runs the cancel handler first, then the cancellation callback, both with the same cause.
     * Absent ones are skipped, and cancelCause is not consulted.
     */
    public final void cancel(@NonNull CancelSink<?> cancelSink, @NonNull Throwable th) {
        CancelHandler cancelHandler = this.cancelHandler;
        if (cancelHandler != null) {
            // If this call throws, the cancellation callback below is not reached.
            cancelSink.callCancelHandler(cancelHandler, th);
        }
        Function1<Throwable, Unit> function1 = this.onCancellation;
        if (function1 != null) {
            cancelSink.callOnCancellation(function1, th);
        }
    }

    /**
     * Labels are decoded afresh on each call, and the closing parenthesis is appended as a
     * literal.
     */
    @Override
    @NonNull
    public String toString() {
        // Fields are concatenated as they are, so a null field prints as "null".
        return decodeString(0, 29, 22221) + this.result + decodeString(29, 45, 23650) + this.cancelHandler + decodeString(45, 62, 17469) + this.onCancellation + decodeString(62, 81, 18217) + this.idempotentResult + decodeString(81, 95, 28832) + this.cancelCause + ")";
    }
}
