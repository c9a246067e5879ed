/*
 * Data binding for a layout whose root is a single TextView, with no variables or observed fields,
 * so a rebind only clears the dirty flag. The constructor maps the one view, clears its tag and
 * schedules a first rebind. hasPendingBindings reports true from construction until
 * executeBindings runs.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SimpleTextBinding extends SimpleTextBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1L;

    public SimpleTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 1 slot, no includes and no id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public SimpleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields are registered, so onFieldChange never gets a real id.
        super(bindingComponent, root, 0
                , (TextView) bindings[0]
        );
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag is the whole rebind.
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
    public void invalidateAll() {
        synchronized (this) {
            // 1L is the only bit used; any nonzero value means a rebind is pending.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
