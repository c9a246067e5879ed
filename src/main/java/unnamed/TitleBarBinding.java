/*
 * Concrete binding for a layout whose root is a ConstraintLayout holding a TitleBar. It accepts
 * variables but stores none, so its work is wiring views and tracking a dirty flag. The first
 * constructor lets mapBindings gather two views into an array. The second constructor splits that
 * array: slot 1 goes to the superclass as the TitleBar and slot 0 becomes rootLayout.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;

public class TitleBarBinding extends BgRunPermissionSettingBinding {
    @Nullable
    public static final ViewDataBinding.i sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1, so pending bindings are reported from the start. invalidateAll sets it to 1
     * and executeBindings clears it, both while holding this object's lock.
     */
    public long mDirtyFlags = -1;

    public TitleBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public TitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TitleBar) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root layout's tag, then sets the root tag for this binding. invalidateAll
        // runs last and requests the first rebind.
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true for any id and value without storing anything.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
