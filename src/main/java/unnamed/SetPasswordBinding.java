package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.login.R;
import ru.lanrivo.login.viewmodel.SetPasswordViewModel;

/**
 * The binding that the login mapper makes for login_activity_set_password: the two password
 * fields write into the view model, the error text and the button background follow it, and the
 * button's clicks go to onConfirmClick.
 */
public class SetPasswordBinding extends SetPasswordActivityBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.et_password, 1);
        VIEWS_WITH_IDS.put(R.id.et_password_confirm, 2);
        VIEWS_WITH_IDS.put(R.id.til_password, 3);
        VIEWS_WITH_IDS.put(R.id.til_password_confirm, 4);
        VIEWS_WITH_IDS.put(R.id.title_bar, 5);
        VIEWS_WITH_IDS.put(R.id.tv_title, 6);
        VIEWS_WITH_IDS.put(R.id.tv_hint, 7);
        VIEWS_WITH_IDS.put(R.id.tv_error, 8);
        VIEWS_WITH_IDS.put(R.id.tv_confirm, 9);
    }

    /** Local fields: 0 error text, 1 button background; bit 4 is the view model. */
    private long dirtyFlags = -1L;

    public SetPasswordBinding(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEWS_WITH_IDS));
    }

    private SetPasswordBinding(Object bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 2, (EditText) views[1], (EditText) views[2], (TextInputLayout) views[3],
                (TextInputLayout) views[4], (TitleBar) views[5], (TextView) views[6], (TextView) views[7],
                (TextView) views[8], (TextView) views[9]);
        ((View) views[0]).setTag(null);
        setRootTag(root);
        passwordEdit.addTextChangedListener(writer(true));
        confirmPasswordEdit.addTextChangedListener(writer(false));
        submitText.setOnClickListener(v -> {
            SetPasswordViewModel vm = viewModel;
            if (vm != null) {
                vm.onConfirmClick(v);
            }
        });
        invalidateAll();
    }

    private TextWatcher writer(boolean first) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                SetPasswordViewModel vm = viewModel;
                if (vm == null) return;
                MutableLiveData<String> target = first ? vm.newPassword : vm.confirmPassword;
                if (!Objects.equals(target.getValue(), s.toString())) {
                    target.setValue(s.toString());
                }
            }
        };
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.viewModel) {
            setViewModel((SetPasswordViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SetPasswordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        SetPasswordViewModel vm = viewModel;
        if ((flags & 4L) != 0L) {
            updateRegistration(0, vm == null ? null : vm.errorText);
            updateLiveDataRegistration(1, vm == null ? null : vm.buttonBackground);
        }
        if (vm == null) return;
        if ((flags & 5L) != 0L) {
            String error = vm.errorText.get();
            errorText.setText(error == null ? "" : error);
        }
        if ((flags & 6L) != 0L) {
            Integer background = vm.buttonBackground.getValue();
            if (background != null) submitText.setBackgroundResource(background);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }
}
