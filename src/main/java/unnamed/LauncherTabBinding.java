/*
 * Data-binding class for a layout with a root ConstraintLayout and five child views, and no
 * binding variables. The public constructor has mapBindings collect six views into an array by the
 * slots registered in sViewsWithIds. The array constructor then hands the children to
 * LauncherTabBase and keeps the root. With nothing to bind, the dirty-flag methods only set and
 * clear mDirtyFlags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.launcher.R;

public class LauncherTabBinding extends LauncherTabBase{

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array; slot 0 is the root read into mboundView0, so
     * ids start at 1.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Nonzero means a rebind is pending; 0 means the bindings are current.
     */
    public long mDirtyFlags;

    public LauncherTabBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // 6 is the slot count: the root plus the five ids in sViewsWithIds.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public LauncherTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots in the order the base constructor takes them: 5 (btn_start), 1 (guideline),
        // 4 (iv_logo), 3 (tv_content), 2 (tv_title); reordering these would hand a view to the
        // wrong parameter or fail its cast.
        super(bindingComponent, root, 0, (TextView)bindings[5], (Guideline)bindings[1], (ImageView)bindings[4], (TextView)bindings[3], (TextView)bindings[2]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout)bindings[0];
        // Clears the root's tag after mapping; setRootTag then ties this binding to the root view.
        this.mboundView0.setTag((Object)null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted, though nothing is stored.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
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
            // The flag is set under the lock so hasPendingBindings sees it; requestRebind then
            // schedules executeBindings, which clears it.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change triggers a rebind.
        return false;
    }


    static {
        sViewsWithIds.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.iv_logo, 4);
        sViewsWithIds.put(R.id.btn_start, 5);
        sIncludes = null;
    }
}
