/*
 * Subscribes a new WrapperObserver to the upstream source for each downstream observer. The
 * wrapper hands itself to the downstream as the disposable, so dispose and isDisposed calls travel
 * back to the upstream.
 */
package unnamed;

/**
 * Ignores all elements of the source and only relays completion or error.
 *
 * @param <T> the value type
 */
public final class ObservableWrapper3<T> extends AbstractObservableUpstream<T, T> {

  public ObservableWrapper3(ObservableSource2<T> source) {
    super(source);
  }

  @Override
  public void subscribeActual(Observer2<? super T> observer) {
    source.subscribe(new WrapperObserver<>(observer));
  }

  public static final class WrapperObserver<T> implements Observer2<T>, Disposable3 {

    public final Observer2<? super T> downstream;

    public Disposable3 upstream;

    public WrapperObserver(Observer2<? super T> downstream) {
      this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable3 d) {
      // upstream is set only here, and dispose and isDisposed both forward to it, so they depend
      // on onSubscribe having run first.
      this.upstream = d;
      downstream.onSubscribe(this);
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void dispose() {
      upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
      return upstream.isDisposed();
    }

    @Override
    public void onComplete() {
      downstream.onComplete();
    }

    @Override
    public void onError(Throwable e) {
      downstream.onError(e);
    }
  }
}
