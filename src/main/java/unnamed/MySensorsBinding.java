/*
 * Concrete binding for the sensors screen. The root view is split into three slots: the root
 * LinearLayout at index 0, the title bar at 1 and the sensor list at 2. The title bar and list go
 * to the base class. The view model is stored but drives no view, so executeBindings only clears
 * the dirty flags that invalidateAll sets.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.viewmodel.MySensorsViewModel;

public class MySensorsBinding extends MySensorsBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ru.lanrivo.personalcenter.R.id.titleBar, 1);
        sViewsWithIds.put(ru.lanrivo.personalcenter.R.id.ry_sensors, 2);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    /**
     * Starts with every bit set; the constructor then replaces it with 0x2 through invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public MySensorsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array, one more than the highest slot index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public MySensorsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (TitleBar) bindings[1]
        );

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Marks everything dirty and asks for a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized on this, like hasPendingBindings and executeBindings, so flag reads and
        // writes from different threads do not interleave.
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is handled; any other id returns false so the caller knows the
        // value was ignored.
        if (BR.viewModel == variableId) {
            setViewModel((MySensorsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MySensorsViewModel viewModel) {
        // Stores the model without marking anything dirty or requesting a rebind.
        this.viewModel = viewModel;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is updated here; clearing the flags is all that happens, after which
            // hasPendingBindings reports false.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so a change to an observed field never triggers a rebind.
        return false;
    }

}
