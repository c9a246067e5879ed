/*
 * Runs a suspending loop that keeps doing select until the chosen clause returns false.
 * whileSelect is written as an explicit state machine: a local continuation class stores the block
 * and the last select result, and invokeSuspend re-enters whileSelect with a null block so the
 * saved one is used. Label 0 means a first entry and label 1 a resumption after doSelect
 * suspended.
 */
package unnamed;

import androidx.annotation.CallSuper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.InlineMarker;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlinx.coroutines.selects.SelectBuilder;
import kotlinx.coroutines.selects.SelectImplementation;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nWhileSelect.kt\nKotlin\n*S Kotlin\n*F\n+ 1 WhileSelect.kt\nkotlinx/coroutines/selects/WhileSelectKt\n+ 2 Select.kt\nkotlinx/coroutines/selects/SelectKt\n*L\n1#1,33:1\n55#2,8:34\n*S KotlinDebug\n*F\n+ 1 WhileSelect.kt\nkotlinx/coroutines/selects/WhileSelectKt\n*L\n31#1:34,8\n*E\n")
public final class WhileSelectKt {
   private static short[] encodedStrings = new short[]{6619, 6617, 6612, 6612, 6552, 6604, 6615, 6552, 6559, 6602, 6621, 6603, 6605, 6613, 6621, 6559, 6552, 6618, 6621, 6622, 6615, 6602, 6621, 6552, 6559, 6609, 6614, 6606, 6615, 6611, 6621, 6559, 6552, 6607, 6609, 6604, 6608, 6552, 6619, 6615, 6602, 6615, 6605, 6604, 6609, 6614, 6621};

   // XOR-decodes the slice [beginIndex, endIndex) of the encoded table with the given key.
   private static String decodeString(int beginIndex, int endIndex, int key) {
      char[] chars = new char[endIndex - beginIndex];

      for (int i = 0; i < endIndex - beginIndex; i++) {
         chars[i] = (char)(encodedStrings[beginIndex + i] ^ key);
      }

      return new String(chars);
   }

   @Nullable
   @CallSuper
   public static final Object whileSelect(
      @NotNull Function1<? super SelectBuilder<? super Boolean>, Unit> block, @NotNull Continuation<? super Unit> $completion
   ) {
      Function1 currentBlock = block;
      @DebugMetadata(c = "kotlinx.coroutines.selects.WhileSelectKt", f = "WhileSelect.kt", i = 0, l = 41, m = "whileSelect", n = "builder", s = "L$0")
      @SourceDebugExtension("SMAP\nWhileSelect.kt\nKotlin\n*S Kotlin\n*F\n+ 1 WhileSelect.kt\nkotlinx/coroutines/selects/WhileSelectKt$whileSelect$1\n*L\n1#1,33:1\n*E\n")
      final class WhileSelectContinuation extends ContinuationImpl {
         /**
          * Holds the block across a suspension, because the resumed call passes null for the block
          * parameter.
          */
         public Object builder;
         public Object result;
         public int label;

         public WhileSelectContinuation(Continuation continuation) {
            super(continuation);
         }

         @Override
         @Nullable
         public final Object invokeSuspend(@NotNull Object result) {
            this.result = result;
            // Setting the sign bit tells whileSelect this continuation is resuming, so it reuses
            // this object instead of wrapping it in a new one.
            label |= 0x80000000;
            return WhileSelectKt.whileSelect(null, this);
         }
      }
      WhileSelectContinuation continuation;
      // Reuse the caller's continuation when it is being resumed (sign bit of the label set).
      reuse: {
         if ((Object) $completion instanceof WhileSelectContinuation) {
            continuation = (WhileSelectContinuation) (Object) $completion;
            int label = continuation.label;
            if ((label & 0x80000000) != 0) {
               // Subtracting Integer.MIN_VALUE clears the sign bit: a stored 0x80000001 becomes 1,
               // the resume state.
               continuation.label = label - Integer.MIN_VALUE;
               break reuse;
            }
         }
         // Any other continuation, or one without the flag, means a fresh call and gets a new
         // state object around $completion.
         continuation = new WhileSelectContinuation($completion);
      }
      Object result = continuation.result;
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      int label = continuation.label;
      if (label != 0) {
         // Only labels 0 and 1 exist; anything else throws IllegalStateException with the message
         // from the table.
         if (label != 1) {
            throw new IllegalStateException(decodeString(0, 47, 6584));
         }
         currentBlock = (Function1) continuation.builder;
         ResultKt.throwOnFailure(result);
         // The resumed result is the Boolean the selected clause produced; false ends the loop
         // with Unit.
         if (!(Boolean) result) {
            return Unit.INSTANCE;
         }
      } else {
         ResultKt.throwOnFailure(result);
      }
      Object selected;
      do {
         // A new SelectImplementation is built on each pass under the continuation's context, and
         // the block registers its clauses on it.
         SelectImplementation select = new SelectImplementation<>(continuation.getContext());
         currentBlock.invoke(select);
         // Block and label 1 are saved before doSelect, since a suspension returns at once and the
         // resumption must find them set.
         continuation.builder = currentBlock;
         continuation.label = 1;
         selected = select.doSelect(continuation);
         // On suspension COROUTINE_SUSPENDED goes straight back to the caller; otherwise a true
         // result loops again at once without suspending.
         if (selected == suspended) {
            return suspended;
         }
      } while ((Boolean) selected);
      return Unit.INSTANCE;
   }

   @CallSuper
   public static final Object selectLoopUnsupported(Function1<? super SelectBuilder<? super Boolean>, Unit> block, Continuation<? super Unit> $completion) {
      InlineMarker.mark(3);
      throw null;
   }
}
