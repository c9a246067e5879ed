package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.common.view.InputSmsCodeView;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.CancelAccountConfirmViewModel;

/**
 * Binding of personalcenter_activity_cancel_account_confirm: the phone and the code hint follow the
 * view model's phone and hintText; the get-code and apply-delete clicks go to its onViewClick.
 */
public class CancelAccountConfirmBindingImpl extends CancelAccountConfirmBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.titleBar, 1);
        VIEWS_WITH_IDS.put(R.id.tv_hint, 2);
        VIEWS_WITH_IDS.put(R.id.tv_get_code, 3);
        VIEWS_WITH_IDS.put(R.id.sms_code_input, 4);
        VIEWS_WITH_IDS.put(R.id.tv_phone, 5);
        VIEWS_WITH_IDS.put(R.id.tv_apply_delete, 6);
    }

    private final TextView phoneText;
    private final TextView applyDeleteText;
    private boolean dirty = true;

    public CancelAccountConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEWS_WITH_IDS));
    }

    private CancelAccountConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (TitleBar) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (InputSmsCodeView) bindings[4]);
        this.phoneText = (TextView) bindings[5];
        this.applyDeleteText = (TextView) bindings[6];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void setViewModel(CancelAccountConfirmViewModel viewModel) {
        this.viewModel = viewModel;
        executeBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.cancelAccountConfirmViewModel || variableId == BR.viewModel) {
            setViewModel((CancelAccountConfirmViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        CancelAccountConfirmViewModel vm = viewModel;
        updateRegistration(0, vm == null ? null : vm.phone);
        updateRegistration(1, vm == null ? null : vm.hintText);
        TextViewBindingAdapter.setText(phoneText, vm == null ? null : vm.phone.get());
        TextViewBindingAdapter.setText(actionText, vm == null ? null : vm.hintText.get());
        View.OnClickListener click = vm == null ? null : vm::onViewClick;
        actionText.setOnClickListener(click);
        applyDeleteText.setOnClickListener(click);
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
