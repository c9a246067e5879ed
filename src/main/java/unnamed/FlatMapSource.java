/*
 * A flowable that applies mapper to each item of source to obtain inner Publishers. The
 * delayErrors, maxConcurrency and bufferSize settings are stored for the subscriber it creates.
 */
package unnamed;

public final class FlatMapSource<T, U> extends AbstractFlowable<U> {

  public final Publisher<T> source;

  public final FunctionAction<? super T, ? extends Publisher<? extends U>> mapper;

  public final boolean delayErrors;

  public final int maxConcurrency;

  public final int bufferSize;

  public FlatMapSource(Publisher<T> source,
      FunctionAction<? super T, ? extends Publisher<? extends U>> mapper, boolean delayErrors,
      int maxConcurrency, int bufferSize) {
    this.source = source;
    this.mapper = mapper;
    this.delayErrors = delayErrors;
    this.maxConcurrency = maxConcurrency;
    this.bufferSize = bufferSize;
  }

  @Override
  public void subscribeActual(Subscriber2<? super U> subscriber) {
    // When the scalar helper handles the subscription (it returns true), no FlatMapSubscriber is
    // built; otherwise source is subscribed through one.
    if (ScalarHelper.tryScalarSubscribe(source, subscriber, mapper)) {
      return;
    }

    source.subscribe(FlatMapSubscriber.create(subscriber, mapper, delayErrors, maxConcurrency, bufferSize));
  }
}
