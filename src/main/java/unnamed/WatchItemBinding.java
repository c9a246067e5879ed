/*
 * Data binding for a layout with an image and two text views; it has no bound variables, so
 * running the bindings only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.personalcenter.R;

public class WatchItemBinding extends PersonalcenterItemWatchBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 3 of the bindings array hold these views; slot 0 is the root.
        sViewsWithIds.put(R.id.iv_watch, 1);
        sViewsWithIds.put(R.id.tv_watchName, 2);
        sViewsWithIds.put(R.id.tv_status, 3);
    }
    public long mDirtyFlags;
    @NonNull
    public final ConstraintLayout root;

    public WatchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public WatchItemBinding(DataBindingComponent bindingComponent, View root, Object bindings[]) {
        // The superclass takes the status text (slot 3) before the name text (slot 2), so the
        // argument order differs from the slot order.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1;

        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);

        setRootTag(root);
        // Sets the dirty flag to 1 over the -1 above and requests a rebind, leaving
        // hasPendingBindings true until executeBindings clears it.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }
}
