/*
 * Binds a layout's views to a BindNewInjectPenStepFiveViewModel and shows or hides three of them
 * according to the model's ready LiveData. Each reason to rebind is a bit in dirtyFlags: 0x1 when
 * that LiveData changes, 0x2 when a new view model is set and 0x4 for a full invalidation.
 * executeBindings takes and clears the bits under the lock, re-registers the LiveData as local
 * field 0 and applies the visibility. onFieldChange feeds later LiveData changes back into the
 * bits.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.common.view.SwitchButton;
import ru.lanrivo.device.viewmodel.BindNewInjectPenStepFiveViewModel;

public class FillPenStepFiveBinding extends InjectPenStepFiveBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x4.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final LinearLayout rootLayout;

    static {
        viewsWithIds.put(ru.lanrivo.device.R.id.titleBar, 4);
        viewsWithIds.put(ru.lanrivo.device.R.id.tv_subtitle, 5);
        viewsWithIds.put(ru.lanrivo.device.R.id.tv_tip, 6);
        viewsWithIds.put(ru.lanrivo.device.R.id.sb_sync_punch_in, 7);
        viewsWithIds.put(ru.lanrivo.device.R.id.tv_sync_punch, 8);
        viewsWithIds.put(ru.lanrivo.device.R.id.tv_sync_punch_tip, 9);
        viewsWithIds.put(ru.lanrivo.device.R.id.view1, 10);
        viewsWithIds.put(ru.lanrivo.device.R.id.sb_reminder_insulin_punch_in, 11);
        viewsWithIds.put(ru.lanrivo.device.R.id.tv_reminder_insulin_punch_in, 12);
        viewsWithIds.put(ru.lanrivo.device.R.id.tv_reminder_insulin_punch_in_tip, 13);
        viewsWithIds.put(ru.lanrivo.device.R.id.view2, 14);
        viewsWithIds.put(ru.lanrivo.device.R.id.tv_finish, 15);
    }

    public FillPenStepFiveBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 16 views into one array, indexed as in viewsWithIds, before the main
        // constructor casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }

    public FillPenStepFiveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, matching the single LiveData registration made in
        // executeBindings.
        super(bindingComponent, root, 1, (RecyclerView) bindings[3], (SwitchButton) bindings[11], (SwitchButton) bindings[7], (TitleBar) bindings[4], (TextView) bindings[2], (TextView) bindings[15], (TextView) bindings[1], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[6], (View) bindings[10], (View) bindings[14]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The lookup tags are cleared once the views are found, and the root is then tagged so it
        // can be traced back to this binding.
        this.rootLayout.setTag(null);
        this.itemList.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so the views reflect the initial null view model before one is
        // set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the view-model variable id is accepted. Any other id returns false, telling the
        // caller the variable does not belong to this layout.
        if (ResultCodes.CODE_23 == variableId) {
            setViewModel((BindNewInjectPenStepFiveViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BindNewInjectPenStepFiveViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Marked under the lock because executeBindings reads and clears the same flags under
            // this lock.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ResultCodes.CODE_23);
        super.requestRebind();
    }

    public final boolean onChangeViewModelLoading(LiveData<Boolean> observable, int fieldId) {
        // Only field id CODE_0 counts as a change. Returning true lets ViewDataBinding schedule a
        // rebind.
        if (fieldId == ResultCodes.CODE_0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // The flags are cleared before the model is read, so a change arriving during the bind
            // sets fresh bits and causes another pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        BindNewInjectPenStepFiveViewModel bindNewInjectPenStepFiveViewModel = this.viewModel;
        int visibility = 0;
        // Any of the three bits forces the LiveData to be read again, because a new model brings a
        // new LiveData.
        long changed = flags & 0x7L;
        if (changed != 0L) {
            LiveData readyFlag;
            if (bindNewInjectPenStepFiveViewModel != null) {
                readyFlag = bindNewInjectPenStepFiveViewModel.getReadyFlag();
            } else {
                readyFlag = null;
            }
            updateLiveDataRegistration(0, readyFlag);
            // A null LiveData or a null value unboxes to false, so the three views stay hidden
            // until the model reports true.
            boolean ready = ViewDataBinding.safeUnbox((readyFlag != null) ? (Boolean) readyFlag.getValue() : null);
            if (changed != 0L) {
                flags |= ready ? 16L : 8L;
            }
            // 8 is View.GONE and 0 is View.VISIBLE. For example, a value of false makes all three
            // views GONE.
            if (!ready)
                visibility = 8;
        }
        if ((flags & 0x7L) != 0L) {
            this.itemList.setVisibility(visibility);
            this.titleText.setVisibility(visibility);
            this.valueText.setVisibility(visibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the 0x4 left by invalidateAll before the first
            // bind.
            if (this.dirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4 rather than OR-ing it in. 0x4 alone makes executeBindings refresh
            // everything it binds.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, and it holds the ready LiveData.
        if (localFieldId != 0)
            return false;
        return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
    }
}
