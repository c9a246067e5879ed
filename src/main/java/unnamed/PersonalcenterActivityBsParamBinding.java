package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.common.view.SwitchButton;
import ru.lanrivo.personalcenter.viewmodel.BsParamViewModel;

/**
 * Binding of personalcenter_activity_bs_param (the glucose alarm settings), with its views in the
 * order BsParamBindingImpl passes them: the high/low threshold rows, the scene list, the two alert
 * switches, the title bar, the texts and the dividers.
 */
public abstract class PersonalcenterActivityBsParamBinding extends ViewDataBinding {
    public final RelativeLayout deviceManager;
    public final RelativeLayout deviceSync;
    public final RecyclerView rvAlarmScene;
    public final SwitchButton sbDataLossAlert;
    public final SwitchButton sbSensorAbnormal;
    public final TitleBar titleBar;
    public final TextView tvAbnormalReminder;
    public final TextView tvDeviceStatus;
    public final TextView tvSensorAbnormalTime;
    public final TextView tvDataSyncStatus;
    public final TextView tvDataLossAlertReminder;
    public final TextView tvDataLossInterval;
    public final TextView tvDataLossTip;
    public final TextView tvDiyTip;
    public final TextView tvReminderIntervalTip;
    public final TextView tvSensorAbnormal;
    public final TextView tvSensorAbnormalTip;
    public final TextView tvDataLossAlertTime;
    public final TextView tvAbnormalReminderTime;
    public final TextView tvSnoozeInterval;
    public final View view2;
    public final View view3;
    public final View view4;
    public BsParamViewModel mViewModel;

    public PersonalcenterActivityBsParamBinding(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout deviceManager, RelativeLayout deviceSync, RecyclerView rvAlarmScene,
            SwitchButton sbDataLossAlert, SwitchButton sbSensorAbnormal, TitleBar titleBar,
            TextView tvAbnormalReminder, TextView tvDeviceStatus, TextView tvSensorAbnormalTime,
            TextView tvDataSyncStatus, TextView tvDataLossAlertReminder, TextView tvDataLossInterval,
            TextView tvDataLossTip, TextView tvDiyTip, TextView tvReminderIntervalTip, TextView tvSensorAbnormal,
            TextView tvSensorAbnormalTip, TextView tvDataLossAlertTime, TextView tvAbnormalReminderTime,
            TextView tvSnoozeInterval, View view2, View view3, View view4) {
        super(bindingComponent, root, localFieldCount);
        this.deviceManager = deviceManager;
        this.deviceSync = deviceSync;
        this.rvAlarmScene = rvAlarmScene;
        this.sbDataLossAlert = sbDataLossAlert;
        this.sbSensorAbnormal = sbSensorAbnormal;
        this.titleBar = titleBar;
        this.tvAbnormalReminder = tvAbnormalReminder;
        this.tvDeviceStatus = tvDeviceStatus;
        this.tvSensorAbnormalTime = tvSensorAbnormalTime;
        this.tvDataSyncStatus = tvDataSyncStatus;
        this.tvDataLossAlertReminder = tvDataLossAlertReminder;
        this.tvDataLossInterval = tvDataLossInterval;
        this.tvDataLossTip = tvDataLossTip;
        this.tvDiyTip = tvDiyTip;
        this.tvReminderIntervalTip = tvReminderIntervalTip;
        this.tvSensorAbnormal = tvSensorAbnormal;
        this.tvSensorAbnormalTip = tvSensorAbnormalTip;
        this.tvDataLossAlertTime = tvDataLossAlertTime;
        this.tvAbnormalReminderTime = tvAbnormalReminderTime;
        this.tvSnoozeInterval = tvSnoozeInterval;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
    }

    public abstract void setViewModel(BsParamViewModel viewModel);
}
