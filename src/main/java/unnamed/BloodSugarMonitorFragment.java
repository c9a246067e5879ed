/*
 * Drives a blood-glucose monitoring screen. init wires the shared device selection, the alarm
 * popup, the line chart, the record list and exposure tracking, then registers a broadcast
 * receiver for bound-device name changes. observeLiveData then reacts to the view model's
 * LiveData: it redraws the chart from history, sends the device to BleManager once permissions
 * exist, swaps trend arrows, shows the high or low alarm popup and fills the record list. Showing
 * the popup dims the window to alpha 0.4, and its dismiss listener restores 1.0, so both uses of
 * setWindowAlpha must stay paired. The receiver registered in init is unregistered in onDestroy.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

import kotlin.jvm.functions.Function1;

import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.common.utils.ExposureTracker;
import ru.lanrivo.common.utils.PermissionsManager;
import ru.lanrivo.elderly.bsmonitoring.ElderBsMtViewModel;

/**
 * Route path by which the router looks up and builds this fragment.
 */
@Route(path = "/elderly/bsm")
public class BloodSugarMonitorFragment extends BaseMvvmFragment<ElderlyFragmentBsmonitoringBinding, ElderBsMtViewModel> {

    /**
     * Encoded character codes; decodeString XORs a slice of them with a key to build string
     * constants at run time, so the indices used by callers depend on this exact order.
     */
    private static short[] encodedStrings = {332, 332, 334, 333, 270, 365, 27095, 27073, 27082, 27095, 27083, 27094,
            27131, 27073, 27100, 27079, 27073, 27092, 27088, 27085, 27083, 27082, 27131, 27077, 27082, 27072, 27131,
            27085, 27082, 27090, 27077, 27080, 27085, 27072, 27131, 27078, 27094, 27083, 27077, 27072, 27131, 27079,
            27077, 27095, 27088};

    /**
     * Obtained with getAppViewModel, so a device selected on another screen reaches the observer
     * registered in init.
     */
    public SharedDeviceViewModel deviceViewModel;

    // 记录列表适配器
    public RecordListAdapter adapter;
    /**
     * updateAlarmText and dismissPopup null-check this, so events that arrive before
     * setupAlarmPopup has run are ignored.
     */
    public PopupWindow alarmPopup; // 弹窗实例
    public TextView alarmContent;  // 弹窗内容
    public ExposureTracker exposureTracker; // 曝光统计
    public LineChart lineChart; // 折线图
    /**
     * Stays null if init returns early, and onDestroy unregisters it only when it is non-null.
     */
    public BroadcastReceiver receiver; // 广播接收器
    public PermissionsManager permissionsManager; // 权限管理器

    /**
     * Returns end - start characters, each being the array entry at start + i XORed with key and
     * narrowed to a char; start and end must stay inside the array or indexing throws.
     */
    private static String decodeString(int start, int end, int key) {
        char[] array = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            array[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(array);
    }

    @Override
    public int getLayoutId() {
        return ru.lanrivo.elderly.R.layout.elderly_fragment_bsmonitoring;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void init() {

        ViewStyleHelper.applyTo(binding.titleBar);

        // 使用 getAppViewModel 共享设备 ViewModel 实例
        deviceViewModel = getAppViewModel(SharedDeviceViewModel.class);
        // Each time the shared selection changes to a non-empty device, that device becomes the
        // view model's current device and a connection to it is started; empty values are ignored.
        deviceViewModel.getSelectedDevice().observe(this, new Observer3<DeviceEntity>() {
            @Override
            public void onChanged(DeviceEntity device) {
                if (NullEmptyUtils.isNotEmpty(device)) {
                    viewModel.device = device;
                    BleManager.getInstance().connect(device);
                }
            }
        });


        // 设置弹窗
        setupAlarmPopup();

        // 设置折线图
        setupChart();

        // 设置记录列表
        setupAdapter();


        // With a link already up, the device is taken from DeviceManager instead of being loaded
        // as the bound device; if none is stored, init returns here, so the curve hint text,
        // exposure tracking, the broadcast receiver and the permissions manager are never set up.
        if (BleManager.getInstance().isConnected()) {

            viewModel.connectedLive.setValue(false);
            viewModel.device = DeviceManager.getInstance().getDeviceEntity();
            if (viewModel.device == null) {
                return;
            }
            viewModel.deviceNameLive.setValue(viewModel.device.getDeviceName());

        } else {

            viewModel.connectedLive.setValue(true);
            viewModel.loadBoundDevice();
        }

        // Shows the swipe hint in the value field until a chart point is selected, because
        // onValueSelected overwrites this text.
        binding.layoutCurve.tvValue.setText(ru.lanrivo.elderly.R.string.elderly_swipe_curve_view_data);

        // 曝光统计
        setupExposureTracking();

        // 监听广播，更新绑定设备名称
        receiver = new BroadcastReceiver() {
            // The receiver has its own encoded table, so the indices passed to its decodeString
            // refer to this array and not to the fragment's.
            private static short[] encodedStrings = {21073, 21072, 21059, 21084, 21078, 21072, 21098, 21073, 21076,
                    21080, 21076, 21074, 21072, 21098, 21082, 21063, 21098, 21075, 21076, 21084, 21081, 21056, 21063,
                    21072, 21098, 21086, 21072, 21068};

            private static String decodeString(int start, int end, int key) {
                char[] array = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    array[i] = (char) (encodedStrings[start + i] ^ key);
                }
                return new String(array);
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                // The extra key is decoded from all 28 entries of the receiver's table, and the
                // name is passed to the view model as read, null included.
                String deviceName = intent.getStringExtra(decodeString(0, 28, 21045));

                viewModel.setBoundDeviceName(deviceName);
            }
        };

        // The action is decoded from entries 6 to 44 of the fragment's table with the outer key;
        // entries 0 to 5 are used for the chart's empty text.
        IntentFilter filter = new IntentFilter(decodeString(6, 45, 27044));
        // Registered on the hosting activity, so onDestroy must unregister it from the activity.
        getActivity().registerReceiver(receiver, filter);

        // 权限管理
        permissionsManager = new PermissionsManager(requireActivity());
    }


    public final void setupExposureTracking() {

        // Watches the visibility of views inside the scroll view, tied to the fragment's
        // lifecycle.
        exposureTracker = new ExposureTracker(requireContext(), getLifecycle(), binding.scrollView);

        // Only three views are tracked below, so the final branch of invoke handles the record
        // area; the chosen tag is then logged and reported.
        exposureTracker.setOnExposed(new Function1<View, kotlin.Unit>() {
            // Indices used by invoke() below refer to this array only.
            private static short[] encodedStrings = {18558, 26177, 20790, 30184, 26463, 28031, 20489, -21862, 24076,
                    17448, 23653, 18683, 30093, -27211, 24867, 32293, -29593, 30676, 19106, 27879, 23411, 17585, 17612,
                    4700, 4685, 4685, 4720, 4690, 4697, 4696, 4689, 4706, 4683, 4700, 4687, 3978, 3995, 3997, 3999,
                    4020, 3995, 3991, 3999, 4005, 3980, 3995, 3976, 8122, 8107, 8109, 8111, 8073, 8098, 8107, 8100,
                    8100, 8111, 8102, 8085, 8124, 8107, 8120, 2836, 2823, 2844, 2833, 2822, 2843, 2845, 2844, 2879,
                    2845, 2838, 2823, 2846, 2839, 2876, 2835, 2847, 2839, 2861, 2820, 2835, 2816, 7284, 7271, 7292,
                    7281, 7270, 7291, 7293, 7292, 7263, 7293, 7286, 7271, 7294, 7287, 7233, 7270, 7283, 7270, 7271,
                    7265, 7245, 7268, 7283, 7264, 17439, 30060, 32589, 19043, 20888, 28656, 31959, 26445, -28045, 2961};

            private static String decodeString(int start, int end, int key) {
                char[] array = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    array[i] = (char) (encodedStrings[start + i] ^ key);
                }
                return new String(array);
            }

            @Override
            public kotlin.Unit invoke(View view) {
                String tag;
                if (view == binding.layoutGlucose.clickArea) {
                    // Each branch decodes a different slice with its own key: entries 0 to 6, 7 to
                    // 12 or 13 to 18.
                    tag = decodeString(0, 7, 1886);
                } else if (view == binding.layoutCurve.clickArea) {
                    tag = decodeString(7, 13, 8922);
                } else {
                    tag = decodeString(13, 19, 7669);
                }

                com.blankj.utilcode.util.LogUtils.d(decodeString(19, 23, 2618), tag);

                // Reports a view event with code 34 and five key/value pairs; the tag is the
                // fourth value, and the third and fifth values decode the same single entry.
                AnalyticsTracker.INSTANCE.logViewEvent(view, 34,
                        new String[]{decodeString(23, 35, 4669), decodeString(35, 47, 4090), decodeString(47, 62, 8138), decodeString(62, 84, 2930), decodeString(84, 108, 7186)},
                        new String[]{decodeString(108, 112, 5484), decodeString(112, 117, 2566), decodeString(117, 118, 3004), tag, decodeString(117, 118, 3004)});

                return null;
            }
        });

        // Nothing is done when a tracked view is hidden.
        exposureTracker.setOnHidden(new Function1<View, kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(View view) {
                return null;
            }
        });

        // 注册需要曝光统计的视图
        exposureTracker.track(new View[]{binding.layoutGlucose.clickArea, binding.layoutCurve.clickArea, binding.layoutRecord.clickArea});
    }

    /**
     * 血糖趋势箭头图标
     *
     * @param trend 趋势值，-2 到 2
     * @return 图标资源，未知趋势返回 0
     */
    public final int arrowResource(int trend) {

        if (trend == -2) {

            return ru.lanrivo.elderly.R.drawable.elderly_arrow_bs_rd;

        } else if (trend == -1) {

            return ru.lanrivo.elderly.R.drawable.elderly_arrow_bs_sd;
        } else if (trend == 0) {

            return ru.lanrivo.elderly.R.drawable.elderly_arrow_bs_stable;
        } else if (trend == 1) {

            return ru.lanrivo.elderly.R.drawable.elderly_arrow_bs_syrg;
        } else if (trend == 2) {

            return ru.lanrivo.elderly.R.drawable.elderly_arrow_bs_rr;
        }
        // Any trend outside -2 to 2 yields 0, which makes setImageResource show no image.
        return 0;
    }

    /**
     * 设置弹窗
     */
    public final void setupAlarmPopup() {

        // Inflated without a parent so that the popup owns the view; tv_content later receives the
        // alarm text, and tv_known closes the popup.
        View popupView = LayoutInflater.from(getActivity())
                .inflate(ru.lanrivo.elderly.R.layout.elderly_bs_alarm_pop, null, false);
        alarmContent = popupView.findViewById(ru.lanrivo.elderly.R.id.tv_content);
        TextView known = popupView.findViewById(ru.lanrivo.elderly.R.id.tv_known);

        known.setOnClickListener(v -> onKnownClicked(v));

        // Width is 80% of the screen width, e.g. 1080 px gives 864; height wraps the content.
        alarmPopup = new PopupWindow(popupView, (int) (ScreenUtils.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);


        alarmPopup.setOutsideTouchable(true);
        // Fully transparent background drawable, so only the inflated layout is visible while
        // outside touches still close the popup.
        alarmPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Every dismissal, whether from the button, an outside touch or dismissPopup, resets the
        // window alpha to 1.0.
        alarmPopup.setOnDismissListener(() -> restoreWindowAlpha());
    }

    /**
     * 点击“知道了”，关闭弹窗
     */
    private void onKnownClicked(View v) {

        // Dismissing also runs restoreWindowAlpha through the dismiss listener; the alarm voice is
        // stopped only on this path and not on other dismissals.
        alarmPopup.dismiss();

        AlarmVoicePlayer.getInstance().stop();
    }

    /**
     * 弹窗关闭后恢复窗口透明度
     */
    private void restoreWindowAlpha() {
        setWindowAlpha(1.0F);
    }

    /**
     * 设置折线图
     */
    public final void setupChart() {
        // setupChart also runs each time connectedLive changes, which returns the chart to its
        // empty state with axes, the target-range Y renderer and the selection listener.
        lineChart = binding.layoutCurve.lineChart;

        // The empty-chart text is decoded from entries 0 to 5 of the fragment's table.
        BloodGlucoseChartUtil.setupEmptyChart(getActivity(), lineChart, decodeString(0, 6, 289));
        BloodGlucoseChartUtil.setupAxes(lineChart, false);

        // 自定义Y轴渲染器
        BloodGlucoseChartUtil.setCustomYAxisRenderer(lineChart, AppState.getTargetUpper(), AppState.getTargetLower());

        // 数据点选中监听
        BloodGlucoseChartUtil.setValueSelectedListener(lineChart, new OnChartValueSelectedListener() {
            // Separate five-entry table, used only for the time format in onValueSelected.
            private static short[] encodedStrings = {6130, 6130, 6016, 6103, 6103};

            private static String decodeString(int start, int end, int key) {
                char[] array = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    array[i] = (char) (encodedStrings[start + i] ^ key);
                }
                return new String(array);
            }

            @Override
            public void onNothingSelected() {

            }

            @Override
            public void onValueSelected(Entry e, ChartHighlight h) {
                // Entries without a glucose record attached are ignored, so the previous readout
                // stays on screen.
                if (NullEmptyUtils.isEmpty(e)) {
                    return;
                }
                // The entry's data must be a BloodGlucoseEntity; any other type throws
                // ClassCastException.
                BloodGlucoseEntity data = (BloodGlucoseEntity) e.getData();
                if (NullEmptyUtils.isEmpty(data)) {
                    return;
                }

                // The level text is compared against four localized strings: extremely low or low
                // selects one color, extremely high or high another, and anything else the normal
                // color with the level text cleared.
                String text = GlucoseStats.getGlucoseLevelText(getActivity(), data.getGlucoseValue());
                int selectedColor = 0;
                if (getString(ru.lanrivo.elderly.R.string.bsmonitoring_Extremely_low).equals(text) || getString(ru.lanrivo.elderly.R.string.bsmonitoring_low).equals(text)) {
                    // 血糖偏低
                    selectedColor = getResources().getColor(ru.lanrivo.elderly.R.color.color_CB0B16);
                } else if (getString(ru.lanrivo.elderly.R.string.bsmonitoring_Extremely_high).equals(text) || getString(ru.lanrivo.elderly.R.string.bsmonitoring_high).equals(text)) {
                    // 血糖偏高
                    selectedColor = getResources().getColor(ru.lanrivo.elderly.R.color.color_F36D00);
                } else {

                    selectedColor = getResources().getColor(ru.lanrivo.elderly.R.color.color_19A1A0);  // 文字显示颜色
                    text = "";
                }

                binding.layoutCurve.tvValue.setTextColor(selectedColor);
                // 文本数值显示
                binding.layoutCurve.tvValue.setText(e.d() + "");
                // 文本血糖状态显示
                binding.layoutCurve.tvLevel.setText(text);
                // 时间显示
                binding.layoutCurve.tvTime.setText(TimeFormatter.formatTime(data.getProcessedTimeMill(), decodeString(0, 5, 6074)));
            }

        });
    }

    /**
     * 设置记录列表适配器
     */
    public final void setupAdapter() {
        adapter = new RecordListAdapter();

        binding.layoutRecord.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.layoutRecord.recyclerView.setAdapter(adapter);

    }

    /**
     * 观察 ViewModel 中的数据，变化时更新界面
     */
    @Override
    public void observeLiveData() {

        // Each history update clears the chart first, so an empty list leaves it blank; otherwise
        // entries are drawn over viewModel.historyHours and the Y range is refitted.
        viewModel.glucoseHistory.observe(this, new Observer3<List<BloodGlucoseEntity>>() {

            @Override
            public void onChanged(List<BloodGlucoseEntity> bloodGlucoseEntities) {

                // 清除后重新显示历史血糖数据
                lineChart.q();

                if (NullEmptyUtils.isNotEmptyList(bloodGlucoseEntities)) {

                    BloodGlucoseChartUtil.showHourChart(lineChart, viewModel.historyHours, bloodGlucoseEntities);

                    BloodGlucoseChartUtil.adjustYAxisRange(lineChart, false);

                }
            }
        });

        // 设备实体
        viewModel.deviceEntityLive.observe(this, new Observer3<DeviceEntity>() {
            @Override
            public void onChanged(DeviceEntity item) {

                // With permissions the device is sent at once; otherwise a request is made only
                // while sensorFlagLive is exactly false, and the flag is set to true so later
                // emissions do not stack requests, while a null flag skips the request.
                if (permissionsManager.hasPermissions()) {

                    BleManager.getInstance().sendDevice(item);
                } else {

                    if (Boolean.FALSE.equals(viewModel.sensorFlagLive.getValue())) {

                        viewModel.sensorFlagLive.setValue(true);
                        permissionsManager.requestNearbyPermissions(new PermissionsManager.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // 权限被授予后执行的操作
                                BleManager.getInstance().sendDevice(item);
                                // The flag is reset only on grant; after a denial or rationale it
                                // stays true, so this observer makes no further requests.
                                viewModel.sensorFlagLive.setValue(false);
                            }

                            @Override
                            public void onDenied() {
                            }

                            @Override
                            public void onRationale() {
                            }
                        });
                    }
                }
            }
        });

        // 血糖趋势
        viewModel.trendLive.observe(this, new Observer3<Integer>() {
            @Override
            public void onChanged(Integer trendRes) {

                binding.layoutGlucose.ivTrend.setImageResource(arrowResource(trendRes));
            }
        });

        // 血糖数值 --- 高血糖提醒
        viewModel.glucoseValueLive.observe(this, new Observer3<Float>() {
            @Override
            public void onChanged(Float glucoseValue) {
                // The Float is unboxed for updateAlarmText, which clamps it and shows or refreshes
                // the high reminder.
                updateAlarmText(glucoseValue, true);
            }
        });

        // 血糖数值 --- 低血糖提醒
        viewModel.glucoseValueSecondary.observe(this, new Observer3<Float>() {
            @Override
            public void onChanged(Float glucoseValue) {

                updateAlarmText(glucoseValue, false);
            }
        });

        viewModel.clickSignal.observe(this, new Observer3<Void>() {
            @Override
            public void onChanged(Void action) {
            }
        });

        // 重新设置折线图
        viewModel.connectedLive.observe(this, new Observer3<Boolean>() {
            @Override
            public void onChanged(Boolean item) {

                // The chart is rebuilt on every connectedLive emission, whatever its value.
                setupChart();
            }
        });

        // 记录列表
        viewModel.alarmList.observe(this, this::updateRecords);


        // Any emission, true or false, closes the popup if it is showing.
        viewModel.disconnectSignal.observe(this, new Observer3<Boolean>() {
            @Override
            public void onChanged(Boolean action) {

                // 关闭弹窗
                dismissPopup();
            }
        });


        // 页面跳转
        viewModel.actionToggle.observe(this, new Observer3<Boolean>() {
            // Table from which onChanged decodes the route path (entries 0 to 9) and the extra key
            // (10 to 24).
            private static short[] encodedStrings = {7523, 7487, 7471, 7469, 7458, 7523, 7457, 7469, 7461, 7458, 8808,
                    8803, 8804, 8814, 8789, 8804, 8815, 8829, 8789, 8814, 8815, 8828, 8803, 8809, 8815};

            private static String decodeString(int start, int end, int key) {
                char[] array = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    array[i] = (char) (encodedStrings[start + i] ^ key);
                }
                return new String(array);
            }

            @Override
            public void onChanged(Boolean action) {

                // Each emission opens the decoded route and passes the emitted Boolean under the
                // decoded extra key.
                Router.getInstance().build(decodeString(0, 10, 7500)).withBoolean(decodeString(10, 25, 8714), action).navigation();
            }
        });

    }

    /**
     * 更新记录，显示
     */
    private void updateRecords(List items) {

        // The empty view is shown unless the list has items; the items are then passed to the
        // adapter in either case.
        if (NullEmptyUtils.isNotEmptyList(items) && items.size() > 0) {

            // 隐藏空布局
            binding.layoutRecord.emptyView.setVisibility(View.GONE);

        } else {
            // 显示空布局
            binding.layoutRecord.emptyView.setVisibility(View.VISIBLE);
        }

        if (NullEmptyUtils.isNotEmpty(adapter)) {

            // 赋值更新显示
            adapter.setItems(items);
        }
    }


    /**
     * 关闭弹窗
     **/
    public final void dismissPopup() {
        // Dismissing only a showing popup avoids a redundant call; a real dismissal fires the
        // listener that restores alpha.
        if (alarmPopup != null && alarmPopup.isShowing()) {
            // 关闭弹窗
            alarmPopup.dismiss();
        }
    }


    /**
     * 设置窗口透明度
     *
     * @param bgAlpha 透明度
     */
    public void setWindowAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window; FLAG_DIM_BEHIND is added on every call
        // and is not cleared here.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 更新血糖提醒弹窗内容，血糖数值限制在 2.2 到 25 之间
     *
     * @param glucoseValue 血糖数值
     * @param isHigh       true 为高血糖提醒，false 为低血糖提醒
     */
    public final void updateAlarmText(float glucoseValue, boolean isHigh) {

        // Does nothing until setupAlarmPopup has created the popup and its text view.
        if (alarmContent == null || alarmPopup == null) return;

        // 血糖数值小于 2.2，显示 2.2
        if (glucoseValue < 2.2F) {
            // The reading is clamped to 2.2 to 25, e.g. 1.8 becomes 2.2, 30.4 becomes 25 and 7.5
            // stays 7.5.
            glucoseValue = 2.2F;
        }

        // 血糖数值大于 25，显示 25
        if (glucoseValue > 25.0F) {
            glucoseValue = 25.0F;
        }

        // 血糖单位
        String unit = UserSettingsStore.getInstance().getUnit(AppState.getGlucoseUnit());

        // 弹窗内容
        if (isHigh) {

            // Four format arguments: the configured high alarm threshold and the clamped reading,
            // each converted to the display unit and followed by the unit label.
            alarmContent.setText(getString(ru.lanrivo.elderly.R.string.common_high_blood_sugar_reminder2,
                    GlucoseStats2.toDisplayUnit(AppState.getHighAlarmValue()) + "", unit, GlucoseStats2.toDisplayUnit(glucoseValue) + "", unit));

        } else {

            alarmContent.setText(getString(ru.lanrivo.elderly.R.string.common_low_blood_sugar_reminder2,
                    GlucoseStats2.toDisplayUnit(AppState.getLowAlarmValue()) + "", unit, GlucoseStats2.toDisplayUnit(glucoseValue) + "", unit));
        }

        // If the popup is already showing, only the text changes, so a new reading refreshes it
        // without dimming the window again.
        if (!alarmPopup.isShowing()) {

            // Dims the window before the popup is shown; the dismiss listener sets alpha back to
            // 1.0.
            setWindowAlpha(0.4f);
            alarmPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }


    /**
     * 注销广播接收器
     */
    @Override
    public void onDestroy() {
        // receiver is null when init returned early, and nothing is unregistered in that case.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }

        super.onDestroy();
    }

    /**
     * 在 Fragment 隐藏状态发生变化时回调
     *
     * @param hidden 是否隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only calls the base class; the hidden state has no other effect here.
        super.onHiddenChanged(hidden);
    }

}
