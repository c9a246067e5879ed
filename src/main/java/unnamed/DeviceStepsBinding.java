/*
 * Binds the views of a fixed layout that has no variables. The view tree is mapped once into ten
 * slots, the nine child views are passed to the superclass, and a dirty flag tracks whether
 * executeBindings still has to run. setVariable accepts any id without storing anything, and
 * onFieldChange never reports a change.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

/**
 * Binding implementation for the device steps layout.
 */
public class DeviceStepsBinding extends ViewDataBindingBase {
    /**
     * No included layouts are declared, so mapBindings maps only the ids listed in sViewsWithIds.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes =

        null;
    @Nullable
    public static final SparseIntArray sViewsWithIds =

        new SparseIntArray();

    static {
        // The number given to each id is its slot in the bindings array; slot 0 holds the root.
        sViewsWithIds.put(ru.lanrivo.device.R.id.titleBar, 1);
        sViewsWithIds.put(ru.lanrivo.device.R.id.tv_subtitle, 2);
        sViewsWithIds.put(ru.lanrivo.device.R.id.tv_one, 3);
        sViewsWithIds.put(ru.lanrivo.device.R.id.tv_explain1, 4);
        sViewsWithIds.put(ru.lanrivo.device.R.id.tv_two, 5);
        sViewsWithIds.put(ru.lanrivo.device.R.id.tv_explain2, 6);
        sViewsWithIds.put(ru.lanrivo.device.R.id.tv_three, 7);
        sViewsWithIds.put(ru.lanrivo.device.R.id.tv_explain3, 8);
        sViewsWithIds.put(ru.lanrivo.device.R.id.tv_next_step, 9);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * The flag starts at -1, so hasPendingBindings is already true before invalidateAll runs. It
     * becomes 1 after invalidateAll and 0 once executeBindings has run.
     */
    public long mDirtyFlags

        = -1L;

    public DeviceStepsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Ten slots are needed: the root plus the nine ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
            10, sIncludes, sViewsWithIds));
    }

    public DeviceStepsBinding(DataBindingComponent bindingComponent,
                              View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not by index: 1, 4, 6, 8, 9, 3, 2,
        // 7, 5.
        super(bindingComponent, root, 0
            , (TitleBar) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root layout's tag is cleared before setRootTag marks root for this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and asks for a rebind once the views are in place.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag is all the work, done under the same lock the
            // readers use.
            this.mDirtyFlags

                = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            {
                if (this.mDirtyFlags

                    != 0)
                    return true;
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags

                = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object,
                                 int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }


}
