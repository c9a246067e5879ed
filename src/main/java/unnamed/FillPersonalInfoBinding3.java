/*
 * Concrete binding for the personal-info form, filling the view fields declared by
 * FillPersonalInfoBinding2. A four-bit dirty mask records what changed: 0x1 birthDate, 0x2
 * userName, 0x4 a new view model, and 0x8 a full invalidate. setViewModel, invalidateAll and the
 * observable callbacks set bits and request a rebind. executeBindings takes and clears the mask
 * under the object lock, then reads only the affected model values and pushes them into the views.
 * Binding is two-way for the name field: textListener copies the edited text back into
 * viewModel.userName, which marks 0x2 and triggers another pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.lanrivo.common.view.ClearEditText;
import ru.lanrivo.common.view.DrawableCenterRadioButton;
import ru.lanrivo.common.view.RequiredTextView;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.FillPersonalInfoViewModel;

public class FillPersonalInfoBinding3 extends FillPersonalInfoBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_nickName, 5);
        sViewsWithIds.put(R.id.tv_sex, 6);
        sViewsWithIds.put(R.id.rg_sex, 7);
        sViewsWithIds.put(R.id.rtv_birth, 8);
        sViewsWithIds.put(R.id.tv_next_step, 9);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows the mask to 8.
     */
    public long dirtyFlags = -1L;

    public FillPersonalInfoBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 10-element array whose indices match the casts in
        // the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public FillPersonalInfoBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 covers the two observables registered in executeBindings: id 0 for
        // birthDate and id 1 for userName. Slot 0 is the root ConstraintLayout, assigned below.
        super(bindingComponent, root, 2
                , (ClearEditText) bindings[1]
                , (DrawableCenterRadioButton) bindings[3]
                , (DrawableCenterRadioButton) bindings[2]
                , (RadioGroup) bindings[7]
                , (RequiredTextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[9]
                , (RequiredTextView) bindings[5]
                , (RequiredTextView) bindings[6]
        );
        // Clears the tag that was used to find the view during mapping.
        this.nameEdit.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.maleRadio.setTag(null);
        this.femaleRadio.setTag(null);
        this.label1.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        // Sets the mask to 8 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the mask under the same lock its writers use.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 8 falls inside the 0xd, 0xe and 0xc masks, so the next
            // pass re-reads everything and also installs the text watcher.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The only variable this binding accepts is viewModel. Any other id returns false, telling
        // the caller the variable was not handled.
        if (BR.viewModel == variableId) {
            setViewModel((FillPersonalInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FillPersonalInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 lies inside 0xd, 0xe and 0xc, so both fields are re-read and re-registered
            // and the click listener is retargeted. It is outside 0x8, so the text watcher is not
            // installed again.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the updateRegistration calls in executeBindings. Any unknown id reports
        // no change.
        switch (localFieldId) {
            case 0:
                return onChangeBirth((ObservableString<String>) object, fieldId);
            case 1:
                return onChangeNickname((ObservableString<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeBirth(ObservableString<String> Birth, int fieldId) {
        // Only a whole-value change (BR._all) marks birthDate dirty. Any other field id returns
        // false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeNickname(ObservableString<String> Nickname, int fieldId) {
        // Same rule as onChangeBirth, but for userName and bit 0x2.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Fires when nameEdit's text changes, once setTextWatcher has installed it. Setting userName
     * calls onChangeNickname, and the resulting pass writes the same string back into nameEdit.
     */
    public InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String comp = TextViewBindingAdapter.getTextString(nameEdit);
            FillPersonalInfoViewModel viewModel = FillPersonalInfoBinding3.this.viewModel;
            // With no model or no userName observable, the edit is not stored anywhere.
            if ((viewModel != null)) {
                ObservableString<String> Nickname = viewModel.userName;
                if ((Nickname != null)) {
                    Nickname.set(comp);
                }
            }
        }
    };

    @Override
    public void executeBindings() {
        // Snapshot-and-clear: a change that arrives while views are updating sets fresh bits and
        // schedules another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FillPersonalInfoViewModel viewModel = this.viewModel;
        java.lang.String viewModelNicknameGet = null;
        java.lang.String viewModelBirthGet = null;
        FillPersonalInfoBinding3.OnClickListenerImpl viewModelOnOptionClickedAndroidViewViewOnClickListener = null;
        ObservableString<java.lang.String> viewModelNickname = null;
        ObservableString<java.lang.String> viewModelBirth = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is 0x1, 0x4 and 0x8 together. For example, a mask of 0x2 (only the nickname
                // changed) gives 0x2 & 0xd = 0, so birthDate is not read.
                if ((dirtyFlags & 0xdL) != 0) {
                        // read viewModel.birthDate
                        viewModelBirth = (viewModel != null) ? viewModel.birthDate : null;
                        // Moves the listener from any previous birthDate observable to the current
                        // one, so a later set() reaches onFieldChange with id 0.
                        updateRegistration(0, viewModelBirth);


                        if (viewModelBirth != null) {
                            // read viewModel.birthDate.get()
                            viewModelBirthGet = viewModelBirth.get();
                        }
                }
                // 0xe is 0x2, 0x4 and 0x8 together, so the name is re-read when userName, the
                // model or everything is dirty.
                if ((dirtyFlags & 0xeL) != 0) {


                        // read viewModel.userName
                        viewModelNickname = (viewModel != null) ? viewModel.userName : null;
                        updateRegistration(1, viewModelNickname);


                        if (viewModelNickname != null) {
                            // read viewModel.userName.get()
                            viewModelNicknameGet = viewModelNickname.get();
                        }
                }
            // The click handler depends only on which model is bound, so only bits 0x4 and 0x8
            // (mask 0xc) refresh it.
            if ((dirtyFlags & 0xcL) != 0) {

                    // With a null model the listener stays null, and the radio buttons below get a
                    // null click listener.
                    if (viewModel != null) {
                        // read viewModel::onOptionClicked
                        viewModelOnOptionClickedAndroidViewViewOnClickListener = (((mOnClickListener == null) ? (mOnClickListener = new OnClickListenerImpl()) : mOnClickListener).setViewModel(viewModel));
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.nameEdit, viewModelNicknameGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Installed only on a full invalidate, which is normally just once, right after
            // construction.
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, textListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Both radio buttons share the one listener object.
            this.maleRadio.setOnClickListener(viewModelOnOptionClickedAndroidViewViewOnClickListener);
            this.femaleRadio.setOnClickListener(viewModelOnOptionClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // label1 shows the birth date as plain text; this layout has no inverse binding for
            // it.
            TextViewBindingAdapter.setText(this.label1, viewModelBirthGet);
        }
    }

    /**
     * Created lazily on the first pass that has a model, then reused and retargeted by later
     * passes.
     */
    public FillPersonalInfoBinding3.OnClickListenerImpl mOnClickListener;

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        public FillPersonalInfoViewModel viewModel;

        public FillPersonalInfoBinding3.OnClickListenerImpl setViewModel(FillPersonalInfoViewModel value) {
            this.viewModel = value;
            // Returning null when there is no model lets the caller clear the click listener in
            // the same expression.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed through, so the model receives whichever radio button was
            // pressed.
            this.viewModel.onOptionClicked(arg0);
        }
    }
}
