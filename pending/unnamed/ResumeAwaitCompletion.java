package unnamed;

@SourceDebugExtension({"SMAP\nJobSupport.kt\nKotlin\n*S Kotlin\n*F\n+ 1 JobSupport.kt\nkotlinx/coroutines/ResumeAwaitOnCompletion\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,1454:1\n1#2:1455\n*E\n"})
public final class ResumeAwaitCompletion<T> extends JobNode {
   @NotNull
   public final CancelSink<T> continuation;

   public ResumeAwaitCompletion(@NotNull CancelSink<? super T> continuation) {
      this.continuation = (CancelSink<T>) continuation;
   }

   @Override
   public void invoke(@Nullable2 Throwable cause) {
      // The outcome is read from the job's state, not from cause. A cancellation-exception state
      // resumes with its cause as a failure; any other state resumes with the unboxed value.
      final Object state = this.getJob().getState();
      if (state instanceof AbstractCancellationException) {
         Continuation cont = this.continuation;
         Result.Companion companion = Result.Companion;
         cont.resumeWith(Result.constructorImpl(ResultKt.createFailure(((AbstractCancellationException) state).cause)));
      } else {
         Continuation cont = this.continuation;
         Result.Companion companion = Result.Companion;
         cont.resumeWith(Result.constructorImpl(ExceptionUtils.unboxState(state)));
      }
   }

   // arg must be a Throwable or null; anything else throws ClassCastException.
   @Override
   public Object invoke(Object arg) {
      this.invoke((Throwable) arg);
      return Unit.INSTANCE;
   }
}
