/*
 * Reactive operator that passes on only the first item for each key. Each subscription gets its
 * own collection, taken from the supplier when subscribeActual runs. An item is forwarded only
 * when adding its key to that collection returns true. DistinctSubscriber wraps the downstream
 * observer and filters both in push mode (onNext) and in fused mode (poll). It clears the
 * collection on completion, error or clear.
 */
package unnamed;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class DistinctByKey<T, K> extends AbstractObservableUpstream<T, T> {
   private static short[] encodedChars = {-13890, -13950, -13937, -13878, -13943, -13947, -13946, -13946, -13937, -13943, -13922, -13949, -13947, -13948, -13895, -13921, -13926, -13926, -13946, -13949, -13937, -13928, -13878, -13928, -13937, -13922, -13921, -13928, -13948, -13937, -13938, -13878, -13941, -13878, -13948, -13921, -13946, -13946, -13878, -13943, -13947, -13946, -13946, -13937, -13943, -13922, -13949, -13947, -13948, -13884, -13878, -13916, -13921, -13946, -13946, -13878, -13924, -13941, -13946, -13921, -13937, -13927, -13878, -13941, -13928, -13937, -13878, -13939, -13937, -13948, -13937, -13928, -13941, -13946, -13946, -13933, -13878, -13948, -13947, -13922, -13878, -13941, -13946, -13946, -13947, -13923, -13937, -13938, -13878, -13949, -13948, -13878, -13864, -13884, -13934, -13878, -13947, -13926, -13937, -13928, -13941, -13922, -13947, -13928, -13927, -13878, -13941, -13948, -13938, -13878, -13927, -13947, -13921, -13928, -13943, -13937, -13927, -13884};
   /**
    * Called once per subscription, so subscribers never share seen keys.
    */
   public final Callable<? extends Collection<? super K>> collectionSupplier;
   public final FunctionAction<? super T, K> keySelector;

   // XOR-decodes the slice [start, end) of encodedChars
   private static String decodeString(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encodedChars[start + i] ^ key);
      }

      return new String(chars);
   }

   public DistinctByKey(ObservableSource2<T> source, FunctionAction<? super T, K> keySelector, Callable<? extends Collection<? super K>> collectionSupplier) {
      super(source);
      this.keySelector = keySelector;
      this.collectionSupplier = collectionSupplier;
   }

   @Override
   public void subscribeActual(Observer2<? super T> observer) {
      Collection collection;
      try {
         // A null collection from the supplier becomes an exception with the decoded message, so
         // it takes the same catch path as a supplier that throws.
         collection = NullChecks.requireNonNull(this.collectionSupplier.call(), decodeString(0, 118, -13846));
      } catch (Throwable e) {
         // ExceptionHelper.throwIfFatal sees the throwable first. If it returns, the error goes to
         // the observer and the source is never subscribed.
         ExceptionHelper.throwIfFatal(e);
         ErrorSubscriptions.error(e, observer);
         return;
      }

      this.source.subscribe(new DistinctByKey.DistinctSubscriber<>(observer, this.keySelector, collection));
   }

   public static final class DistinctSubscriber<T, K> extends BasicFuseableObserver<T, T> {
      private static short[] encodedChars = {6562, 6558, 6547, 6614, 6557, 6547, 6543, 6565, 6547, 6554, 6547, 6549, 6530, 6553, 6532, 6614, 6532, 6547, 6530, 6531, 6532, 6552, 6547, 6546, 6614, 6551, 6614, 6552, 6531, 6554, 6554, 6614, 6557, 6547, 6543, -32384, -32324, -32335, -32268, -32321, -32335, -32339, -32377, -32335, -32328, -32335, -32329, -32352, -32325, -32346, -32268, -32346, -32335, -32352, -32351, -32346, -32326, -32335, -32336, -32268, -32331, -32268, -32326, -32351, -32328, -32328, -32268, -32321, -32335, -32339};
      /**
       * Keys already emitted. The result of add decides whether an item is new, so a set-like
       * collection drops repeats, while a collection whose add always returns true lets everything
       * through.
       */
      public final Collection<? super K> seenKeys;
      public final FunctionAction<? super T, K> keySelector;

      // XOR-decodes the slice [start, end) of encodedChars
      private static String decodeString(int start, int end, int key) {
         char[] chars = new char[end - start];

         for(int i = 0; i < end - start; ++i) {
            chars[i] = (char)(encodedChars[start + i] ^ key);
         }

         return new String(chars);
      }

      public DistinctSubscriber(Observer2<? super T> observer, FunctionAction<? super T, K> keySelector, Collection<? super K> seenKeys) {
         super(observer);
         this.keySelector = keySelector;
         this.seenKeys = seenKeys;
      }

      @Override
      public void clear() {
         // Drops the remembered keys together with the items the superclass holds.
         this.seenKeys.clear();
         super.clear();
      }

      @Override
      public int requestFusion(int mode) {
         return this.transitiveBoundaryFusion(mode);
      }

      @Override
      public void onComplete() {
         // The done flag turns a second terminal signal into a no-op. The keys are cleared so the
         // collection holds nothing after the stream ends.
         if(!this.done) {
            this.done = true;
            this.seenKeys.clear();
            this.downstream.onComplete();
         }

      }

      @Override
      public void onError(Throwable e) {
         if(this.done) {
            // An error that arrives after termination cannot go downstream, so it goes to the
            // global plugin handler instead.
            RxJavaPlugins2.onError(e);
         } else {
            this.done = true;
            this.seenKeys.clear();
            this.downstream.onError(e);
         }

      }

      @Override
      public void onNext(T value) {
         if(!this.done) {
            // With sourceMode 0, items are filtered here. In any other mode the downstream pulls
            // items through poll, so onNext only forwards null as a signal and the filtering
            // happens in poll.
            if(this.sourceMode == 0) {
               boolean added;
               try {
                  // A null key becomes an exception. A throwing selector or a null key is passed
                  // to fail, and this item is not emitted.
                  added = this.seenKeys.add(NullChecks.requireNonNull(this.keySelector.apply(value), decodeString(0, 35, 6646)));
               } catch (Throwable e) {
                  this.fail(e);
                  return;
               }

               // Only a key seen for the first time forwards the item. Example: keys a, b, a emit
               // the first two items and drop the third.
               if(added) {
                  this.downstream.onNext(value);
               }
            } else {
               this.downstream.onNext(null);
            }
         }

      }

      @Override
      @MaybeNull
      public T poll() throws Throwable {
         Object value;
         do {
            // Keeps pulling from the fused queue until an item with a new key turns up or the
            // queue returns null. Duplicates are discarded inside the loop, so the caller sees
            // only distinct items.
            value = this.queue.poll();
         } while(value != null && !this.seenKeys.add(NullChecks.requireNonNull(this.keySelector.apply((T) value), decodeString(35, 70, -32300))));

         // Null means no item is ready right now.
         return (T) value;
      }
   }
}
