package unnamed;

/**
 * A wrapper class that can only be used as a {@code SingleSource} and hides the identity of the original {@code Single}.
 *
 * @param <T> the value type
 */
public final class SingleDelegate<T> extends Single2<T> {

   public final SingleSource2<? extends T> source;

   public SingleDelegate(SingleSource2<? extends T> source) {
      this.source = source;
   }

   @Override
   public void subscribeActual(SingleObserver2<? super T> observer) {
      // Each subscriber gets its own DelegateObserver.
      source.subscribe(new DelegateObserver<T>(observer));
   }

   /**
    * Passes itself downstream in place of the upstream, so subscribers never see the source's
    * Disposable.
    */
   public static final class DelegateObserver<T> implements SingleObserver2<T>, Disposable3 {

      public final SingleObserver2<? super T> downstream;
      public Disposable3 upstream;

      public DelegateObserver(SingleObserver2<? super T> observer) {
         this.downstream = observer;
      }


      @Override
      public void onError(Throwable e) {
         downstream.onError(e);
      }

      @Override
      public void onSubscribe(Disposable3 d) {
         // The upstream is stored and downstream notified only when h42.h accepts d.
         if (DisposableHelper2.validate(upstream, d)) {
            upstream = d;
            downstream.onSubscribe(this);
         }
      }

      @Override
      public void dispose() {
         // Requires onSubscribe to have stored upstream first, like isDisposed.
         upstream.dispose();
      }

      @Override
      public boolean isDisposed() {
         return upstream.isDisposed();

      }

      @Override
      public void onSuccess(T value) {
         downstream.onSuccess(value);
      }

   }


}
