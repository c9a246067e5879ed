/*
 * TakeUntilObserver faces the main source and is the Disposable handed downstream. When the main
 * source finishes, it stores the value or error in OtherObserver and then subscribes to the other
 * Publisher. OtherObserver owns the downstream observer and the subscription to the other source,
 * and it releases the stored result on the other source's first item or completion.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds back the signal of the main source until the other Publisher emits an item or
 * completes, then relays it.
 *
 * @param <T> the value type of the main source
 * @param <U> the value type of the other source (ignored)
 */
public final class TakeUntilMaybe<T, U> extends MaybeSourceBase<T, T> {
  public final Publisher<U> other;

  public TakeUntilMaybe(MaybeSource<T> source, Publisher<U> other) {
    super(source);
    this.other = other;
  }

  @Override
  public void subscribeActual(MaybeObserver<? super T> observer) {
    source.subscribe(new TakeUntilObserver<>(observer, other));
  }

  public static final class TakeUntilObserver<T, U> implements MaybeObserver<T>, Disposable3 {

    public final OtherObserver<T> otherObserver;

    public final Publisher<U> otherSource;

    public Disposable3 upstream;

    public TakeUntilObserver(MaybeObserver<? super T> actual, Publisher<U> other) {
      this.otherObserver = new OtherObserver<>(actual);
      this.otherSource = other;
    }

    @Override
    public void onSubscribe(Disposable3 d) {
      if (DisposableHelper2.validate(upstream, d)) {
        upstream = d;
        otherObserver.downstream.onSubscribe(this);
      }
    }

    @Override
    public void onSuccess(T value) {
      // The value is stored before subscribing to the other source, so OtherObserver finds it when
      // the other source signals, which may happen during the subscribe call itself.
      upstream = DisposableHelper2.DISPOSED;
      otherObserver.value = value;
      subscribeOther();
    }

    @Override
    public void onError(Throwable e) {
      upstream = DisposableHelper2.DISPOSED;
      otherObserver.error = e;
      subscribeOther();
    }

    @Override
    public void onComplete() {
      upstream = DisposableHelper2.DISPOSED;
      subscribeOther();
    }

    public void subscribeOther() {
      otherSource.subscribe(otherObserver);
    }

    @Override
    public void dispose() {
      // Disposing also cancels the other side, so a pending release from the other source is
      // stopped.
      upstream.dispose();
      upstream = DisposableHelper2.DISPOSED;
      SubscriptionHelper.cancel(otherObserver);
    }

    @Override
    public boolean isDisposed() {
      // Returns true once the other subscription is cancelled, which also happens after the other
      // source's first item releases the result.
      return otherObserver.get() == SubscriptionHelper.CANCELLED;
    }
  }

  public static final class OtherObserver<T> extends AtomicReference<Subscription>
      implements FlowableSubscriber<Object> {

    private static final long serialVersionUID = -1215060610805418006L;

    public final MaybeObserver<? super T> downstream;

    public T value;

    public Throwable error;

    public OtherObserver(MaybeObserver<? super T> actual) {
      this.downstream = actual;
    }

    @Override
    public void onSubscribe(Subscription s) {
      SubscriptionHelper.setOnce(this, s, Long.MAX_VALUE);
    }

    @Override
    public void onNext(Object value) {
      Subscription a = get();
      if (a != SubscriptionHelper.CANCELLED) {
        // The reference is swapped to CANCELLED before cancel and onComplete run, so later items
        // fail the check and the result is delivered only once.
        lazySet(SubscriptionHelper.CANCELLED);
        a.cancel();
        onComplete();
      }
    }

    @Override
    public void onError(Throwable e) {
      // If the main source had also failed, both errors reach downstream together as a
      // CompositeException; otherwise the other source's error replaces any stored value.
      Throwable ex = error;
      if (ex == null) {
        downstream.onError(e);
      } else {
        downstream.onError(new CompositeException(ex, e));
      }
    }

    @Override
    public void onComplete() {
      // The order of priority is stored error, then stored value, then plain completion; a main
      // source that completed empty leaves both fields null.
      Throwable ex = error;
      if (ex != null) {
        downstream.onError(ex);
      } else {
        T v = value;
        if (v != null) {
          downstream.onSuccess(v);
        } else {
          downstream.onComplete();
        }
      }
    }
  }
}
