/*
 * Binds a BsParamViewModel to a settings screen that shows device and sync status, alarm interval
 * texts, a data-sync alarm group and click targets. The constructor maps 25 views and passes six
 * observable slots to the base class. Each slot, when its ObservableString reports a change, sets
 * one bit in mDirtyFlags. setViewModel sets its own bit, and invalidateAll sets a full-rebind bit.
 * executeBindings takes and clears those bits under the lock. It re-reads only the observables
 * whose masks are hit, re-registers them in their slots and pushes the results into the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.common.view.SwitchButton;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.BsParamViewModel;

public class BsParamBindingImpl extends PersonalcenterActivityBsParamBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views 9 to 24 are found by resource id, and views 0 to 8 carry layout tags that are
        // cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 9);
        sViewsWithIds.put(R.id.tv_abnormal_reminder, 10);
        sViewsWithIds.put(R.id.tv_diy_tip, 11);
        sViewsWithIds.put(R.id.ry_diy_reminder, 12);
        sViewsWithIds.put(R.id.view2, 13);
        sViewsWithIds.put(R.id.tv_snooze_interval, 14);
        sViewsWithIds.put(R.id.tv_reminder_interval_tip, 15);
        sViewsWithIds.put(R.id.tv_data_loss_alert_reminder, 16);
        sViewsWithIds.put(R.id.sb_data_loss_alert, 17);
        sViewsWithIds.put(R.id.tv_data_loss_tip, 18);
        sViewsWithIds.put(R.id.view4, 19);
        sViewsWithIds.put(R.id.tv_data_loss_interval, 20);
        sViewsWithIds.put(R.id.view3, 21);
        sViewsWithIds.put(R.id.tv_sensor_abnormal, 22);
        sViewsWithIds.put(R.id.sb_sensor_abnormal, 23);
        sViewsWithIds.put(R.id.tv_sensor_abnormal_tip, 24);
    }
    /**
     * Created lazily on the first bind that has a view model, then reused with its target swapped
     * on later rebinds.
     */
    public ViewModelClickListener clickListener;
    // one bit per observable (0x01-0x20), 0x40 for the view model, 0x80 for a full rebind
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final Group group;
    public BsParamBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the size of the bindings array, which covers indices 0 to 8 for tagged views and 9
        // to 24 for the ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public BsParamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of local observable slots, which matches the slots 0 to 5 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[1]
            , (RecyclerView) bindings[12]
            , (SwitchButton) bindings[17]
            , (SwitchButton) bindings[23]
            , (TitleBar) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[16]
            , (TextView) bindings[20]
            , (TextView) bindings[18]
            , (TextView) bindings[11]
            , (TextView) bindings[15]
            , (TextView) bindings[22]
            , (TextView) bindings[24]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[14]
            , (View) bindings[13]
            , (View) bindings[21]
            , (View) bindings[19]
            );
        // The mapping tags are cleared so that these views no longer look like unbound layout
        // views.
        this.deviceManager.setTag(null);
        this.deviceSync.setTag(null);
        this.tvDataSyncStatus.setTag(null);
        this.tvDeviceStatus.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAbnormalReminderTime.setTag(null);
        this.tvDataLossAlertTime.setTag(null);
        this.tvSensorAbnormalTime.setTag(null);
        this.group = (Group) bindings[8];
        this.group.setTag(null);
        // The root is tagged with this binding before invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are read and zeroed together under the lock. A change that arrives while
        // binding is still running sets fresh bits and triggers another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.String viewModelPageTitleGetValue = null;
        java.lang.String viewModelAlarmIntervalGetValue = null;
        int viewModelEnableDataSyncAlarmViewVISIBLEViewGONE = 0;
        java.lang.String viewModelPageTitleGetValueDeviceStatusGetLavaLangStringToAppend = null;
        ViewModelClickListener androidViewViewOnClickListenerNull = null;
        java.lang.String viewModelPageTitleGetValueDataSyncStatusGetLavaLangStringToAppend = null;
        java.lang.String viewModelDataSyncNoticeRateGetValue = null;
        BsParamViewModel viewModel = mViewModel;

        // 0xff covers bits 0x01 to 0x80, so nothing is read from the view model unless at least
        // one tracked bit is set.
        if ((dirtyFlags & 0xffL) != 0L) {

            // 0xc1 is the full-rebind bit, the view-model bit and the alarmInterval bit, and every
            // mask below likewise includes 0xc0.
            if ((dirtyFlags & 0xc1L) != 0L) {
                ObservableString<Integer> viewModelAlarmInterval = null;
                if (viewModel != null) {
                    // read viewModel.alarmInterval
                    viewModelAlarmInterval = viewModel.alarmInterval;
                }
                // Registering in slot 0 swaps the watched observable, so later changes route to
                // onChangeAlarmInterval. If the value is null, the slot has nothing to watch.
                updateRegistration(0, viewModelAlarmInterval);

                // String.valueOf turns a missing view model or value into the text "null", which
                // is then followed by the unit string.
                viewModelAlarmIntervalGetValue = java.lang.String.valueOf(viewModelAlarmInterval != null ? viewModelAlarmInterval.c() : null) + tvAbnormalReminderTime.getResources().getString(R.string.personalcenter_bs_alarm_snooze_interval_unit);
            }
            // 0xda adds the deviceStatus (0x08) and dataSyncStatus (0x10) bits to pageTitle's own.
            // Both status texts append the title, so it must be fresh whenever either of them is
            // rebuilt.
            if ((dirtyFlags & 0xdaL) != 0L) {
                ObservableString<String> viewModelPageTitle = null;
                if (viewModel != null) {
                    // read viewModel.pageTitle
                    viewModelPageTitle = viewModel.pageTitle;
                }
                updateRegistration(1, viewModelPageTitle);

                if (viewModelPageTitle != null) {
                    viewModelPageTitleGetValue = viewModelPageTitle.c();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                ObservableString<Boolean> viewModelEnableDataSyncAlarm = null;
                if (viewModel != null) {
                    // read viewModel.enableDataSyncAlarm
                    viewModelEnableDataSyncAlarm = viewModel.enableDataSyncAlarm;
                }
                updateRegistration(2, viewModelEnableDataSyncAlarm);

                // safeUnbox maps a null Boolean to false, so without a view model the group ends
                // up GONE.
                boolean viewModelEnableDataSyncAlarmGetValue = ViewDataBinding.safeUnbox(viewModelEnableDataSyncAlarm != null ? viewModelEnableDataSyncAlarm.c() : null);
                if ((dirtyFlags & 0xc4L) != 0L) {
                    if (viewModelEnableDataSyncAlarmGetValue) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // the group is shown only while the data sync alarm is enabled
                viewModelEnableDataSyncAlarmViewVISIBLEViewGONE = viewModelEnableDataSyncAlarmGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xcaL) != 0L) {
                ObservableString<String> viewModelDeviceStatus = null;
                if (viewModel != null) {
                    // read viewModel.deviceStatus
                    viewModelDeviceStatus = viewModel.deviceStatus;
                }
                updateRegistration(3, viewModelDeviceStatus);

                // Plain concatenation prints a null part as "null". For example, status "OK" with
                // a null title gives "OKnull".
                viewModelPageTitleGetValueDeviceStatusGetLavaLangStringToAppend = (viewModelDeviceStatus != null ? viewModelDeviceStatus.c() : null) + viewModelPageTitleGetValue;
            }
            if ((dirtyFlags & 0xc0L) != 0L && viewModel != null) {
                // setValue returns null for a null view model and the listener otherwise. Because
                // of the guard, a null view model leaves the local null, so the views below get a
                // null click listener.
                androidViewViewOnClickListenerNull = (clickListener == null) ? (clickListener = new ViewModelClickListener()).setValue(viewModel) : clickListener.setValue(viewModel);
            }
            // 0xd2 is the full-rebind bit, the view-model bit, dataSyncStatus (0x10) and pageTitle
            // (0x02).
            if ((dirtyFlags & 0xd2L) != 0L) {
                ObservableString<String> viewModelDataSyncStatus = null;
                if (viewModel != null) {
                    // read viewModel.dataSyncStatus
                    viewModelDataSyncStatus = viewModel.dataSyncStatus;
                }
                updateRegistration(4, viewModelDataSyncStatus);

                viewModelPageTitleGetValueDataSyncStatusGetLavaLangStringToAppend = (viewModelDataSyncStatus != null ? viewModelDataSyncStatus.c() : null) + viewModelPageTitleGetValue;
            }
            // 0xe0 combines the full-rebind bit, the view-model bit and the dataSyncNoticeRate bit
            // (0x20). This text uses the same unit string as the alarm interval.
            if ((dirtyFlags & 0xe0L) != 0L) {
                ObservableString<Integer> viewModelDataSyncNoticeRate = null;
                if (viewModel != null) {
                    // read viewModel.dataSyncNoticeRate
                    viewModelDataSyncNoticeRate = viewModel.dataSyncNoticeRate;
                }
                updateRegistration(5, viewModelDataSyncNoticeRate);

                viewModelDataSyncNoticeRateGetValue = java.lang.String.valueOf(viewModelDataSyncNoticeRate != null ? viewModelDataSyncNoticeRate.c() : null) + tvDataLossAlertTime.getResources().getString(R.string.personalcenter_bs_alarm_snooze_interval_unit);
            }
        }
        if ((dirtyFlags & 0xc0L) != 0L) {
            // The same listener instance serves all five views, and which view was tapped is
            // passed on to onTabClick.
            this.deviceManager.setOnClickListener(androidViewViewOnClickListenerNull);
            this.deviceSync.setOnClickListener(androidViewViewOnClickListenerNull);
            this.tvSensorAbnormalTime.setOnClickListener(androidViewViewOnClickListenerNull);
            this.tvDataLossAlertTime.setOnClickListener(androidViewViewOnClickListenerNull);
            this.tvAbnormalReminderTime.setOnClickListener(androidViewViewOnClickListenerNull);
        }
        // Each view is written only when its own mask was hit, and these masks mirror the ones
        // used when the values were computed above.
        if ((dirtyFlags & 0xcaL) != 0L) {
            TextViewBindingAdapter.setText(this.tvDeviceStatus, viewModelPageTitleGetValueDeviceStatusGetLavaLangStringToAppend);
        }
        if ((dirtyFlags & 0xd2L) != 0L) {
            TextViewBindingAdapter.setText(this.tvDataSyncStatus, viewModelPageTitleGetValueDataSyncStatusGetLavaLangStringToAppend);
        }
        if ((dirtyFlags & 0xe0L) != 0L) {
            TextViewBindingAdapter.setText(this.tvDataLossAlertTime, viewModelDataSyncNoticeRateGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            this.group.setVisibility(viewModelEnableDataSyncAlarmViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            TextViewBindingAdapter.setText(this.tvAbnormalReminderTime, viewModelAlarmIntervalGetValue);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough here, because 0x80 is part of every mask in
                // executeBindings.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the same lock that executeBindings uses to clear the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR._all marks the text dirty. Any other field id is ignored and returns false.
     */
    public final boolean onChangeDeviceStatus(ObservableString<String> ViewModelDeviceStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like the other onChange handlers, it marks a bit only for BR._all and returns false for any
     * other field id.
     */
    public final boolean onChangeDataSyncStatus(ObservableString<String> ViewModelDataSyncStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEnableDataSyncAlarm(ObservableString<Boolean> ViewModelEnableDataSyncAlarm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDataSyncNoticeRate(ObservableString<Integer> ViewModelDataSyncNoticeRate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAlarmInterval(ObservableString<Integer> ViewModelAlarmInterval, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePageTitle(ObservableString<String> ViewModelPageTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the slot indices given to updateRegistration. Slots outside 0 to 5
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAlarmInterval((ObservableString<Integer>) object, fieldId);
            case 1 :
                return onChangePageTitle((ObservableString<String>) object, fieldId);
            case 2 :
                return onChangeEnableDataSyncAlarm((ObservableString<Boolean>) object, fieldId);
            case 3 :
                return onChangeDeviceStatus((ObservableString<String>) object, fieldId);
            case 4 :
                return onChangeDataSyncStatus((ObservableString<String>) object, fieldId);
            case 5 :
                return onChangeDataSyncNoticeRate((ObservableString<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BsParamViewModel Variable) {
        // The field is assigned before the bit is set, so that the next executeBindings reads the
        // new view model.
        this.mViewModel = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The 0x40 bit forces every observable to be re-read and re-registered against the new
        // view model.
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.viewModel is the only variable this binding accepts, and any other id returns false
        // without changing anything.
        if (BR.viewModel == variableId) {
            setViewModel((BsParamViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    public static class ViewModelClickListener implements View.OnClickListener{
        public BsParamViewModel value;
        public ViewModelClickListener setValue(BsParamViewModel value) {
            this.value = value;
            // The null return lets the binding clear click listeners when there is no view model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is the view model set by the last bind, and a tap is forwarded to it together
            // with the tapped view.
            this.value.onTabClick(arg0);
        }
    }
}
