package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.device.R;
import ru.lanrivo.device.viewmodel.BindNewInjectPenStepFourViewModel;

/**
 * Binding of device_activity_bind_new_inject_pen_step_four: the remark field is bound both ways to
 * viewModel.pinCode, the drug name shows viewModel.confirmCode.
 */
public class BindNewInjectPenStepFourBindingImpl extends BindNewInjectPenStepFourBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    private final Observer<CharSequence> confirmCodeObserver = value -> textView3.setText(value);

    static {
        VIEWS_WITH_IDS.put(R.id.et_remark, 1);
        VIEWS_WITH_IDS.put(R.id.iv_pen, 2);
        VIEWS_WITH_IDS.put(R.id.title_bar, 3);
        VIEWS_WITH_IDS.put(R.id.tv_choose_drug, 4);
        VIEWS_WITH_IDS.put(R.id.tv_next, 5);
        VIEWS_WITH_IDS.put(R.id.tv_drug_name, 6);
    }

    public BindNewInjectPenStepFourBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEWS_WITH_IDS));
    }

    private BindNewInjectPenStepFourBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[1], (ImageView) bindings[2], (TitleBar) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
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
                if (viewModel != null) viewModel.getPinCode().setValue(s.toString());
            }
        });
    }

    @Override
    public void setViewModel(BindNewInjectPenStepFourViewModel viewModel) {
        if (this.viewModel != null) {
            this.viewModel.getConfirmCode().removeObserver(confirmCodeObserver);
        }
        this.viewModel = viewModel;
        if (viewModel != null) {
            viewModel.getConfirmCode().observeForever(confirmCodeObserver);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.viewModel) {
            setViewModel((BindNewInjectPenStepFourViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
