/*
 * Binding for a layout whose root is a LinearLayout holding a refresh layout and a RecyclerView,
 * which the constructor casts out of the bindings array. The dirty flag is shared state: t0 sets
 * it, o clears it and o0 reports whether it is nonzero.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RecyclerFragmentBinding extends BaseBinding {
    @Nullable
    public static final ViewDataBinding.i sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array: the refresh layout goes to 1 and
        // the list to 2, while slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ru.lanrivo.device.AppResources.Id.smart, 1);
        sViewsWithIds.put(ru.lanrivo.device.AppResources.Id.rcy_list, 2);
    }

    /**
     * Starts at -1, so o0 reports pending work until o clears the flag to 0.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayout mRootView;

    public RecyclerFragmentBinding(@Nullable BindingComponent bindingComponent,
                                   @NonNull View root) {
        // The array has 3 slots, one for the root and one for each of the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.x0(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public RecyclerFragmentBinding(BindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (SmartRefreshLayout) bindings[1]
        );
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        n1(root);
        // Marks the binding dirty once the root and the views are in place.
        t0();
    }

    @Override
    public boolean G1(int variableId, @Nullable Object variable) {
        // Accepts any variable id and value and stores nothing.
        return true;
    }

    @Override
    public boolean o0() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void t0() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        R0();
    }

    @Override
    public void o() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean z0(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
