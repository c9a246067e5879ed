package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The AtomicReference holds the upstream subscription. CANCELLED marks it both terminated and
 * disposed.
 */
public final class CallbackSubscriber<T>
    extends AtomicReference<StreamSubscription>
    implements FlowableSubscriber2<T>, StreamSubscription, Disposable3, ErrorAwareDisposable {

  private static final long serialVersionUID = -7251123623727029452L;
  public final Consumer2<? super T> onNextAction;
  public final Consumer2<? super Throwable> onErrorAction;
  public final RunnableAction onCompleteAction;
  public final Consumer2<? super StreamSubscription> onSubscribeAction;
  public final int prefetch;
  public final int limit;

  public int consumed;

  public CallbackSubscriber(
      Consumer2<? super T> onNext, Consumer2<? super Throwable> onError, RunnableAction onComplete,
      Consumer2<? super StreamSubscription> onSubscribe, int prefetch) {
    this.onNextAction = onNext;
    this.onErrorAction = onError;
    this.onCompleteAction = onComplete;
    this.onSubscribeAction = onSubscribe;
    // Example: a prefetch of 16 gives a limit of 16 - 4 = 12.
    this.prefetch = prefetch;
    // more items are requested after three quarters of the prefetch were consumed
    this.limit = prefetch - (prefetch >> 2);
  }

  @Override
  public boolean hasCustomOnError() {
    return onErrorAction != Callbacks.DEFAULT_ON_ERROR;
  }

  @Override
  public void cancel() {
    SubscriptionStates.cancel(this);
  }

  @Override
  public void dispose() {
    cancel();
  }

  @Override
  public void onSubscribe(StreamSubscription s) {
    if (SubscriptionStates.setOnce(this, s)) {
      try {
        onSubscribeAction.accept(this);
      } catch (Throwable ex) {
        FatalErrors.throwIfFatal(ex);
        s.cancel();
        onError(ex);
      }
    }
  }

  @Override
  public boolean isDisposed() {
    return get() == SubscriptionStates.CANCELLED;
  }

  @Override
  public void onComplete() {
    if (get() != SubscriptionStates.CANCELLED) {
      // CANCELLED is set before the callback, so a later terminal signal is not delivered to the
      // callbacks.
      lazySet(SubscriptionStates.CANCELLED);
      try {
        onCompleteAction.run();
      } catch (Throwable ex) {
        FatalErrors.throwIfFatal(ex);
        RxJavaPlugins2.reportError(ex);
      }
    }
  }

  @Override
  public void onError(Throwable t) {
    if (get() != SubscriptionStates.CANCELLED) {
      lazySet(SubscriptionStates.CANCELLED);
      try {
        onErrorAction.accept(t);
      } catch (Throwable ex) {
        FatalErrors.throwIfFatal(ex);
        RxJavaPlugins2.reportError(new CombinedException(t, ex));
      }
    } else {
      // An error after termination goes to the global handler instead of being dropped.
      RxJavaPlugins2.reportError(t);
    }
  }

  @Override
  public void onNext(T t) {
    if (!isDisposed()) {
      try {
        onNextAction.accept(t);

        // consumed counts items since the last request. It is a plain field, so onNext calls must
        // not overlap.
        int c = consumed + 1;
        if (c == limit) {
          consumed = 0;
          get().request(limit);
        } else {
          consumed = c;
        }
      } catch (Throwable ex) {
        FatalErrors.throwIfFatal(ex);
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
