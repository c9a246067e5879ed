/*
 * Concrete data binding for a layout with a title bar, a recycler view and a finish text view
 * under a root ConstraintLayout; it has no variables and no observed fields. viewIdMap assigns the
 * three ids to slots 1 to 3 of the array that ViewDataBinding.mapBindings fills, with slot 0
 * holding the root. dirtyFlags is guarded by synchronizing on this: it starts at -1, becomes 1 in
 * invalidateAll, and returns to 0 in executeBindings, and hasPendingBindings reports it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

public class TitleModeFinishBinding extends ModeListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(ru.lanrivo.personalcenter.R.id.titleBar, 1);
        viewIdMap.put(ru.lanrivo.personalcenter.R.id.ry_mode, 2);
        viewIdMap.put(ru.lanrivo.personalcenter.R.id.tv_finish, 3);
    }

    public TitleModeFinishBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 plus the three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    public TitleModeFinishBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is recycler, title bar, then text view, which is slots 2, 1, 3 rather
        // than slot order.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (TitleBar) bindings[1]
                , (TextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing bound, executing only clears the dirty flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
                return true;
    }

        @Override
    public void invalidateAll() {
        synchronized(this) {
                    dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
