package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.FingerBloodRecordViewModel;

/**
 * Binding of bsmonitoring_activity_finger_blood: the value and remark fields are two-way bound to
 * the view model's texts, the time shows its time text, and the time and save views call its onClick.
 */
public class ActivityFingerBloodBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.title_bar, 1);
        VIEWS_WITH_IDS.put(R.id.tv_finger_blood_time, 2);
        VIEWS_WITH_IDS.put(R.id.et_finger_blood_value, 3);
        VIEWS_WITH_IDS.put(R.id.tv_finger_blood_unit, 4);
        VIEWS_WITH_IDS.put(R.id.et_remark, 5);
        VIEWS_WITH_IDS.put(R.id.tv_save, 6);
    }

    public final TitleBar titleBar;
    public final TextView tvFingerBloodTime;
    public final EditText etValue;
    public final TextView tvUnit;
    public final EditText etRemark;
    public final TextView tvSave;
    public FingerBloodRecordViewModel viewModel;
    private boolean dirty = true;

    public ActivityFingerBloodBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEWS_WITH_IDS));
    }

    private ActivityFingerBloodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3);
        titleBar = (TitleBar) bindings[1];
        tvFingerBloodTime = (TextView) bindings[2];
        etValue = (EditText) bindings[3];
        tvUnit = (TextView) bindings[4];
        etRemark = (EditText) bindings[5];
        tvSave = (TextView) bindings[6];
        View.OnClickListener click = v -> {
            if (viewModel != null) viewModel.onClick(v);
        };
        tvFingerBloodTime.setOnClickListener(click);
        tvSave.setOnClickListener(click);
        etValue.addTextChangedListener(writeBack(true));
        etRemark.addTextChangedListener(writeBack(false));
        setRootTag(root);
        invalidateAll();
    }

    private TextWatcher writeBack(boolean value) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (viewModel == null) return;
                ObservableString<String> field = value ? viewModel.getValueText() : viewModel.getRemarkText();
                if (!s.toString().equals(field.get())) field.set(s.toString());
            }
        };
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.viewModel == variableId) {
            viewModel = (FingerBloodRecordViewModel) value;
            invalidateAll();
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        FingerBloodRecordViewModel m = viewModel;
        updateRegistration(0, m == null ? null : m.getTimeText());
        updateRegistration(1, m == null ? null : m.getValueText());
        updateRegistration(2, m == null ? null : m.getRemarkText());
        if (m == null) return;
        tvFingerBloodTime.setText(m.getTimeText().get());
        if (!String.valueOf(m.getValueText().get()).equals(etValue.getText().toString()) && m.getValueText().get() != null) {
            etValue.setText(m.getValueText().get());
        }
        if (m.getRemarkText().get() != null && !m.getRemarkText().get().equals(etRemark.getText().toString())) {
            etRemark.setText(m.getRemarkText().get());
        }
        tvUnit.setText(UserSettingsStore.getInstance().getUnit(AppState.getUserId()));
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        return true;
    }
}
