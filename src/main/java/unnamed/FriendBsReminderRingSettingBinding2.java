/*
 * Data binding for a reminder ring setting layout: a root LinearLayout holding a title bar and a
 * RecyclerView. The static table maps those two view ids to binding slots 1 and 2, with slot 0
 * being the root, and the constructor passes the views it finds to the superclass. No expressions
 * are bound, so the dirty flags only track whether a rebind is pending, and the view model is only
 * stored.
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
import ru.lanrivo.personalcenter.viewmodel.FriendBsReminderRingSettingViewModel;

public class FriendBsReminderRingSettingBinding2 extends FriendBsReminderRingSettingBinding {

    @Nullable
    public static final ViewDataBinding.i sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.ry_voice, 2);
    }
    @NonNull
    public final LinearLayout mRoot;

    public FriendBsReminderRingSettingBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three bindings from root: the root itself plus the two ids in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FriendBsReminderRingSettingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (TitleBar) bindings[1]
            );
        this.mRoot = (LinearLayout) bindings[0];
        // Clears the root layout's tag before setRootTag records this binding on the root view.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts at -1, with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll sets it to 0x2.
     */
    public long mDirtyFlags = -1;

    // whether any dirty flag is set
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // marks the bindings dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only flag used; any non-zero value makes hasPendingBindings true until
            // executeBindings resets it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // clears the dirty flags
    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts only the viewModel id; any other id returns false and the value is ignored.
            if (BR.viewModel == variableId) {
                setViewModel((FriendBsReminderRingSettingViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FriendBsReminderRingSettingViewModel viewModel) {
        // Stored in the inherited field only; no rebind is requested here.
        this.viewModel = viewModel;
    }
}
