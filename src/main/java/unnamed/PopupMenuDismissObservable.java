/*
 * Turns dismissals of a PopupMenu into a stream of signal items. A subscription made on the main
 * thread installs a DismissListener on the menu. The listener emits VoidSignal.INSTANCE for each
 * dismissal until it is disposed, and disposal removes it from the menu.
 */
package unnamed;

import android.widget.PopupMenu;

public final class PopupMenuDismissObservable extends Observable2<Object> {
   public final PopupMenu menu;

   public PopupMenuDismissObservable(PopupMenu menu) {
      this.menu = menu;
   }

   @Override
   public void subscribeActual(Observer2<? super Object> observer) {
      // When the check returns false, no listener is installed and onSubscribe is not called here.
      if(MainThreadChecks.ensureMainThread(observer)) {
         PopupMenuDismissObservable.DismissListener listener = new PopupMenuDismissObservable.DismissListener(this.menu, observer);
         // Setting the listener replaces any earlier one, so only the latest subscription receives
         // dismissals.
         this.menu.setOnDismissListener(listener);
         observer.onSubscribe(listener);
      }

   }

   public static final class DismissListener extends MainThreadDisposable implements PopupMenu.OnDismissListener {
      public final PopupMenu menu;
      public final Observer2<? super Object> observer;

      public DismissListener(PopupMenu menu, Observer2<? super Object> observer) {
         this.menu = menu;
         this.observer = observer;
      }

      @Override
      public void onDispose() {
         this.menu.setOnDismissListener(null);
      }

      @Override
      public void onDismiss(PopupMenu menu) {
         // Dismissals that arrive after disposal are ignored.
         if(!this.isDisposed()) {
            this.observer.onNext(VoidSignal.INSTANCE);
         }

      }
   }
}
