/*
 * Concrete data binding for the blood glucose meter layout. It maps the layout's views into the
 * fields of the base binding, tags the root view, and tracks pending work in a dirty-flag bitmask.
 * No binding expressions are evaluated: executeBindings only clears the flags, and setViewModel
 * stores the model without marking anything dirty.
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

import ru.lanrivo.device.R;
import ru.lanrivo.device.viewmodel.MyBloodGlucoseMeterViewModel;

public class MyBloodGlucoseMeterBinding extends BloodGlucoseMeterBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the array that mapBindings fills; slot 0 holds the root
        // ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.tv_other_title, 2);
        sViewsWithIds.put(R.id.ry_meter, 3);
        sViewsWithIds.put(R.id.tv_sn_connect, 4);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so every bit reads as dirty until invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;

    public MyBloodGlucoseMeterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public MyBloodGlucoseMeterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange never reporting
        // a change.
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (TitleBar) bindings[1],
                (TextView) bindings[2], (TextView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so a later lookup from that view can find it.
        setRootTag(root);
        // 刷新
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the only work done, so hasPendingBindings reports false
            // afterwards.
            this.mDirtyFlags = 0;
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
            // Any nonzero value makes hasPendingBindings return true until executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false, so the caller knows
        // the variable was not set.
        if (BR.viewModel == variableId) {
            setViewModel((MyBloodGlucoseMeterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyBloodGlucoseMeterViewModel viewModel) {
        // Only stores the model; no flag is set and no rebind is requested, so the views are not
        // refreshed by this call.
        this.viewModel = viewModel;
    }
}
