/*
 * Delivers the source element at a given index to a MaybeObserver. It does this by subscribing an
 * ElementAtSubscriber, set up with that index, to the flowable source.
 */
package unnamed;

public final class ElementAtObservable<T> extends SingleBase<T> {
   public final long index;
   public final AbstractFlowable<T> source;

   public ElementAtObservable(AbstractFlowable<T> source, long index) {
      this.source = source;
      this.index = index;
   }

   @Override
   public void subscribeActual(MaybeObserver<? super T> observer) {
      this.source.subscribe(new ElementAtSource.ElementAtSubscriber<>(observer, this.index));
   }
}
