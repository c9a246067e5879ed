/*
 * Adapts a Publisher into this flowable type by handing each subscriber straight to the source,
 * with no wrapping.
 */
package unnamed;

public final class SourceFlowable<T> extends AbstractFlowable<T> {
  public final Publisher<? extends T> source;

  public SourceFlowable(Publisher<? extends T> source) {
    this.source = source;
  }

  @Override
  public void subscribeActual(Subscriber2<? super T> s) {
    source.subscribe(s);
  }
}
