package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.AccountSafeViewModel;

/**
 * Binding of personalcenter_activity_account_safe: the title bar, the phone number and the summary
 * (the view model's phoneText and summaryText, kept up to date), and the change-password and
 * cancel-account rows, whose clicks go to the view model's onViewClicked.
 */
public class AccountSafeBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.title_bar, 1);
        VIEWS_WITH_IDS.put(R.id.tv_phone, 2);
        VIEWS_WITH_IDS.put(R.id.tv_summary, 3);
        VIEWS_WITH_IDS.put(R.id.rl_modify_pwd, 4);
        VIEWS_WITH_IDS.put(R.id.tv_cancel_account, 5);
    }

    public final TitleBar titleBar;
    public final TextView tvPhone;
    public final TextView tvSummary;
    public final RelativeLayout rlModifyPwd;
    public final TextView tvCancelAccount;
    public AccountSafeViewModel viewModel;
    private boolean dirty = true;

    public AccountSafeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
    }

    private AccountSafeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.titleBar = (TitleBar) bindings[1];
        this.tvPhone = (TextView) bindings[2];
        this.tvSummary = (TextView) bindings[3];
        this.rlModifyPwd = (RelativeLayout) bindings[4];
        this.tvCancelAccount = (TextView) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    public void setViewModel(AccountSafeViewModel viewModel) {
        this.viewModel = viewModel;
        executeBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.viewModel) {
            setViewModel((AccountSafeViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        AccountSafeViewModel vm = viewModel;
        updateRegistration(0, vm == null ? null : vm.phoneText);
        updateRegistration(1, vm == null ? null : vm.summaryText);
        TextViewBindingAdapter.setText(tvPhone, vm == null ? null : vm.phoneText.get());
        TextViewBindingAdapter.setText(tvSummary, vm == null ? null : vm.summaryText.get());
        View.OnClickListener click = vm == null ? null : vm::onViewClicked;
        rlModifyPwd.setOnClickListener(click);
        tvCancelAccount.setOnClickListener(click);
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
        // The texts follow at once, also before the screen is started.
        executeBindings();
        return false;
    }
}
