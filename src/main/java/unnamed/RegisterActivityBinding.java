/*
 * Data binding for a registration screen that keeps five String fields of a RegisterViewModel and
 * five text views in sync in both directions, and routes clicks on five views to the view model.
 * Changes are recorded as bits in dirtyFlags under the binding's lock. executeBindings takes and
 * clears those bits and updates only the views whose masks match. The field objects are observed
 * through registration slots 0–4, and text watchers installed on a full invalidation write user
 * edits back into the fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.lanrivo.login.R;
import ru.lanrivo.login.viewmodel.RegisterViewModel;

public class RegisterActivityBinding extends BaseDataBinding2 {
    /**
     * There are no included layouts, so mapBindings needs only the id table below.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by id instead of by tag, each mapped to its index in the bindings array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indices 10–16 are the views the constructor casts but never clears a tag on.
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.cst_phone, 11);
        sViewsWithIds.put(R.id.cst_code, 12);
        sViewsWithIds.put(R.id.cst_pwd, 13);
        sViewsWithIds.put(R.id.cst_pwd_again, 14);
        sViewsWithIds.put(R.id.cb_agt, 15);
        sViewsWithIds.put(R.id.tv_third, 16);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // variables
    public ClickHandler clickHandler;
    // listeners: write the edited text back into the view model
    public InverseBindingListener phoneCallback = new InverseBindingListener() {
        // Copies etPasswordConfirm's text into viewModel.passwordConfirm, and does nothing when no
        // view model is set or that field is null; the view model is read once into a local so the
        // checks and the write use the same instance.
        @Override
        public void onChange() {
            String confirmFieldString = TextViewBindingAdapter.getTextString(etPasswordConfirm);
            RegisterViewModel viewModel = mViewModel;

            boolean viewModelConfirmFieldJavaLangObjectNull = false;
            ObservableField<String> viewModelConfirmField = null;
            viewModelConfirmFieldJavaLangObjectNull = (viewModel) != (null);
            if (viewModelConfirmFieldJavaLangObjectNull) {

                viewModelConfirmField = viewModel.passwordConfirm;

                viewModelConfirmFieldJavaLangObjectNull = (viewModelConfirmField) != (null);
            }
            if (viewModelConfirmFieldJavaLangObjectNull) {


                viewModel.passwordConfirm.set(confirmFieldString);
            }
        }
    };
    public InverseBindingListener codeCallback = new InverseBindingListener() {
        // Same pattern: etCode's text goes into viewModel.code when both the view model and that
        // field are non-null.
        @Override
        public void onChange() {
            String confirmFieldString = TextViewBindingAdapter.getTextString(etCode);
            RegisterViewModel viewModel = mViewModel;

            boolean viewModelCodeFieldJavaLangObjectNull = false;
            ObservableField<String> viewModelCodeField = null;
            viewModelCodeFieldJavaLangObjectNull = (viewModel) != (null);
            if (viewModelCodeFieldJavaLangObjectNull) {

                viewModelCodeField = viewModel.code;

                viewModelCodeFieldJavaLangObjectNull = (viewModelCodeField) != (null);
            }
            if (viewModelCodeFieldJavaLangObjectNull) {


                viewModel.code.set(confirmFieldString);
            }
        }
    };
    public InverseBindingListener pwdCallback = new InverseBindingListener() {
        // Same pattern: etPhone's text goes into viewModel.phone.
        @Override
        public void onChange() {
            String confirmFieldString = TextViewBindingAdapter.getTextString(etPhone);
            RegisterViewModel viewModel = mViewModel;

            boolean viewModelPasswordFieldJavaLangObjectNull = false;
            ObservableField<String> viewModelPasswordField = null;
            viewModelPasswordFieldJavaLangObjectNull = (viewModel) != (null);
            if (viewModelPasswordFieldJavaLangObjectNull) {

                viewModelPasswordField = viewModel.phone;

                viewModelPasswordFieldJavaLangObjectNull = (viewModelPasswordField) != (null);
            }
            if (viewModelPasswordFieldJavaLangObjectNull) {


                viewModel.phone.set(confirmFieldString);
            }
        }
    };
    public InverseBindingListener pwdAgainCallback = new InverseBindingListener() {
        // Same pattern: etPassword's text goes into viewModel.password.
        @Override
        public void onChange() {
            String confirmFieldString = TextViewBindingAdapter.getTextString(etPassword);
            RegisterViewModel viewModel = mViewModel;

            boolean viewModelPasswordConfirmFieldJavaLangObjectNull = false;
            ObservableField<String> viewModelPasswordConfirmField = null;
            viewModelPasswordConfirmFieldJavaLangObjectNull = (viewModel) != (null);
            if (viewModelPasswordConfirmFieldJavaLangObjectNull) {

                viewModelPasswordConfirmField = viewModel.password;

                viewModelPasswordConfirmFieldJavaLangObjectNull = (viewModelPasswordConfirmField) != (null);
            }
            if (viewModelPasswordConfirmFieldJavaLangObjectNull) {


                viewModel.password.set(confirmFieldString);
            }
        }
    };
    public InverseBindingListener nameCallback = new InverseBindingListener() {
        // Same pattern: tvCountdown's text goes into viewModel.countdownText, so this view both
        // shows that field and feeds edits back to it.
        @Override
        public void onChange() {
            String confirmFieldString = TextViewBindingAdapter.getTextString(tvCountdown);
            RegisterViewModel viewModel = mViewModel;

            boolean viewModelNameFieldJavaLangObjectNull = false;
            ObservableField<String> viewModelNameField = null;
            viewModelNameFieldJavaLangObjectNull = (viewModel) != (null);
            if (viewModelNameFieldJavaLangObjectNull) {

                viewModelNameField = viewModel.countdownText;

                viewModelNameFieldJavaLangObjectNull = (viewModelNameField) != (null);
            }
            if (viewModelNameFieldJavaLangObjectNull) {


                viewModel.countdownText.set(confirmFieldString);
            }
        }
    };
    /**
     * One bit per pending change: 0x1 to 0x10 are the observed fields in slots 0–4, 0x20 is a new
     * view model and 0x40 a full rebind; the initial -1 is replaced with 0x40 by the constructor's
     * invalidateAll.
     */
    public long dirtyFlags = -1L;

    public RegisterActivityBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, indices 0–16, with index 0 being the root layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public RegisterActivityBinding(Object bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable local fields, matching the registration slots 0–4 used in
        // executeBindings.
        super(bindingComponent, root, 5
                , (CheckBox) bindings[15]
                , (ConstraintLayout) bindings[12]
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[13]
                , (ConstraintLayout) bindings[14]
                , (EditText) bindings[5]
                , (EditText) bindings[2]
                , (EditText) bindings[1]
                , (EditText) bindings[4]
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[16]
                , (TextView) bindings[10]);
        // These views were located by tag; clearing the tags frees them once the view references
        // are held in fields.
        this.etPasswordConfirm.setTag(null);
        this.etCode.setTag(null);
        this.etPhone.setTag(null);
        this.etPassword.setTag(null);
        this.ivAction.setTag(null);
        this.llAction.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAction.setTag(null);
        this.tvCountdown.setTag(null);
        this.tvSecondaryAction.setTag(null);
        // Stores this binding on the root view so it can be looked up from there.
        setRootTag(root);
        // Sets 0x40, so the first executeBindings fills every view and installs the text watchers.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false to tell the caller it was
        // ignored.
        if (BR.viewModel == variableId) {
            setViewModel((RegisterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RegisterViewModel viewModel) {
        this.mViewModel = viewModel;
        // Synchronized because executeBindings reads and clears the flags under the same lock.
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings, so a new view model re-reads all five
            // fields and rebinds clicks, while the text watchers, which depend on 0x40 alone, stay
            // in place.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * @return whether any dirty flag is still set
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, since 0x40 is in every mask and so covers any other
            // pending bit.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: slot 0 holds countdownText, 1
        // passwordConfirm, 2 phone, 3 password, 4 code, and each case sets that slot's bit, e.g.
        // slot 2 sets 0x4.
        switch (localFieldId) {
            case 0:
                return onChangeNameField((ObservableField<String>) object, fieldId);
            case 1:
                return onChangePhoneField((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeCodeField((ObservableField<String>) object, fieldId);
            case 3:
                return onChangePasswordField((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeConfirmField((ObservableField<String>) object, fieldId);
        }
        // Any other slot reports no change, so no rebind is requested.
        return false;
    }

    public final boolean onChangeNameField(ObservableField<String> nameField, int fieldId) {
        // Only the whole-value notification BR._all marks the field dirty; returning true asks the
        // base class to schedule a rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    public final boolean onChangePhoneField(ObservableField<String> phoneField, int fieldId) {
        // Slot 1, the passwordConfirm field, maps to bit 0x2 and only on BR._all.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    public final boolean onChangeCodeField(ObservableField<String> codeField, int fieldId) {
        // Slot 2, the phone field, maps to bit 0x4.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }

    public final boolean onChangePasswordField(ObservableField<String> passwordField, int fieldId) {
        // Slot 3, the password field, maps to bit 0x8.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }

    public final boolean onChangeConfirmField(ObservableField<String> confirmField, int fieldId) {
        // Slot 4, the code field, maps to bit 0x10.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock: changes that arrive while views are being updated set
        // bits again and are handled in the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RegisterViewModel viewModel = this.mViewModel;

        String javaLangStringNameFieldGet = null;
        ClickHandler viewModelOnViewClickedAndroidViewViewOnClickListener = null;
        ObservableField<String> viewModelConfirmField = null;
        String viewModelConfirmFieldGet = null;
        ClickHandler mPresenterAndroidViewViewOnClickListener = null;
        ObservableField<String> viewModelPasswordField = null;
        String viewModelPasswordFieldGet = null;
        ObservableField<String> viewModelPasswordConfirmField = null;
        String viewModelPasswordConfirmFieldGet = null;
        ObservableField<String> viewModelCodeField = null;
        String viewModelCodeFieldGet = null;
        ObservableField<String> viewModelNameField = null;

        // 0x7f covers every defined bit; when none is set, the field reads are skipped and every
        // view mask below is clear as well.
        long dirtyFlagsLocal = dirtyFlags & 0x7fL;
        if (dirtyFlagsLocal != 0) {

            // Each mask is one field bit plus 0x20 and 0x40, e.g. 0x61 = 0x40 | 0x20 | 0x1, so
            // this runs when countdownText changed, the view model was replaced, or everything was
            // invalidated.
            if ((dirtyFlags & 0x61L) != 0) {


                if (viewModel != null) {
                    viewModelNameField = viewModel.countdownText;
                }
                // Moves slot 0's observer to the current field object; with no view model the
                // field is null and the slot observes nothing.
                updateRegistration(0, viewModelNameField);


                if (viewModelNameField != null) {
                    javaLangStringNameFieldGet = viewModelNameField.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {


                if (viewModel != null) {
                    viewModelConfirmField = viewModel.passwordConfirm;
                }
                updateRegistration(1, viewModelConfirmField);


                if (viewModelConfirmField != null) {
                    viewModelConfirmFieldGet = viewModelConfirmField.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {


                if (viewModel != null) {
                    viewModelPasswordField = viewModel.phone;
                }
                updateRegistration(2, viewModelPasswordField);


                if (viewModelPasswordField != null) {
                    viewModelPasswordFieldGet = viewModelPasswordField.get();
                }
            }
            // The click listener is rebuilt only on a new view model or a full rebind, and only
            // when a view model exists; otherwise it stays null.
            if (((dirtyFlags & 0x60L) != 0) && (viewModel != null)) {
                // reuse the click handler, creating it on first use
                mPresenterAndroidViewViewOnClickListener = clickHandler;
                // One ClickHandler is created on first use and kept in clickHandler; later rebinds
                // only swap its view model.
                if ((mPresenterAndroidViewViewOnClickListener) == (null)) {
                    mPresenterAndroidViewViewOnClickListener = new ClickHandler();
                    clickHandler = mPresenterAndroidViewViewOnClickListener;
                }
                viewModelOnViewClickedAndroidViewViewOnClickListener =
                        mPresenterAndroidViewViewOnClickListener.bindViewModel(viewModel);
            }
            if ((dirtyFlags & 0x68L) != 0) {


                if (viewModel != null) {
                    viewModelPasswordConfirmField = viewModel.password;
                }
                updateRegistration(3, viewModelPasswordConfirmField);


                if (viewModelPasswordConfirmField != null) {
                    viewModelPasswordConfirmFieldGet = viewModelPasswordConfirmField.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {


                if (viewModel != null) {
                    viewModelCodeField = viewModel.code;
                }
                updateRegistration(4, viewModelCodeField);


                if (viewModelCodeField != null) {
                    viewModelCodeFieldGet = viewModelCodeField.get();
                }
            }
        }
        // View updates use the same masks as the reads above, so each view gets the value read in
        // this pass, or null when the view model or the field is null.
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.etPasswordConfirm, viewModelConfirmFieldGet);
        }
        // Text watchers are installed only when 0x40 is set, such as the first pass after
        // construction, not on a plain view model change.
        if ((dirtyFlags & 0x40L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etPasswordConfirm, null, null, null, phoneCallback);
            TextViewBindingAdapter.setTextWatcher(this.etCode, null, null, null, codeCallback);
            TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, null, pwdCallback);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, pwdAgainCallback);
            TextViewBindingAdapter.setTextWatcher(this.tvCountdown, null, null, null, nameCallback);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.etCode, viewModelCodeFieldGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.etPhone, viewModelPasswordFieldGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordConfirmFieldGet);
        }
        // With no view model the listener variable is null, so these calls clear any earlier click
        // listeners.
        if ((dirtyFlags & 0x60L) != 0) {

            this.ivAction.setOnClickListener(viewModelOnViewClickedAndroidViewViewOnClickListener);
            this.llAction.setOnClickListener(viewModelOnViewClickedAndroidViewViewOnClickListener);
            this.tvAction.setOnClickListener(viewModelOnViewClickedAndroidViewViewOnClickListener);
            this.tvCountdown.setOnClickListener(viewModelOnViewClickedAndroidViewViewOnClickListener);
            this.tvSecondaryAction.setOnClickListener(viewModelOnViewClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.tvCountdown, javaLangStringNameFieldGet);
        }
    }

    // Forwards clicks to the bound view model
    public static class ClickHandler implements android.view.View.OnClickListener {
        /**
         * The view model that clicks are forwarded to; it is replaced each time the handler is
         * rebound.
         */
        public RegisterViewModel viewModel;

        public ClickHandler bindViewModel(RegisterViewModel viewModel) {
            this.viewModel = viewModel;
            // Returns null for a null view model, so the views get no listener instead of one that
            // would forward to null.
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onViewClicked(arg0);
        }
    }
}
