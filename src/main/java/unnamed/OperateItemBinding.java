/*
 * Binding for an item layout with an icon view, a name view and no variables. The public
 * constructor maps the root's views into a three-slot array, with the root at 0 and the icon and
 * name at the indexes set in sViewsWithIds. It then hands the icon and name to the superclass,
 * clears the root's tag, stores this binding on the root and calls invalidateAll. mDirtyFlags,
 * read and written under synchronized(this) in each method, marks pending work. invalidateAll sets
 * it to 1 and requests a rebind, executeBindings resets it to 0, and hasPendingBindings reports
 * whether it is nonzero.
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

public class OperateItemBinding extends PersonalFriendOperateItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_operate_icon, 1);
        sViewsWithIds.put(R.id.tv_operate_name, 2);
    }

    @NonNull
    public final ConstraintLayout mRootView;
    public long mDirtyFlags = -1L;
    /**
     * @param bindingComponent the binding component
     * @param view             the root view
     */
    public OperateItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The count 3 passed to mapBindings is the array size. It must stay above the largest
        // index in sViewsWithIds, which is 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    public OperateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , 0 // localFieldCount=
                , (ImageView) bindings[1] // ivOperateIcon=
                , (TextView) bindings[2] // tvOperateName=
        );
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // nothing to bind, only the dirty flags are cleared
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // true while a rebind is pending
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // this layout has no variables, every id is accepted
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}
