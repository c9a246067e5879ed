package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.PersonalCenterResources;

public class TitleBarBinding extends BgRunPermissionSettingBinding {
    @Nullable3
    public static final ViewDataBinding.i sIncludes = null;
    @Nullable3
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 of the bindings array is the title bar, and slot 0 is the root layout, which is
        // why x0 is asked for 2 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(PersonalCenterResources.ViewIds.titleBar, 1);
    }

    @NonNull3
    public final ConstraintLayout rootLayout;
    /**
     * Any non-zero value makes o0 return true; t0 sets it to 1 and o resets it to 0.
     */
    public long mDirtyFlags = -1;

    public TitleBarBinding(@Nullable3 DataBindingComponent bindingComponent, @NonNull3 View root) {
        this(bindingComponent, root, ViewDataBinding.x0(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public TitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TitleBar) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        n1(root);
        this.t0();
    }

    @Override
    public boolean o0() {
        // Every read and write of mDirtyFlags happens under the instance lock.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void t0() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.R0();
    }

    @Override
    public boolean G1(int variableId, @Nullable3 Object value) {
        // Accepts every variable id and value and stores nothing.
        return true;
    }

    @Override
    public boolean z0(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void o() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
