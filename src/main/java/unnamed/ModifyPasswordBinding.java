package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Objects;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.login.R;
import ru.lanrivo.login.viewmodel.ModifyPasswordViewModel;

/**
 * The binding that the login mapper makes for login_activity_modify_password: the phone field
 * writes into the view model's phone (and follows it), the button takes the view model's
 * background and sends its clicks to onGetCodeClick.
 */
public class ModifyPasswordBinding extends ActivityModifyPasswordBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.title_bar, 1);
        VIEWS_WITH_IDS.put(R.id.et_phone, 2);
        VIEWS_WITH_IDS.put(R.id.tv_getResetPwdCode, 3);
    }

    /** Local fields: 0 phone, 1 button background; bit 4 is the view model. */
    private long dirtyFlags = -1L;

    public ModifyPasswordBinding(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private ModifyPasswordBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (TitleBar) bindings[1], (EditText) bindings[2], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ModifyPasswordViewModel viewModel = mModifyPasswordViewModel;
                if (viewModel != null && !Objects.equals(viewModel.phone.getValue(), s.toString())) {
                    viewModel.phone.setValue(s.toString());
                }
            }
        });
        getCodeButton.setOnClickListener(v -> {
            ModifyPasswordViewModel viewModel = mModifyPasswordViewModel;
            if (viewModel != null) {
                viewModel.onGetCodeClick(v);
            }
        });
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.modifyPasswordViewModel) {
            setModifyPasswordViewModel((ModifyPasswordViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void setModifyPasswordViewModel(ModifyPasswordViewModel viewModel) {
        mModifyPasswordViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.modifyPasswordViewModel);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        ModifyPasswordViewModel viewModel = mModifyPasswordViewModel;
        if ((flags & 4L) != 0L) {
            updateLiveDataRegistration(0, viewModel == null ? null : viewModel.phone);
            updateLiveDataRegistration(1, viewModel == null ? null : viewModel.getButtonBackground());
        }
        if (viewModel == null) return;
        if ((flags & 5L) != 0L) {
            String phone = viewModel.phone.getValue();
            if (!Objects.equals(phone == null ? "" : phone, phoneEdit.getText().toString())) {
                phoneEdit.setText(phone);
            }
        }
        if ((flags & 6L) != 0L) {
            Integer background = viewModel.getButtonBackground().getValue();
            if (background != null) getCodeButton.setBackgroundResource(background);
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
