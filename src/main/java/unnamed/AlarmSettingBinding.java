package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.common.view.SwitchButton;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.FriendsRelativesBsAlarmSettingViewModel;

/**
 * Binding of personalcenter_activity_friend_s_relatives_bs_alarm_setting (the alarms set for a
 * followed relative): the repeat interval (repeatCount), the data-loss interval (durationMinutes) and
 * its sound (targetUserId) shown from the view model, the data-loss rows shown while that alert is on
 * (isSwitchChecked), and the add, interval, sound and save views handing their taps to onClickView.
 */
public class AlarmSettingBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.sb_bs_loss_alert, 3);
        sViewsWithIds.put(R.id.sb_device_status_reminder, 4);
        sViewsWithIds.put(R.id.sb_phone_sys_notify, 5);
        sViewsWithIds.put(R.id.sb_public_notify, 6);
        sViewsWithIds.put(R.id.tv_alarm_interval_value, 7);
        sViewsWithIds.put(R.id.tv_bs_missing_interval_value, 8);
        sViewsWithIds.put(R.id.tv_bs_data_lost_ring_name, 9);
        sViewsWithIds.put(R.id.cst_data_loss, 10);
    }
    private static final int[] CLICKED = {R.id.tv_add_diy_reminder, R.id.tv_alarm_interval_value,
            R.id.tv_bs_missing_interval_value, R.id.tv_bs_data_lost_ring_name, R.id.tv_save};

    public final LinearLayout rootLayout;
    public final TitleBar titleBar;
    public final RecyclerView recyclerView;
    public final SwitchButton sbBsLossAlert;
    public final SwitchButton sbDeviceStatusReminder;
    public final SwitchButton sbPhoneSysNotify;
    public final SwitchButton sbPublicNotify;
    public final TextView tvAlarmIntervalValue;
    public final TextView tvBsMissingIntervalValue;
    public final TextView tvBsDataLostRingName;
    public final View cstDataLoss;
    public FriendsRelativesBsAlarmSettingViewModel viewModel;
    private long dirtyFlags = -1L;

    public AlarmSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private AlarmSettingBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 4);
        rootLayout = (LinearLayout) b[0];
        titleBar = (TitleBar) b[1];
        recyclerView = (RecyclerView) b[2];
        sbBsLossAlert = (SwitchButton) b[3];
        sbDeviceStatusReminder = (SwitchButton) b[4];
        sbPhoneSysNotify = (SwitchButton) b[5];
        sbPublicNotify = (SwitchButton) b[6];
        tvAlarmIntervalValue = (TextView) b[7];
        tvBsMissingIntervalValue = (TextView) b[8];
        tvBsDataLostRingName = (TextView) b[9];
        cstDataLoss = (View) b[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.viewModel) {
            return false;
        }
        viewModel = (FriendsRelativesBsAlarmSettingViewModel) variable;
        requestRebind();
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0xfL;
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
        FriendsRelativesBsAlarmSettingViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        updateRegistration(0, vm.repeatCount);
        updateRegistration(1, vm.durationMinutes);
        updateRegistration(2, vm.targetUserId);
        updateRegistration(3, vm.isSwitchChecked);
        String unit = tvAlarmIntervalValue.getResources().getString(R.string.personalcenter_bs_alarm_snooze_interval_unit);
        TextViewBindingAdapter.setText(tvAlarmIntervalValue, vm.repeatCount.get() + unit);
        TextViewBindingAdapter.setText(tvBsMissingIntervalValue, vm.durationMinutes.get() + unit);
        TextViewBindingAdapter.setText(tvBsDataLostRingName, vm.targetUserId.get());
        cstDataLoss.setVisibility(Boolean.TRUE.equals(vm.isSwitchChecked.get()) ? View.VISIBLE : View.GONE);
        for (int id : CLICKED) {
            rootLayout.findViewById(id).setOnClickListener(vm::onClickView);
        }
    }
}
