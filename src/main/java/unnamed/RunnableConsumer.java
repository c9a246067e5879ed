/*
 * Disposable that runs its stored Action when it is disposed. A throwing action surfaces from
 * disposal as whatever ExceptionHelper.wrapOrThrow produces.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class RunnableConsumer extends ReferenceDisposable<Action> {
   private static final long serialVersionUID = -8219729196779211169L;

   public RunnableConsumer(Action action) {
      super(action);
   }

   @Override
   public void onDisposed(@NonNull Action action) {
      try {
         action.run();
      } catch (Throwable e) {
         throw ExceptionHelper.wrapOrThrow(e);
      }
   }
}
