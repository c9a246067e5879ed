/*
 * Emits an event to a subscriber each time a child view is added to or removed from one ViewGroup.
 * It does this by installing a hierarchy-change listener that also serves as the subscription's
 * disposable; disposing the subscription removes the listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ChildAttachObservable extends Observable2<ParentedView> {
  public final ViewGroup parent;

  public ChildAttachObservable(ViewGroup parent) {
    this.parent = parent;
  }

  @Override
  public void subscribeActual(Observer2<? super ParentedView> observer) {
    if (!MainThreadChecks.ensureMainThread(observer)) {
      return;
    }
    ChildChangeListener listener = new ChildChangeListener(parent, observer);
    // onSubscribe runs before the listener is installed, so a subscriber that disposes at once
    // never gets a listener on the ViewGroup.
    observer.onSubscribe(listener);
    if (!listener.isDisposed()) {
      parent.setOnHierarchyChangeListener(listener);
    }
  }

  public static final class ChildChangeListener extends MainThreadDisposable
      implements ViewGroup.OnHierarchyChangeListener {
    public final ViewGroup parent;
    public final Observer2<? super ParentedView> observer;

    public ChildChangeListener(ViewGroup parent, Observer2<? super ParentedView> observer) {
      this.parent = parent;
      this.observer = observer;
    }

    @Override
    public void onDispose() {
      parent.setOnHierarchyChangeListener(null);
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
      if (!isDisposed()) {
        // Uses the stored parent field rather than the callback's parent argument, which shadows
        // it.
        observer.onNext(new ViewPair(this.parent, child));
      }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
      if (!isDisposed()) {
        observer.onNext(ViewHolderFactory.create(this.parent, child));
      }
    }
  }
}
