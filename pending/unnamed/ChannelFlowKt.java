/*
 * Runs a suspending block with a context's thread-local elements installed, and adapts flows and
 * collectors to a context. withUndispatchedContext installs the elements, calls the block in the
 * calling thread with a wrapped continuation, and restores the previous state even if the block
 * throws. asChannelFlow and wrapInOperator return their argument unchanged when it already has a
 * suitable type and wrap it otherwise.
 */
package unnamed;

import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension({"SMAP\nChannelFlow.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ChannelFlow.kt\nkotlinx/coroutines/flow/internal/ChannelFlowKt\n+ 2 CoroutineContext.kt\nkotlinx/coroutines/CoroutineContextKt\n*L\n1#1,245:1\n95#2,5:246\n*S KotlinDebug\n*F\n+ 1 ChannelFlow.kt\nkotlinx/coroutines/flow/internal/ChannelFlowKt\n*L\n226#1:246,5\n*E\n"})
public final class ChannelFlowKt {
   @Nullable
   public static final <T, V> Object withUndispatchedContext(@NonNull CoroutineContext context, V value, @NonNull Object countOrElement, @NonNull Function2<? super V, ? super Continuation<? super T>, ?> block, @NonNull Continuation<? super T> continuation) {
      // The old state returned here is what restore needs to put the thread back.
      Object oldState = ThreadContext.update(context, countOrElement);

      Object result;
      try {
         ContextContinuation contextContinuation = new ContextContinuation<>(continuation, context);
         result = ((Function2)CastChecks.checkTag(block, 2)).invoke(value, contextContinuation);
      } finally {
         // This is in finally so the thread is restored whether the block returns, suspends or
         // throws.
         ThreadContext.restore(context, oldState);
      }

      // Only a suspended result is reported to the probe; a direct value goes straight back to the
      // caller.
      if (result == IntrinsicsKt.suspendedMarker()) {
         SuspensionProbes.onSuspended(continuation);
      }

      return result;
   }

   public static Object withUndispatchedContextDefaults(CoroutineContext context, Object value, Object countOrElement, Function2 block, Continuation continuation, int mask, Object marker) {
      Object elements = countOrElement;
      // Bit 4 of mask marks countOrElement as omitted, so it is computed from the context instead.
      if ((mask & 4) != 0) {
         elements = ThreadContext.elementsOf(context);
      }

      return withUndispatchedContext(context, value, elements, block, continuation);
   }

   public static final Consumer4 ensureSafeFlow(Consumer4 collector, CoroutineContext context) {
      return wrapInOperator(collector, context);
   }

   @NonNull
   public static final <T> ChannelBackedFlow<T> asChannelFlow(@NonNull SuspendFunction2<? extends T> flow) {
      ChannelBackedFlow channelFlow;
      if (flow instanceof ChannelBackedFlow) {
         channelFlow = (ChannelBackedFlow)flow;
      } else {
         channelFlow = null;
      }

      return channelFlow == null ? new ChannelBackedFlowImpl<>(flow, null, 0, null, 14, null) : channelFlow;
   }

   public static final <T> Consumer4<T> wrapInOperator(Consumer4<? super T> collector, CoroutineContext context) {
      boolean passThrough;
      if (!(collector instanceof FlowCollectorAdapter) && !(collector instanceof DiscardingCollector)) {
         passThrough = false;
      } else {
         passThrough = true;
      }

      return !passThrough ? new UndispatchedCollector<>(collector, context) : (Consumer4<T>)collector;
   }
}
