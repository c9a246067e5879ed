package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableField;

import java.util.Objects;

import ru.lanrivo.login.R;
import ru.lanrivo.login.viewmodel.BindPhoneViewModel;

/**
 * The binding that the login mapper makes for login_activity_bind_phone: the phone and code fields
 * write into the view model (and follow it), the area code and the countdown text follow it, and
 * the send-code and submit buttons send their clicks to onViewClicked.
 */
public class BindPhoneBinding extends LoginActivityBindPhoneBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.tv_area_code, 1);
        VIEWS_WITH_IDS.put(R.id.cst_phone, 2);
        VIEWS_WITH_IDS.put(R.id.et_phone, 3);
        VIEWS_WITH_IDS.put(R.id.cst_code, 4);
        VIEWS_WITH_IDS.put(R.id.et_code, 5);
        VIEWS_WITH_IDS.put(R.id.tv_get_code, 6);
        VIEWS_WITH_IDS.put(R.id.tv_confirm, 7);
    }

    /** Local fields: 0 phone, 1 code, 2 countdown text, 3 area code; bit 16 is the view model. */
    private static final long VIEW_MODEL = 16L;
    private long dirtyFlags = -1L;

    public BindPhoneBinding(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEWS_WITH_IDS));
    }

    private BindPhoneBinding(Object bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 4, views);
        ((View) views[0]).setTag(null);
        setRootTag(root);
        phoneEditText.addTextChangedListener(writer(true));
        codeEditText.addTextChangedListener(writer(false));
        View.OnClickListener click = v -> {
            BindPhoneViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onViewClicked(v);
            }
        };
        sendCodeButton.setOnClickListener(click);
        submitButton.setOnClickListener(click);
        invalidateAll();
    }

    private TextWatcher writer(boolean phone) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                BindPhoneViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    (phone ? viewModel.phone : viewModel.code).set(s.toString());
                }
            }
        };
    }

    private static void show(TextView view, ObservableField<String> field) {
        String text = field == null || field.get() == null ? "" : field.get();
        if (!Objects.equals(text, view.getText().toString())) {
            view.setText(text);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.viewModel) {
            setViewModel((BindPhoneViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(BindPhoneViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= VIEW_MODEL;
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
        BindPhoneViewModel vm = mViewModel;
        if ((flags & VIEW_MODEL) != 0L) {
            updateRegistration(0, vm == null ? null : vm.phone);
            updateRegistration(1, vm == null ? null : vm.code);
            updateRegistration(2, vm == null ? null : vm.countdownText);
            updateRegistration(3, vm == null ? null : vm.areaCode);
        }
        if (vm == null) return;
        if ((flags & (VIEW_MODEL | 1L)) != 0L) show(phoneEditText, vm.phone);
        if ((flags & (VIEW_MODEL | 2L)) != 0L) show(codeEditText, vm.code);
        if ((flags & (VIEW_MODEL | 4L)) != 0L) show(sendCodeButton, vm.countdownText);
        if ((flags & (VIEW_MODEL | 8L)) != 0L) show(areaCodeView, vm.areaCode);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = VIEW_MODEL;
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
