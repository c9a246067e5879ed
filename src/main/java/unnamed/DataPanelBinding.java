/*
 * Binds a layout's views to typed fields. The static table gives eight view ids the slots 1 to 8
 * of the bindings array, and slot 0 holds the root LinearLayout. The second constructor casts each
 * slot and passes it to the superclass. This layout binds no variables, so a rebind only clears
 * the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.launcher.R;

public class DataPanelBinding extends EcoHistoryDeviceDialogBinding {


    // views
    @NonNull
    public final LinearLayout layoutRoot;

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each value is the bindings-array index that the second constructor reads. For example,
        // iv_close maps to 6, and slot 6 becomes the first ImageView argument.
        sViewsWithIds.put(R.id.lay_no_data, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.lay_data, 4);
        sViewsWithIds.put(R.id.tv_data_title, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
        sViewsWithIds.put(R.id.rcy_data_list, 7);
        sViewsWithIds.put(R.id.tv_action, 8);
    }
    public DataPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 9 covers the root plus the eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public DataPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[6], (ImageView) bindings[2], (ConstraintLayout) bindings[4]
            , (LinearLayout) bindings[1], (RecyclerView) bindings[7], (TextView) bindings[8]
            , (TextView) bindings[3], (TextView) bindings[5]
            );
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
setRootTag(root);
        // Marks the binding dirty and requests a rebind, so that the first binding pass runs after
        // construction.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding sets, and executeBindings resets it to
                // zero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, because this layout has no variables to
        // receive.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never marks this binding dirty.
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
