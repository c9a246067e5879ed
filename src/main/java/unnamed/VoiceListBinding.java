/*
 * Binds a layout that holds a title bar and a RecyclerView to its views, with no variables and no
 * observed fields. Construction maps three view slots from the root, and the dirty flags only
 * track whether a rebind is pending, since executeBindings sets no values.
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
import ru.lanrivo.personalcenter.R;

public class VoiceListBinding extends AlarmVoiceSettingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Maps view ids to their slots in the bindings array.
    static {
        // Slot 0 holds the root layout, so the title bar and the list take slots 1 and 2, and the
        // count 3 passed to mapBindings covers all three.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.ry_voice, 2);
    }

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Starts at -1 so the binding counts as pending before its first invalidation, and any nonzero
     * value means pending.
     */
    public long mDirtyFlags = -1L;

    public VoiceListBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    public VoiceListBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (RecyclerView) objArr[2], (TitleBar) objArr[1]);
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.rootLayout = linearLayout;
        // Clears the tag on the root layout, and setRootTag then stores this binding on the view.
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i2, @Nullable Object obj) {
        // Accepts any variable id without storing the value.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i2, Object obj, int i3) {
        return false;
    }
}
