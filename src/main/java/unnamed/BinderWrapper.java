/*
 * Wraps an IBinder so that two wrappers are equal and hash alike exactly when their binders are,
 * and a null binder makes equals and hashCode throw NullPointerException.
 */
package unnamed;

import android.os.IBinder;

public class BinderWrapper implements BinderIdentity {

    public final IBinder mBinder;

    public BinderWrapper(IBinder binder) {
        mBinder = binder;
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof BinderWrapper) && ((BinderWrapper) o).mBinder.equals(mBinder);
    }

    @Override
    public int hashCode() {
        return mBinder.hashCode();
    }
}
