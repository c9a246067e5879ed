/*
 * Converts between Rx schedulers and coroutine dispatchers in both directions, unwrapping an
 * existing adapter instead of wrapping it again. scheduleWithDelay turns a Runnable into a suspend
 * task, lets the caller's function build the Runnable that will start it, then runs that at once
 * or registers it with the context's Delay, returning a disposable that cancels the pending
 * timeout. scheduleTask is the task's suspend body as a labelled state machine whose state lives
 * in ScheduleTaskContinuation. Failures of the block are passed to ExceptionReporter with the
 * coroutine context rather than thrown to the scheduler.
 */
package unnamed;

import androidx.annotation.NonNull;
import kotlin.DeprecationLevel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendFunction;
import kotlin.jvm.JvmName;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.InterruptibleKt;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nRxScheduler.kt\nKotlin\n*S Kotlin\n*F\n+ 1 RxScheduler.kt\nkotlinx/coroutines/rx2/RxSchedulerKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,181:1\n1#2:182\n*E\n")
public final class RxSchedulerKt {
  private static short[] encodedChars = { 4280 , 4282 , 4279 , 4279 , 4347 , 4271 , 4276 , 4347 , 4348 , 4265 , 4286 , 4264 , 4270 , 4278 , 4286 , 4348 , 4347 , 4281 , 4286 , 4285 , 4276 , 4265 , 4286 , 4347 , 4348 , 4274 , 4277 , 4269 , 4276 , 4272 , 4286 , 4348 , 4347 , 4268 , 4274 , 4271 , 4275 , 4347 , 4280 , 4276 , 4265 , 4276 , 4270 , 4271 , 4274 , 4277 , 4286 };

  // Decodes an XOR-masked slice of the array.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char)(encodedChars[start + i] ^ key);
    }
    return new String(chars);
  }

  @NonNull
  public static final CoroutineDispatcher asDispatcher(@NonNull Scheduler rxScheduler) {
    // A DispatcherScheduler already wraps a dispatcher, so its dispatcher is returned directly;
    // any other scheduler gets a new adapter.
    return rxScheduler instanceof DispatcherScheduler ? ((DispatcherScheduler)
        rxScheduler).dispatcher : new SchedulerCoroutineDispatcher(rxScheduler);
  }

  @KotlinDeprecated(
      level = DeprecationLevel.HIDDEN,
      message = "Since 1.4.2, binary compatibility with earlier versions"
  )
  @JvmName(
      name = "asCoroutineDispatcher"
  )
  public static final SchedulerCoroutineDispatcher wrapAsCoroutineDispatcher(Scheduler $this$asCoroutineDispatcher) {
    return new SchedulerCoroutineDispatcher($this$asCoroutineDispatcher);
  }

  @NonNull
  public static final Scheduler asRxScheduler(@NonNull CoroutineDispatcher $this$asScheduler) {
    // Mirror of asDispatcher: an adapter built from a scheduler yields that scheduler back, so a
    // round trip returns the original object.
    return $this$asScheduler instanceof SchedulerCoroutineDispatcher ? ((SchedulerCoroutineDispatcher)
        $this$asScheduler).getScheduler() : (Scheduler)(new DispatcherScheduler($this$asScheduler));
  }

  public static final Disposable3 scheduleWithDelay(CoroutineScope $this$scheduleWithDelay, final Runnable block, long delay,
      Function1<? super Function1<? super Continuation<? super Unit>, ? extends Object>, ? extends Runnable> predicate) {
    CoroutineContext ctx = $this$scheduleWithDelay.getCoroutineContext();
    // Empty until a timeout is registered below; the disposable reads it only when disposed.
    Ref.ObjectRef handle = new Ref.ObjectRef();
    final Disposable3 disposable = Disposables.fromRunnable(() -> disposeHandle(handle));
    final Runnable wrapped = RxJavaPlugins2.onSchedule(block);

    // Captures disposable, ctx and wrapped; arity 1 because its single parameter is the
    // continuation the task runs under.
    final class ScheduleLambda extends ArityLambda<Object> implements Function1<Continuation<? super Unit>, Object>, SuspendFunction {
      private static short[] encodedChars = { 1024 , 1045 , 1031 , 1055 , 5984 , 6000 , 6011 , 6006 , 6007 , 5990 , 6015 , 6006 , 5959 , 6002 , 5984 , 6008 , 5943 , 5991 , 6002 , 5984 , 6008 , 5947 , 5983 , 6010 , 6012 , 5948 , 5985 , 6006 , 6002 , 6000 , 5991 , 6010 , 5989 , 6006 , 5995 , 5948 , 6007 , 6010 , 5984 , 5987 , 6012 , 5984 , 6002 , 6001 , 6015 , 6006 , 5984 , 5948 , 5975 , 6010 , 5984 , 5987 , 6012 , 5984 , 6002 , 6001 , 6015 , 6006 , 5928 , 5983 , 6008 , 6012 , 5991 , 6015 , 6010 , 6013 , 5948 , 6000 , 6012 , 5985 , 6012 , 5990 , 5991 , 6010 , 6013 , 6006 , 5984 , 5948 , 5968 , 6012 , 5985 , 6012 , 5990 , 5991 , 6010 , 6013 , 6006 , 5968 , 6012 , 6013 , 5991 , 6006 , 5995 , 5991 , 5928 , 5983 , 6009 , 6002 , 5989 , 6002 , 5948 , 6015 , 6002 , 6013 , 6004 , 5948 , 5953 , 5990 , 6013 , 6013 , 6002 , 6001 , 6015 , 6006 , 5928 , 5983 , 6008 , 6012 , 5991 , 6015 , 6010 , 6013 , 5948 , 6000 , 6012 , 5985 , 6012 , 5990 , 5991 , 6010 , 6013 , 6006 , 5984 , 5948 , 5968 , 6012 , 6013 , 5991 , 6010 , 6013 , 5990 , 6002 , 5991 , 6010 , 6012 , 6013 , 5928 , 5946 , 5983 , 6009 , 6002 , 5989 , 6002 , 5948 , 6015 , 6002 , 6013 , 6004 , 5948 , 5980 , 6001 , 6009 , 6006 , 6000 , 5991 , 5928 };

      private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
          chars[i] = (char)(encodedChars[start + i] ^ key);
        }
        return new String(chars);
      }
      public ScheduleLambda() {
        super(1);
      }

      @Override
      @Nullable
      public final Object invoke(@NonNull Continuation<? super Unit> p1) {
        return RxSchedulerKt.accessScheduleTask(disposable, ctx, wrapped, (Continuation<? super Unit>)p1);
      }
    }

    // The caller's function decides how the suspend task is launched and returns the Runnable that
    // starts it; it is invoked before the scope is checked.
    Runnable runnable = (Runnable)predicate.invoke(new ScheduleLambda());
    // An inactive scope schedules nothing and hands back an already-disposed result.
    if (!CoroutineScopeKt.isActive($this$scheduleWithDelay)) {
      return Disposables.disposed();
    } else {
      // A zero or negative delay runs synchronously on the calling thread, and handle stays null,
      // so disposing later has no timeout to cancel.
      if (delay <= 0L) {
        runnable.run();
      } else {
        // The Delay implementation comes from the context; its handle is stored so the returned
        // disposable can cancel the pending run.
        DisposableHandle disposable2 = DelayKt.getDelay(ctx).invokeOnTimeout(delay, runnable, ctx);
        handle.element = disposable2;
      }

      return disposable;
    }
  }

  /**
   * The null check covers the immediate-run path and any dispose call made before a timeout was
   * registered.
   */
  public static final void disposeHandle(Ref.ObjectRef handle) {
    DisposableHandle timeoutHandle = (DisposableHandle)handle.element;
    if (timeoutHandle != null) {
      timeoutHandle.dispose();
    }

  }

  @DebugMetadata(
      c = "kotlinx.coroutines.rx2.RxSchedulerKt",
      f = "RxScheduler.kt",
      i = 0,
      l = 126,
      m = "scheduleTask$task",
      n = "ctx",
      s = "L$0"
  )
  static final class ScheduleTaskContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;

    public ScheduleTaskContinuation(Continuation $completion) {
      super($completion);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NonNull Object $result) {
      this.result = $result;
      // Setting the sign bit marks this as a resumption so scheduleTask reuses this object; for
      // example label 1 becomes 0x80000001, and scheduleTask adding Integer.MIN_VALUE wraps it
      // back to 1. The null arguments are unused because state is restored from this continuation.
      this.label |= -2147483648;
      return RxSchedulerKt.accessScheduleTask((Disposable3) null, (CoroutineContext)null, (Runnable)null, this);
    }
  }

  public static final Object scheduleTask(Disposable3 $this$scheduleTask, CoroutineContext ctx, final Runnable block, Continuation<? super Unit> $completion) {
    Object $continuation;


 label30: {
    // A continuation of this type without the sign bit came from an outer caller, so a fresh one
    // is created instead of overwriting its state.
    if ($completion instanceof ScheduleTaskContinuation) {
      $continuation = (ScheduleTaskContinuation)$completion;
      if ((((ScheduleTaskContinuation)$continuation).label & -2147483648) != 0) {
        ((ScheduleTaskContinuation)$continuation).label += -2147483648;
        break label30;
      }
    }

    $continuation = new ScheduleTaskContinuation($completion);
  }

    Object $result = ((ScheduleTaskContinuation)$continuation).result;
    Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
    switch (((ScheduleTaskContinuation)$continuation).label) {
      case 0:
        ResultKt.throwOnFailure($result);
        // A task disposed before it starts returns without running the block.
        if ($this$scheduleTask.isDisposed()) {
          return Unit.INSTANCE;
        }

        try {

          // Adapts the block to the zero-argument function runInterruptible expects.
          final class RunnableLambda extends ArityLambda implements Function0 {
            public RunnableLambda() {
              super(0);
            }

            public final void runBlock() {
              block.run();
            }

            @Override
            public Object invoke() {
              runBlock();
              return Unit.INSTANCE;
            }
          }

          RunnableLambda runnableLambda = new RunnableLambda();

          ((ScheduleTaskContinuation)$continuation).L$0 = ctx;
          ((ScheduleTaskContinuation)$continuation).label = 1;
          // runInterruptible with an empty context keeps the current dispatcher and interrupts the
          // running thread if the coroutine is cancelled.
          if (InterruptibleKt.runInterruptible(EmptyCoroutineContext.INSTANCE, runnableLambda, (ScheduleTaskContinuation)$continuation) == coroutineSuspended) {
            return coroutineSuspended;
          }
        } catch (Throwable e) {
          // The exception is reported with the task's context and swallowed, so the task still
          // completes with Unit.
          CoroutineContext $this$handleFatalException$iv = ctx;
          Throwable exception$iv = e;
          ExceptionReporter.reportException(exception$iv, $this$handleFatalException$iv);
        }

        return Unit.INSTANCE;
      case 1:
        // On resume the ctx parameter is null, so it is read back from the continuation.
        ctx = (CoroutineContext)((ScheduleTaskContinuation)$continuation).L$0;

        try {
          // A failure of the block arrives as the resume result, and throwOnFailure rethrows it
          // here so it reaches the same reporting path.
          ResultKt.throwOnFailure($result);
        } catch (Throwable e) {
          CoroutineContext $this$handleFatalException$iv = ctx;
          Throwable exception$iv = e;
          ExceptionReporter.reportException(exception$iv, $this$handleFatalException$iv);
        }

        return Unit.INSTANCE;
      default:
        // Any label other than 0 or 1 means the continuation was resumed in an invalid state.
        throw new IllegalStateException(decode(0, 47, 4315));
    }
  }

  /**
   * Static forwarder, so code outside this class reaches scheduleWithDelay through a public entry.
   */
  public static final Disposable3 accessScheduleWithDelay(CoroutineScope scope, Runnable block, long delay, Function1 predicate) {
    return scheduleWithDelay(scope, block, delay, predicate);
  }

  public static final Object accessScheduleTask(Disposable3 disposable, CoroutineContext ctx, Runnable block, Continuation $completion) {
    return scheduleTask(disposable, ctx, block, $completion);
  }
}
