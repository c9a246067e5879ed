package unnamed;

/**
 * Runs the wrapped action once when disposed.
 */
public final class RunnableConsumer extends ValueDisposable<ThrowingAction> {
   private static final long serialVersionUID = -8219729196779211169L;

   public RunnableConsumer(ThrowingAction action) {
      super(action);
   }

   @Override
   public void onDisposed(@NeverNull ThrowingAction action) {
      try {
         action.run();
      } catch (Throwable e) {
         // Throwables from the action are passed through wrapOrThrow.
         throw ExceptionUtil.wrapOrThrow(e);
      }
   }
}
