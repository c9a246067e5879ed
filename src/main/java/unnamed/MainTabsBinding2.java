/*
 * Binds a radio-group tab bar to a view model, showing the group only when the model's userType
 * value is 3 and hiding it otherwise. Changes are tracked as bits in dirtyFlags: 1 for the
 * observed userType value, 2 for a new view model and 4 for a full invalidation. Setters and the
 * field-change callback set bits and request a rebind. executeBindings later takes and clears the
 * bits under the lock and updates the view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import ru.lanrivo.common.view.TabRadioButton;
import ru.lanrivo.launcher.viewmodel.MainViewModel;

public class MainTabsBinding2 extends LauncherTabElderlyBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    public MainTabsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Looks up 4 views under root and hands them to the array constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdToIndex));
    }

    static {
        includes = null;
        // Maps the three tab button ids to indices 1 to 3 of the bindings array; index 0 is cast
        // to RadioGroup in the constructor below.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(ru.lanrivo.launcher.R.id.rb_bs_monitoring, 1);
        viewIdToIndex.put(ru.lanrivo.launcher.R.id.rb_daily_blood_sugar, 2);
        viewIdToIndex.put(ru.lanrivo.launcher.R.id.rb_personal_center, 3);
    }

    public MainTabsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding watches, matching the single
        // registration slot 0 used for userType.
        super(bindingComponent, root, 1, (RadioGroup) bindings[0], (TabRadioButton) bindings[1], (TabRadioButton) bindings[2], (TabRadioButton) bindings[3]);
        // -1 sets every bit until invalidateAll below replaces it with 4.
        this.dirtyFlags = -1L;
        this.tabGroup.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is recognised; any other id returns false.
        if (BR4.viewModel == variableId) {
            this.setViewModel((MainViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 marks the view model as changed, so executeBindings reads userType from the
            // new model.
            this.dirtyFlags |= 2;
        }

        this.notifyPropertyChanged(BR4.viewModel);
        super.requestRebind();
    }

    /**
     * Only a whole-object change notice, BR4._all, sets bit 1 and reports the change; other field
     * ids are ignored.
     */
    public final boolean onChangeUserType(ObservableBoolean2<Integer> ObservableBoolean, int fieldId) {
        if (fieldId == BR4._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared together under the lock, so a change that arrives during
            // binding sets fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        MainViewModel viewModel = this.viewModel;
        boolean isUserTypeStranger = false;
        int tabGroupVisibility = 0;
        long dirtyFlagsOrViewModel = dirtyFlags & 7;
        if (dirtyFlagsOrViewModel != 0) {
            ObservableBoolean2 userType = null;
            if (viewModel != null) {
                userType = viewModel.userType;
            }

            // Moves the slot-0 observer to the current model's userType, or drops it when there is
            // no model.
            this.updateRegistration(0, userType);
            // A missing model or value unboxes to 0, so the group is hidden; for example, value 3
            // gives visibility 0 (VISIBLE) and value 1 gives 8 (GONE).
            int userTypeValue = ViewDataBinding.safeUnbox(userType != null ? (Integer) userType.getValue() : null);
            isUserTypeStranger = userTypeValue == 3;
            if (dirtyFlagsOrViewModel != 0) {
                dirtyFlags |= isUserTypeStranger ? 16L : 8L;
            }

            if (!isUserTypeStranger) {
                tabGroupVisibility = 8;
            }
        }

        if ((dirtyFlags & 7) != 0L) {
            this.tabGroup.setVisibility(tabGroupVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough to make executeBindings run its update path.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Slot 0, userType, is the only registered observable.
        if (localFieldId != 0) {
            return false;
        } else {
            return this.onChangeUserType((ObservableBoolean2<Integer>) observable, fieldId);
        }
    }
}
