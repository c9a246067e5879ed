/*
 * Concrete data binding for a layout with a LinearLayout root, a title bar, a TabLayout and a
 * ViewPager2, and no bindable variables. dirtyFlags is read and written only under this object's
 * lock. invalidateAll sets it and requests a rebind, and executeBindings clears it without binding
 * anything.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.titlebar.widget.TitleBar;

import com.google.android.material.tabs.TabLayout;

import ru.lanrivo.personalcenter.R;

public class PersonalTabBinding extends BaseTabBinding {
    public long dirtyFlags;

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final LinearLayout rootLayout;

    static {
        // mapBindings places views at these slot numbers, with 0 for the root, and the second
        // constructor casts each slot to its view type by the same numbers.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.tab, 2);
        sViewsWithIds.put(R.id.vp, 3);
    }

    public PersonalTabBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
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
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public PersonalTabBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The superclass takes the tab layout, title bar and pager in that order, which is not
        // slot order: 2, 1, 3.
        super(dataBindingComponent, view, 0, (TabLayout) objArr[2], (TitleBar) objArr[1], (ViewPager2) objArr[3]);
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
