package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.common.view.SwitchButton;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.BsManagementViewModel;

/**
 * Binding of personalcenter_activity_bs_management: the unit (searchText), the target range
 * (subtitle) and the broadcast type (title) shown from the view model, the broadcast type row shown
 * while broadcast is on (loading), and the unit, reminder, program and broadcast-type rows handing
 * their taps to the view model's onTabChecked.
 */
public class BsManagementBindingImpl extends BsManagementBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private static final int[] SECTIONS = {R.id.cst_bs_broadcast, R.id.cst_bs_control_program, R.id.cst_bs_reminder,
            R.id.cst_bs_unit, R.id.cst_bs_yest, R.id.cst_broadcast_type, R.id.cst_fb_meter_sync, R.id.cst_floating_windows,
            R.id.cst_insulin_pen, R.id.cst_shake_share};
    private static final int[] SWITCHES = {R.id.sb_bs_broadcast, R.id.sb_bs_yest, R.id.sb_fb_meter_sync,
            R.id.sb_floating_windows, R.id.sb_insulin_pen, R.id.sb_shake_share};
    private static final int[] TEXTS = {R.id.tv_bs_broadcast, R.id.tv_bs_control_program, R.id.tv_bs_reminder,
            R.id.tv_bs_reminder_value, R.id.tv_bs_unit, R.id.tv_bs_unit_value, R.id.tv_bs_yest, R.id.tv_bs_yest_tip,
            R.id.tv_broadcast_type, R.id.tv_broadcast_type_select, R.id.tv_fb_meter_sync, R.id.tv_floating_windows,
            R.id.tv_insulin_pen, R.id.tv_ringtone, R.id.tv_shake_share, R.id.tv_shake_share_tip, R.id.tv_vibration};

    static {
        int slot = 1;
        for (int id : SECTIONS) {
            sViewsWithIds.put(id, slot++);
        }
        for (int id : SWITCHES) {
            sViewsWithIds.put(id, slot++);
        }
        sViewsWithIds.put(R.id.titleBar, slot++);
        for (int id : TEXTS) {
            sViewsWithIds.put(id, slot++);
        }
    }

    public final LinearLayout rootLayout;
    private final View.OnClickListener tabClick = v -> {
        if (viewModel != null) {
            viewModel.onTabChecked(v);
        }
    };
    private long dirtyFlags = -1L;

    public BsManagementBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
    }

    private BsManagementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 4, (ConstraintLayout) b[1], (ConstraintLayout) b[2], (ConstraintLayout) b[3],
                (ConstraintLayout) b[4], (ConstraintLayout) b[5], (ConstraintLayout) b[6], (ConstraintLayout) b[7],
                (ConstraintLayout) b[8], (ConstraintLayout) b[9], (ConstraintLayout) b[10], (SwitchButton) b[11],
                (SwitchButton) b[12], (SwitchButton) b[13], (SwitchButton) b[14], (SwitchButton) b[15], (SwitchButton) b[16],
                (TitleBar) b[17], (TextView) b[18], (TextView) b[19], (TextView) b[20], (TextView) b[21], (TextView) b[22],
                (TextView) b[23], (TextView) b[24], (TextView) b[25], (TextView) b[26], (TextView) b[27], (TextView) b[28],
                (TextView) b[29], (TextView) b[30], (TextView) b[31], (TextView) b[32], (TextView) b[33], (TextView) b[34]);
        rootLayout = (LinearLayout) b[0];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(BsManagementViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.viewModel) {
            return false;
        }
        setViewModel((BsManagementViewModel) variable);
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1fL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        BsManagementViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        updateRegistration(0, vm.getSearchText());
        updateRegistration(1, vm.getSubtitle());
        updateRegistration(2, vm.getTitle());
        updateRegistration(3, vm.getLoading());
        TextViewBindingAdapter.setText(rootLayout.findViewById(R.id.tv_bs_unit_value), vm.getSearchText().get());
        TextViewBindingAdapter.setText(rootLayout.findViewById(R.id.tv_bs_reminder_value), vm.getSubtitle().get());
        TextViewBindingAdapter.setText(rootLayout.findViewById(R.id.tv_broadcast_type_select), vm.getTitle().get());
        boolean broadcast = Boolean.TRUE.equals(vm.getLoading().get());
        rootLayout.findViewById(R.id.cst_broadcast_type).setVisibility(broadcast ? View.VISIBLE : View.GONE);
        for (int id : new int[]{R.id.cst_bs_unit, R.id.cst_bs_reminder, R.id.cst_bs_control_program, R.id.cst_broadcast_type}) {
            rootLayout.findViewById(id).setOnClickListener(tabClick);
        }
    }
}
