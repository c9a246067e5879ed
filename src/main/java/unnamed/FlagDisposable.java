/*
 * Queue whose single volatile flag is set by both cancel and dispose, and read by isDisposed;
 * setting it again changes nothing.
 */
package unnamed;

public final class FlagDisposable<T> extends EmptyQueue<T> {
   public volatile boolean disposed;

   @Override
   public void cancel() {
      this.disposed = true;
   }

   @Override
   public void dispose() {
      this.disposed = true;
   }

   @Override
   public boolean isDisposed() {
      return this.disposed;
   }
}
