/*
 * Binds a screen layout to a SetDefaultShowViewModel. Views are mapped into slots passed to the
 * generated base class, then two observable strings from the view model drive an avatar image and
 * a text view. Changes are tracked as bits in dirtyFlags: 0x1 for searchText, 0x2 for
 * defaultUserName, 0x4 for the view model itself and 0x8 for a full invalidation. setViewModel,
 * invalidateAll and onFieldChange set bits, and executeBindings takes and clears them under the
 * lock, then reads the values and pushes them into the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.guardianship.viewmodel.SetDefaultShowViewModel;

public class SetDefaultShowBinding extends ActivitySetDefaultShowBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slots 0, 1 and 2 are absent
     * here, and the constructor reads the root from slot 0 and the image from slot 1.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    public final ConstraintLayout rootLayout;
    // bits of pending changes

    public long dirtyFlags = -1;

    static {
        viewIdMap.put(ru.lanrivo.guardianship.R.id.titleBar, 3);
        viewIdMap.put(ru.lanrivo.guardianship.R.id.smart, 4);
        viewIdMap.put(ru.lanrivo.guardianship.R.id.tv_tip, 5);
        viewIdMap.put(ru.lanrivo.guardianship.R.id.cst_self, 6);
        viewIdMap.put(ru.lanrivo.guardianship.R.id.tv_info_self, 7);
        viewIdMap.put(ru.lanrivo.guardianship.R.id.ry_relatives, 8);
        viewIdMap.put(ru.lanrivo.guardianship.R.id.tv_save_default_user, 9);
        viewIdMap.put(ru.lanrivo.guardianship.R.id.ll_add_friends, 10);
        viewIdMap.put(ru.lanrivo.guardianship.R.id.tv_add_relatives, 11);
    }

    public SetDefaultShowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the number of binding slots, one more than the highest index used, which is 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIdMap));
    }

    public SetDefaultShowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, matching ids 0 and 1 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[6]
                , (ShapeableImageView) bindings[1]
                , (LinearLayout) bindings[10]
                , (RecyclerView) bindings[8]
                , (SmartRefreshLayout) bindings[4]
                , (TitleBar) bindings[3]
                , (TextView) bindings[11]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[5]);
        // The image, the root layout and the bound text view have their tags reset to null.
        this.avatarImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        // Runs last, so the first executeBindings sees the full-invalidation bit and reads every
        // value.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false and leaves all state
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((SetDefaultShowViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SetDefaultShowViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of both the 0xd and 0xe masks, so a new view model refreshes both the
            // image and the text.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Takes a snapshot and clears the bits under the lock, so changes that arrive during
            // this pass set fresh bits for the next one.
            this.dirtyFlags = 0;
        }
        String androidxDatabindingViewDataBindingSafeUnboxDefaultUserNameGet = null;
        String androidxDatabindingViewDataBindingSafeUnboxSearchTextGet = null;
        SetDefaultShowViewModel ViewModel = this.viewModel;
        ObservableString<String> defaultUserName = null;
        ObservableString<String> searchText = null;

        // 0xf covers all four bits, and with none set no value is read.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1, 0x4 and 0x8 together. Example: after setViewModel alone the flags are
            // 0x4, 0x4 & 0xd is 4, so searchText is read again.
            if ((dirtyFlags & 0xdL) != 0) {

                // read ViewModel.searchText
                searchText = (ViewModel != null) ? ViewModel.getSearchText() : null;
                // Registers the holder in slot 0, so its later changes come back through
                // onFieldChange as localFieldId 0.
                updateRegistration(0, searchText);

                if (searchText != null) {
                    // read viewModel.searchText.get()
                    androidxDatabindingViewDataBindingSafeUnboxSearchTextGet = searchText.c();
                }
            }
            // 0xe is 0x2, 0x4 and 0x8 together, selecting the defaultUserName read.
            if ((dirtyFlags & 0xeL) != 0) {

                // read ViewModel.defaultUserName
                defaultUserName = (ViewModel != null) ? ViewModel.getDefaultUserName() : null;
                updateRegistration(1, defaultUserName);

                if (defaultUserName != null) {
                    // read viewModel.defaultUserName.get()
                    androidxDatabindingViewDataBindingSafeUnboxDefaultUserNameGet = defaultUserName.c();
                }
            }
        }
        // This uses the same 0xd mask as the read above, so searchText holds the freshly read
        // value whenever this branch runs.
        if ((dirtyFlags & 0xdL) != 0) {

            // Receives the MutableLiveData holder itself, which is null when there is no view model.
            ImageBinder.loadAvatar(this.avatarImage, searchText);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Null text is passed through when there is no view model or holder.
            TextViewBindingAdapter.setText(this.thirdText, androidxDatabindingViewDataBindingSafeUnboxDefaultUserNameGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x8 from invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR: any pending bits are replaced by 0x8, which every mask in
            // executeBindings includes.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateRegistration slots: 0 is searchText and 1 is
        // defaultUserName. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstField((ObservableString) object, fieldId);
            case 1 :
                return onChangeSecondField((ObservableString) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeFirstField(ObservableString<String> ViewModelSearchText, int fieldId) {
        // Only BR._all marks the field dirty. Any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works like onChangeFirstField but sets 0x2, which selects the defaultUserName branch on the
     * next executeBindings.
     */
    public final boolean onChangeSecondField(ObservableString<String> ViewModelDefaultUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
