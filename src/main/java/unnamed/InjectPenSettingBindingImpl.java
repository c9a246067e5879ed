package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.Observable;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.device.R;
import ru.lanrivo.device.viewmodel.InjectPenSettingViewModel;

/** Binding of device_activity_inject_pen_setting: the remark field two-way on viewModel.remark, the drug shown from viewModel.drugName. */
public class InjectPenSettingBindingImpl extends InjectPenSettingBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.edit_text, 1);
        VIEWS_WITH_IDS.put(R.id.title_bar, 2);
        VIEWS_WITH_IDS.put(R.id.tv_remark_title, 3);
        VIEWS_WITH_IDS.put(R.id.tv_drug_name, 4);
        VIEWS_WITH_IDS.put(R.id.tv_pen_name, 5);
        VIEWS_WITH_IDS.put(R.id.tv_pen_mac, 6);
        VIEWS_WITH_IDS.put(R.id.tv_unbind, 7);
        VIEWS_WITH_IDS.put(R.id.divider, 8);
    }

    private final Observable.OnPropertyChangedCallback rebind = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            invalidateAll();
        }
    };
    private boolean dirty = true;

    public InjectPenSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEWS_WITH_IDS));
    }

    private InjectPenSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[1], (TitleBar) bindings[2], (TextView) bindings[3], (TextView) bindings[4],
                (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (View) bindings[8]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (viewModel != null && !s.toString().equals(viewModel.remark().get())) viewModel.remark().set(s.toString());
            }
        });
    }

    @Override
    public void setViewModel(InjectPenSettingViewModel viewModel) {
        if (this.viewModel != null) {
            this.viewModel.remark().removeOnPropertyChangedCallback(rebind);
            this.viewModel.drugName().removeOnPropertyChangedCallback(rebind);
        }
        this.viewModel = viewModel;
        if (viewModel != null) {
            viewModel.remark().addOnPropertyChangedCallback(rebind);
            viewModel.drugName().addOnPropertyChangedCallback(rebind);
        }
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) return false;
        setViewModel((InjectPenSettingViewModel) value);
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (viewModel == null) return;
        String remark = viewModel.remark().get();
        if (remark != null && !remark.equals(editText.getText().toString())) editText.setText(remark);
        secondText.setText(viewModel.drugName().get());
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
        return false;
    }
}
