/*
 * Data binding for a settings screen that binds no variables. It places the inflated views into
 * the parent binding's fields and only keeps track of whether a rebind is pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;

public class VibratorSettingBinding extends ActivityBsReminderMediaSettingBinding {
    @Nullable
    public static final ViewDataBinding.i sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so the first check reports pending bindings.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mRootView;

    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.rl_vibrator, 2);
        sViewsWithIds.put(R.id.iv_vibrator_select, 3);
        sViewsWithIds.put(R.id.ry_voice, 4);
    }

    public VibratorSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are allocated: the root plus the four ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public VibratorSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot that sViewsWithIds assigned to that view, so the table and
        // these indexes have to change together.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (RelativeLayout) bindings[2], (RecyclerView) bindings[4], (TitleBar) bindings[1]);
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no variables to apply, a rebind only clears the dirty flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks the binding dirty and asks for a rebind, which executeBindings later clears.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable as accepted although none is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int mode) {
        return false;
    }
}
