package unnamed;

/**
 * Emits the element at the given index of source as a single result.
 */
public final class ElementAtObservable<T> extends RxSingle<T> {
   public final long index;
   public final FlowSource<T> source;

   public ElementAtObservable(FlowSource<T> source, long index) {
      this.source = source;
      this.index = index;
   }

   @Override
   public void subscribeActual(SingleResultObserver<? super T> observer) {
      // Each subscription gets its own subscriber, which holds its own copy of the index.
      this.source.subscribe(new ElementAtSource.ElementAtSubscriber<>(observer, this.index));
   }
}
