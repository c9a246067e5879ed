/*
 * Wraps each upstream item in a Timed that holds the time since the previous item, or since
 * subscription for the first item, measured with the scheduler's clock in the given unit.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Emits a Timed value that indicates the amount of time that elapsed between pairs of emitted
 * items.
 *
 * @param <T> the value type flowing through
 */
public final class TimeIntervalOperator<T> extends AbstractObservableUpstream<T, Timed<T>> {

  public final Scheduler scheduler;

  public final TimeUnit unit;

  public TimeIntervalOperator(ObservableSource2<T> source, TimeUnit unit, Scheduler scheduler) {
    super(source);
    this.scheduler = scheduler;
    this.unit = unit;
  }

  @Override
  public void subscribeActual(Observer2<? super Timed<T>> observer) {
    source.subscribe(new TimeIntervalObserver<>(observer, unit, scheduler));
  }

  public static final class TimeIntervalObserver<T> implements Observer2<T>, Disposable3 {

    public final Observer2<? super Timed<T>> downstream;

    public final Scheduler scheduler;

    public final TimeUnit unit;

    public Disposable3 upstream;

    public long lastTime;

    public TimeIntervalObserver(
        Observer2<? super Timed<T>> actual, TimeUnit unit, Scheduler scheduler) {
      this.downstream = actual;
      this.scheduler = scheduler;
      this.unit = unit;
    }

    @Override
    public void onSubscribe(Disposable3 d) {
      if (DisposableHelper2.validate(upstream, d)) {
        upstream = d;
        // Starting the clock at subscription gives the first item a delta measured from subscribe
        // time rather than zero.
        this.lastTime = scheduler.now(unit);
        downstream.onSubscribe(this);
      }
    }

    @Override
    public void onNext(T t) {
      // Example in milliseconds: subscribed at 100, items at 150 and 400 give deltas of 50 and
      // 250. lastTime is updated before emitting, so the next delta starts from this item.
      long now = scheduler.now(unit);
      long last = lastTime;
      lastTime = now;
      long delta = now - last;

      downstream.onNext(new Timed<>(t, delta, unit));
    }

    @Override
    public void onError(Throwable t) {
      downstream.onError(t);
    }

    @Override
    public void onComplete() {
      downstream.onComplete();
    }

    @Override
    public void dispose() {
      // Disposal and its state are delegated to upstream; this observer keeps no flag of its own.
      upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
      return upstream.isDisposed();
    }
  }
}
