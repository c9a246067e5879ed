package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.activity.SettingActivity;
import ru.lanrivo.personalcenter.viewmodel.SettingViewModel;

/**
 * Binding of personalcenter_activity_setting: the title bar, the version texts (the view model's
 * currentVersion, kept up to date; tvVersion is set by the screen) and the setting rows, whose
 * clicks go to the click handler's onViewClick.
 */
public class SettingBinding extends ViewDataBinding {
    private static final int ROWS = 17;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.rl_account_save, 1);
        VIEWS_WITH_IDS.put(R.id.rl_language_setting, 2);
        VIEWS_WITH_IDS.put(R.id.rl_permission_setting, 3);
        VIEWS_WITH_IDS.put(R.id.rl_data_auth, 4);
        VIEWS_WITH_IDS.put(R.id.rl_use_help, 5);
        VIEWS_WITH_IDS.put(R.id.rl_widget, 6);
        VIEWS_WITH_IDS.put(R.id.rl_clear_cache, 7);
        VIEWS_WITH_IDS.put(R.id.rl_version_update, 8);
        VIEWS_WITH_IDS.put(R.id.rl_contact_number, 9);
        VIEWS_WITH_IDS.put(R.id.rl_export_log, 10);
        VIEWS_WITH_IDS.put(R.id.rl_use_agreement, 11);
        VIEWS_WITH_IDS.put(R.id.rl_privacy_policy, 12);
        VIEWS_WITH_IDS.put(R.id.rl_privacy_policy_summary, 13);
        VIEWS_WITH_IDS.put(R.id.rl_personal_information_collection, 14);
        VIEWS_WITH_IDS.put(R.id.rl_third_party_information_sharing, 15);
        VIEWS_WITH_IDS.put(R.id.rl_icp, 16);
        VIEWS_WITH_IDS.put(R.id.tv_login_out, 17);
        VIEWS_WITH_IDS.put(R.id.title_bar, 18);
        VIEWS_WITH_IDS.put(R.id.tv_version, 19);
        VIEWS_WITH_IDS.put(R.id.tv_current_version, 20);
    }

    public final TitleBar titleBar;
    public final TextView tvVersion;
    public final TextView tvCurrentVersion;
    private final View[] rows = new View[ROWS];
    public SettingViewModel viewModel;
    public SettingActivity.ClickHandler clickHandler;
    private boolean dirty = true;

    public SettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, ROWS + 4, null, VIEWS_WITH_IDS));
    }

    private SettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        for (int i = 0; i < ROWS; i++) {
            rows[i] = (View) bindings[i + 1];
        }
        this.titleBar = (TitleBar) bindings[ROWS + 1];
        this.tvVersion = (TextView) bindings[ROWS + 2];
        this.tvCurrentVersion = (TextView) bindings[ROWS + 3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    public void setClickHandler(SettingActivity.ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        executeBindings();
    }

    public void setViewModel(SettingViewModel viewModel) {
        this.viewModel = viewModel;
        executeBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.viewModel) {
            setViewModel((SettingViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        SettingViewModel vm = viewModel;
        updateRegistration(0, vm == null ? null : vm.currentVersion);
        TextViewBindingAdapter.setText(tvCurrentVersion, vm == null ? null : vm.currentVersion.get());
        SettingActivity.ClickHandler handler = clickHandler;
        View.OnClickListener click = handler == null ? null : handler::onViewClick;
        for (View row : rows) {
            row.setOnClickListener(click);
        }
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
        executeBindings();
        return false;
    }
}
