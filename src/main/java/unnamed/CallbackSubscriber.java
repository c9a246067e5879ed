/*
 * Forwards onSubscribe, onNext, onError and onComplete signals to four callbacks while holding the
 * upstream Subscription in the AtomicReference it extends. That reference doubles as the terminal
 * flag: once it holds SubscriptionHelper.CANCELLED, later items are dropped and later errors go to
 * RxJavaPlugins2. Demand is replenished in batches of limit items; the only first request comes
 * from the onSubscribe callback or an outside call to request.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackSubscriber<T>
    extends AtomicReference<Subscription>
    implements FlowableSubscriber2<T>, Subscription, Disposable3, ErrorAwareDisposable {

  private static final long serialVersionUID = -7251123623727029452L;
  public final Consumer2<? super T> onNextAction;
  public final Consumer2<? super Throwable> onErrorAction;
  public final Action onCompleteAction;
  public final Consumer2<? super Subscription> onSubscribeAction;
  /**
   * Example: prefetch 128 gives limit 128 - 32 = 96; prefetch 1 gives limit 1.
   */
  public final int prefetch;
  public final int limit;

  /**
   * Items taken since the last request; read and written without synchronization, relying on
   * onNext calls arriving one at a time.
   */
  public int consumed;

  public CallbackSubscriber(
      Consumer2<? super T> onNext, Consumer2<? super Throwable> onError, Action onComplete,
      Consumer2<? super Subscription> onSubscribe, int prefetch) {
    this.onNextAction = onNext;
    this.onErrorAction = onError;
    this.onCompleteAction = onComplete;
    this.onSubscribeAction = onSubscribe;
    this.prefetch = prefetch;
    // more items are requested after three quarters of the prefetch were consumed
    this.limit = prefetch - (prefetch >> 2);
  }

  @Override
  public boolean hasCustomOnError() {
    // A reference comparison against the library's default error consumer.
    return onErrorAction != Functions.DEFAULT_ERROR_CONSUMER;
  }

  @Override
  public void cancel() {
    SubscriptionHelper.cancel(this);
  }

  @Override
  public void dispose() {
    cancel();
  }

  @Override
  public void onSubscribe(Subscription s) {
    // setOnce accepts only the first subscription. If the callback throws, that upstream is
    // cancelled and the error is routed through onError; throwIfFatal rethrows fatal errors first.
    if (SubscriptionHelper.setOnce(this, s)) {
      try {
        onSubscribeAction.accept(this);
      } catch (Throwable ex) {
        ExceptionHelper.throwIfFatal(ex);
        s.cancel();
        onError(ex);
      }
    }
  }

  @Override
  public boolean isDisposed() {
    return get() == SubscriptionHelper.CANCELLED;
  }

  @Override
  public void onComplete() {
    // The flag is set before the callback runs, so a second terminal signal is ignored.
    if (get() != SubscriptionHelper.CANCELLED) {
      lazySet(SubscriptionHelper.CANCELLED);
      try {
        onCompleteAction.run();
      } catch (Throwable ex) {
        ExceptionHelper.throwIfFatal(ex);
        RxJavaPlugins2.onError(ex);
      }
    }
  }

  @Override
  public void onError(Throwable t) {
    if (get() != SubscriptionHelper.CANCELLED) {
      lazySet(SubscriptionHelper.CANCELLED);
      try {
        onErrorAction.accept(t);
      } catch (Throwable ex) {
        ExceptionHelper.throwIfFatal(ex);
        // A failing error callback reports both the original error and its own failure.
        RxJavaPlugins2.onError(new CompositeException(t, ex));
      }
    } else {
      // An error arriving after termination goes to the global handler instead of being lost.
      RxJavaPlugins2.onError(t);
    }
  }

  @Override
  public void onNext(T t) {
    if (!isDisposed()) {
      try {
        onNextAction.accept(t);

        int c = consumed + 1;
        // With limit 96, the 96th item resets consumed to 0 and requests 96 more.
        if (c == limit) {
          consumed = 0;
          get().request(limit);
        } else {
          consumed = c;
        }
      } catch (Throwable ex) {
        // get().cancel() stops upstream without swapping the reference, so the following onError
        // still reaches the error callback.
        ExceptionHelper.throwIfFatal(ex);
        get().cancel();
        onError(ex);
      }
    }
  }

  @Override
  public void request(long n) {
    get().request(n);
  }
}
