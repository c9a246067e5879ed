/*
 * Completion node that resumes an awaiting continuation once its job finishes. On an exceptional
 * final state it resumes with a failure carrying that cause; otherwise it resumes with the state
 * passed through unboxState. The handler reads the job state itself and does not use the cause
 * argument.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobNode;
import kotlinx.coroutines.JobSupportKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension({"SMAP\nJobSupport.kt\nKotlin\n*S Kotlin\n*F\n+ 1 JobSupport.kt\nkotlinx/coroutines/ResumeAwaitOnCompletion\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,1454:1\n1#2:1455\n*E\n"})
public final class ResumeAwaitCompletion<T> extends JobNode {
   @NotNull
   public final CancellableContinuationImpl<T> continuation;

   public ResumeAwaitCompletion(@NotNull CancellableContinuationImpl<? super T> continuation) {
      // Unchecked cast from a continuation of a supertype of T to one of T.
      this.continuation = (CancellableContinuationImpl<T>) continuation;
   }

   @Override
   public void invoke(@Nullable Throwable cause) {
      // The outcome comes from the job's current state, not from cause.
      final Object state = this.getJob().getState$kotlinx_coroutines_core();
      if (state instanceof CompletedExceptionally) {
         Continuation cont = this.continuation;
         Result.Companion companion = Result.Companion;
         cont.resumeWith(ResultKt.createFailure(((CompletedExceptionally) state).cause));
      } else {
         Continuation cont = this.continuation;
         Result.Companion companion = Result.Companion;
         cont.resumeWith(JobSupportKt.unboxState(state));
      }
   }

   @Override
   public boolean getOnCancelling() {
      // False, so this node runs only on final completion, not when cancelling begins.
      return false;
   }

   // Generic entry point: casts the argument to Throwable, delegates to invoke(Throwable), and
   // returns Unit.
   public Object invoke(Object arg) {
      this.invoke((Throwable) arg);
      return Unit.INSTANCE;
   }
}
