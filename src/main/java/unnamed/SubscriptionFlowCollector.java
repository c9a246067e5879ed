/*
 * Flow collector that passes every emitted value straight to an upstream collector and also
 * carries a suspending action to run when a subscription starts. onSubscription runs that action
 * against a SafeCollector wrapping upstream and releases the wrapper whether the action succeeds
 * or fails. If upstream is itself one of these collectors, its onSubscription runs next, so a
 * chain of them runs its actions from the outermost inward. The method is a hand-built suspend
 * state machine: a continuation object keeps the resume label and the spilled locals across
 * suspensions.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.SafeCollector;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension({"SMAP\nShare.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Share.kt\nkotlinx/coroutines/flow/SubscribedFlowCollector\n+ 2 CoroutineScope.kt\nkotlinx/coroutines/CoroutineScopeKt\n*L\n1#1,426:1\n329#2:427\n*S KotlinDebug\n*F\n+ 1 Share.kt\nkotlinx/coroutines/flow/SubscribedFlowCollector\n*L\n417#1:427\n*E\n"})
public final class SubscriptionFlowCollector<T> implements FlowCollector<T> {
    private static short[] encodedChars = {5757, 5759, 5746, 5746, 5694, 5738, 5745, 5694, 5689, 5740, 5755, 5741, 5739, 5747, 5755, 5689, 5694, 5756, 5755, 5752, 5745, 5740, 5755, 5694, 5689, 5751, 5744, 5736, 5745, 5749, 5755, 5689, 5694, 5737, 5751, 5738, 5750, 5694, 5757, 5745, 5740, 5745, 5739, 5738, 5751, 5744, 5755};

    @NotNull
    public final FlowCollector<T> upstream;

    @NotNull
    public final Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object> subscriptionAction;

    private static String decodeString(int from, int to, int decryptionKey) {
        char[] buffer = new char[to - from];
        for (int i = 0; i < to - from; i++) {
            buffer[i] = (char) (encodedChars[from + i] ^ decryptionKey);
        }
        return new String(buffer);
    }

    // The unchecked casts only narrow the stored generic types; no conversion happens.
    public SubscriptionFlowCollector(@NotNull FlowCollector<? super T> upstream, @NotNull Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> subscriptionAction) {
        this.upstream = (FlowCollector<T>) upstream;
        this.subscriptionAction = (Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object>) subscriptionAction;
    }

    // Runs the subscription action, then lets a nested upstream collector of this kind run its own.
    @Nullable
    public final Object onSubscription(@NotNull Continuation<? super Unit> $completion) {
        // Labels: 0 is first entry, 1 is resumption after the action, and 2 is resumption after
        // the nested collector's onSubscription.
        @DebugMetadata(c = "kotlinx.coroutines.flow.SubscribedFlowCollector", f = "Share.kt", i = {0, 0}, l = {419, 423}, m = "onSubscription", n = {"this",
                "safeCollector"}, s = {"L$0", "L$1"})
        final class SubscriptionContinuation extends ContinuationImpl {
            // Holds this collector across a suspension of the action.
            public Object L$0;
            // Holds the SafeCollector across a suspension so it can still be released on
            // resumption.
            public Object L$1;
            public Object result;
            public int label;

            public SubscriptionContinuation(Continuation continuation) {
                super(continuation);
            }

            @Override
            @Nullable
            public final Object invokeSuspend(@NotNull Object result) {
                // The value or failure delivered on resumption, which the resumed state checks
                // with throwOnFailure.
                this.result = result;
                // Setting the sign bit marks the continuation as resuming. For example, label 1
                // becomes 0x80000001, and the check below subtracts the bit to get back to 1.
                this.label |= Integer.MIN_VALUE;
                return SubscriptionFlowCollector.this.onSubscription(this);
            }
        }

        SubscriptionContinuation continuationImpl;
        // A continuation of this class is reused only when its resume bit is set. At the nested
        // call below, the outer continuation is passed in with label 2 and the bit clear, so the
        // nested collector wraps it in a fresh one instead of taking over its state.
        if ($completion.getClass() == SubscriptionContinuation.class) {
            continuationImpl = (SubscriptionContinuation) (Object) $completion;
            if ((continuationImpl.label & Integer.MIN_VALUE) != 0) {
                continuationImpl.label -= Integer.MIN_VALUE;
            } else {
                continuationImpl = new SubscriptionContinuation($completion);
            }
        } else {
            continuationImpl = new SubscriptionContinuation($completion);
        }
        Object result = continuationImpl.result;
        // Marker that a callee suspended; it is returned unchanged so the caller suspends too.
        Object $continuation = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        SafeCollector safeCollector;
        SubscriptionFlowCollector self;
        switch (continuationImpl.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Wraps upstream with the current coroutine context for the action's emissions.
                safeCollector = new SafeCollector<>(upstream, continuationImpl.getContext());
                try {
                    Function2 action = this.subscriptionAction;
                    continuationImpl.L$0 = this;
                    continuationImpl.L$1 = safeCollector;
                    // The label is set before the call, so a later resumption through
                    // invokeSuspend enters case 1.
                    continuationImpl.label = 1;
                    // If the action completes without suspending, execution continues straight to
                    // the release and the nested check.
                    if (action.invoke(safeCollector, continuationImpl) == $continuation) {
                        return $continuation;
                    }
                    self = this;
                } catch (Throwable e) {
                    // The wrapper is released on failure as well before the exception propagates.
                    safeCollector.releaseIntercepted();
                    throw e;
                }
                break;
            case 1:
                // Restores the locals that were spilled before the action suspended.
                safeCollector = (SafeCollector) continuationImpl.L$1;
                self = (SubscriptionFlowCollector) continuationImpl.L$0;
                try {
                    // Rethrows if the action finished with a failure while suspended.
                    ResultKt.throwOnFailure(result);
                } catch (Throwable e) {
                    safeCollector.releaseIntercepted();
                    throw e;
                }
                break;
            case 2:
                // The nested onSubscription has finished; a failure there propagates from here.
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                // Reached only if the label holds a value other than 0, 1 or 2.
                throw new IllegalStateException(decodeString(0, 47, 5662));
        }
        safeCollector.releaseIntercepted();
        FlowCollector next = self.upstream;
        // The chain stops at the first upstream collector that is not one of these.
        if (!(next instanceof SubscriptionFlowCollector)) {
            return Unit.INSTANCE;
        }
        // Nothing after the nested call reads these, so the continuation stops holding this
        // collector and the released wrapper.
        continuationImpl.L$0 = null;
        continuationImpl.L$1 = null;
        continuationImpl.label = 2;
        // Label 2 is set first, so a suspension here resumes in case 2, which just returns Unit.
        if (((SubscriptionFlowCollector) next).onSubscription(continuationImpl) == $continuation) {
            return $continuation;
        }
        return Unit.INSTANCE;
    }

    @Override
    @Nullable
    public Object emit(T value, @NotNull Continuation<? super Unit> $completion) {
        // Values skip the SafeCollector and the subscription action entirely.
        return this.upstream.emit(value, $completion);
    }

}
