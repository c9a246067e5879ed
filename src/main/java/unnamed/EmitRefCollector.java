/*
 * Wraps a FlowCollector in a two-argument suspend lambda. Invoking it with a value calls create to
 * build a fresh copy that holds that value and the caller's continuation, then runs invokeSuspend,
 * which calls the wrapped collector's emit once. The label field records whether emit has started,
 * so a resumed continuation returns Unit instead of emitting again.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspend lambda that passes its value on to the wrapped collector.
 */
@DebugMetadata(c = "kotlinx.coroutines.flow.internal.UndispatchedContextCollector$emitRef$1", f = "ChannelFlow.kt", i = {}, l = {212}, m = "invokeSuspend", n = {}, s = {})
public final class EmitRefCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Builds a string from the encodedStrings entries from start inclusive to end exclusive,
    // XOR-ing each entry with the key and casting it to char.
    private static String decode(int i, int i2, int i3) {
        StringBuilder sb = new StringBuilder();
        for (int i4 = 0; i4 < i2 - i; i4++) {
            sb.append((char) (encodedStrings[i + i4] ^ i3));
        }
        return sb.toString();
    }

    private static short[] encodedStrings = {7863, 7861, 7864, 7864, 7924, 7840, 7867, 7924, 7923, 7846, 7857, 7847,
            7841, 7865, 7857, 7923, 7924, 7862, 7857, 7858, 7867, 7846, 7857, 7924, 7923, 7869, 7866, 7842, 7867, 7871,
            7857, 7923, 7924, 7843, 7869, 7840, 7868, 7924, 7863, 7867, 7846, 7867, 7841, 7840, 7869, 7866, 7857};
    public final FlowCollector collector;

    // State-machine position: 0 before emit has been called, 1 after; invokeSuspend rejects any
    // other value.
    public int label;
    public Object value;

    public EmitRefCollector(FlowCollector collector, Continuation continuation) {
        super(2, continuation);
        this.collector = collector;
    }

    @Nullable
    public final Object invoke(Object obj, @Nullable Continuation continuation) {
        // Each call runs on a new instance from create, so the value and continuation of one
        // emission never mix with another's; this instance only serves as a template.
        return ((EmitRefCollector) create(obj, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        return invoke(obj, (Continuation) continuation);
    }

    @Override
    @NotNull
    public final Continuation create(@Nullable Object obj, @NotNull Continuation continuation) {
        // The copy shares the same collector, and its label starts at 0.
        EmitRefCollector emitRefCollector = new EmitRefCollector(this.collector, continuation);
        emitRefCollector.value = obj;
        return emitRefCollector;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int i = this.label;
        if (i == 0) {
            ResultKt.throwOnFailure(obj);
            Object emitted = this.value;
            FlowCollector flowCollector = this.collector;
            // label is set to 1 before emit. If emit suspends and later resumes this continuation,
            // invokeSuspend then takes the second branch and returns Unit without emitting a
            // second time.
            this.label = 1;
            // A suspended emit passes COROUTINE_SUSPENDED up to the caller; a call that completes
            // at once yields Unit.
            return flowCollector.emit(emitted, this) == coroutineSuspended ? coroutineSuspended : Unit.INSTANCE;
        } else if (i == 1) {
            // On resume, obj carries emit's outcome, so a failure inside emit is rethrown here.
            ResultKt.throwOnFailure(obj);
            return Unit.INSTANCE;
        } else {
            // Reached only when label is neither 0 nor 1. The message is decoded from the first 47
            // table entries.
            throw new IllegalStateException(decode(0, 47, 7892));
        }
    }
}
