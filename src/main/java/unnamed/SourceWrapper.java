/*
 * Adapts a SingleSource2 into a Single2 by subscribing each incoming observer straight to the
 * wrapped source.
 */
package unnamed;

public final class SourceWrapper<T> extends Single2<T> {

  public final SingleSource2<T> source;

  public SourceWrapper(SingleSource2<T> source) {
    this.source = source;
  }

  @Override
  public void subscribeActual(SingleObserver2<? super T> observer) {
    source.subscribe(observer);
  }

}
