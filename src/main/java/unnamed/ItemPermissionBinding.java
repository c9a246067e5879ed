/*
 * Data binding for a permission list item with no variables and no observed fields. It maps three
 * views by index: 0 is the root ConstraintLayout, 1 the TextView and 2 the ImageView. Its
 * dirty-flag bookkeeping only records that a rebind is pending: invalidateAll sets the flags and
 * executeBindings clears them, both while holding the lock on this.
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

import ru.lanrivo.common.R;

public class ItemPermissionBinding extends ItemPermissionBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots. Slot 0, the root, is not listed.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_permission, 1);
        sparseIntArray.put(R.id.iv_select_status, 2);
    }

    public ItemPermissionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two ids registered in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ItemPermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the order of the super constructor's parameters, ImageView,
        // ConstraintLayout, TextView, which is why slot 2 comes first.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[1]);
        // Starts with every bit set; invalidateAll then narrows it to 1.
        mDirtyFlags = -1L;
        rootLayout.setTag(null);
        // Links this binding to the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only read and written while holding the lock on this.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Called after the lock is released.
        requestRebind();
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
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, even though nothing is stored.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing to bind, clearing the flags is all there is to do. hasPendingBindings
            // stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
