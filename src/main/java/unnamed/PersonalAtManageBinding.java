/*
 * Concrete data binding for a layout with a LinearLayout root, a title bar, a refresh layout and a
 * RecyclerView, and no bindable variables. The constructor maps four view slots, hands slots 1 to
 * 3 to the superclass and marks itself dirty. dirtyFlags is guarded by this object's lock, and
 * executeBindings clears it without binding anything.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.personalcenter.R;

public class PersonalAtManageBinding extends BaseRecyclerBinding {
    public long dirtyFlags;

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final LinearLayout rootLayout;

    static {
        // These numbers decide where mapBindings stores each view. The second constructor reads
        // slots 3, 2 and 1 by the same numbers, and slot 0 holds the root.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.smart, 2);
        sViewsWithIds.put(R.id.ry_at_manage, 3);
    }

    public PersonalAtManageBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        // Reports success for any id even though no variable is stored.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public PersonalAtManageBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (RecyclerView) objArr[3], (SmartRefreshLayout) objArr[2], (TitleBar) objArr[1]);
        // Starts at -1, but invalidateAll below resets it to 1 and requests a rebind, so a first
        // bind is pending after construction.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
