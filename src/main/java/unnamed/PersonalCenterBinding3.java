/*
 * Android data binding for a personal center layout: it connects its views to a
 * PersonalCenterViewModel and keeps the nickname and user name texts in step with the model's two
 * ObservableString fields. Pending work is a bit set in mDirtyFlags: 0x1 for a nickname change,
 * 0x2 for a user name change, 0x4 for a new view model and 0x8 for a full refresh. onFieldChange
 * and setViewModel set bits and ask for a rebind; executeBindings takes and clears the bits under
 * the lock, re-registers listeners on the current observables and writes only the texts whose bits
 * are set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.PersonalCenterViewModel;

public class PersonalCenterBinding3 extends PersonalCenterBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indexes 3 to 16 go to views found by id; 0 to 2 are left out here, and the constructor
        // clears the tags of rootLayout, tvNickname and tvUserName.
        sViewsWithIds.put(R.id.view, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_setting, 5);
        sViewsWithIds.put(R.id.iv_head, 6);
        sViewsWithIds.put(R.id.iv_sex, 7);
        sViewsWithIds.put(R.id.tv_edit_data, 8);
        sViewsWithIds.put(R.id.tv_age, 9);
        sViewsWithIds.put(R.id.tv_cumulative_records, 10);
        sViewsWithIds.put(R.id.tv_cumulative_records_days, 11);
        sViewsWithIds.put(R.id.iv_report, 12);
        sViewsWithIds.put(R.id.tv_view_report, 13);
        sViewsWithIds.put(R.id.tv_common_tools, 14);
        sViewsWithIds.put(R.id.ry_function, 15);
        sViewsWithIds.put(R.id.tv_custom_service_tel, 16);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PersonalCenterBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, indexes 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public PersonalCenterBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields, the ids 0 and 1 handled in onFieldChange.
        super(bindingComponent, root, 2
                , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[13]
                , (android.view.View) bindings[3]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvNickname.setTag(null);
        this.tvUserName.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills both texts.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is part of both masks in executeBindings, so a full refresh rewrites both texts.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the nickname observable and id 1 the user name observable, as registered by
        // updateRegistration in executeBindings; other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstObservable((ObservableString) object, fieldId);
            case 1 :
                return onChangeSecondObservable((ObservableString) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeFirstObservable(ObservableString<String> observable, int fieldId) {
        // Only a change reported as BR._all marks the text dirty; any other field id returns false
        // and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSecondObservable(ObservableString<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Any variable id other than BR.viewModel is refused by returning false.
            setViewModel((PersonalCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PersonalCenterViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls in both masks, so a new view model refreshes both observables and both
            // texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means that a change arriving during the
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // viewModel.nickname.get()
            java.lang.String viewModelNicknameGet = null;
            // viewModel.nickname
            ObservableString<String> viewModelNickname = null;
            // viewModel.userName
            ObservableString<String> viewModelUserName = null;
            // viewModel
            PersonalCenterViewModel viewModel = this.viewModel;
            // viewModel.userName.get()
            java.lang.String viewModelUserNameGet = null;

        if ((dirtyFlags & 0xfL) != 0) {

                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            viewModelNickname = viewModel.nickname;
                        }
                        // Registers the current observable under id 0; a null observable drops the
                        // old registration, and the text is then set to null.
                        updateRegistration(0, viewModelNickname);

                        // read viewModel.nickname.get()
                        if (viewModelNickname != null) {
                            viewModelNicknameGet = viewModelNickname.get();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModel != null) {
                            viewModelUserName = viewModel.userName;
                        }
                        updateRegistration(1, viewModelUserName);

                        // read viewModel.userName.get()
                        if (viewModelUserName != null) {
                            viewModelUserNameGet = viewModelUserName.get();
                        }
                }
        }
        // 0xd is 0x1, 0x4 and 0x8. If only the user name changed, the flags are 0x2: 0x2 & 0xd is
        // 0, so the nickname is left alone, while 0x2 & 0xe is not 0, so the user name is written.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.tvNickname, viewModelNicknameGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.tvUserName, viewModelUserNameGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
