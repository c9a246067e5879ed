/*
 * Runs a glucose monitoring screen. It turns a view model's live data into dashboard widgets: two
 * progress rings, a trend arrow, a line chart, a timeline of action records and a list of life
 * events. It also reacts to device selection, BLE state, wearable messages, scanned-code
 * broadcasts and an overlay floating window. init builds the views and listeners that later
 * observers use, such as lineChart, alarmPopup, the rings and the floating views. observeLiveData
 * subscribes to the view model. Two observers registered with observeForever and the broadcast
 * receiver are released in onDestroy.
 */
package ru.lanrivo.bsmonitoring;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.wearengine.p2p.Message;
import com.huawei.wearengine.p2p.Receiver;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.lanrivo.bsmonitoring.pop.BsShareNewPop;
import ru.lanrivo.bsmonitoring.viewmodel.BsMonitoringViewModel;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.common.entity.HoverBallBsBean;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.personalcenter.HealthFileEntity;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;
import ru.lanrivo.common.utils.ExposureTracker;
import ru.lanrivo.common.utils.PermissionsManager;
import ru.lanrivo.common.view.CircleProgress;
import ru.lanrivo.common.view.EventRecordProgressView;
import ru.lanrivo.common.view.popup.ActionClockInPop;

import unnamed.DefaultRecordLoadedListener;
import unnamed.ActionRecordScheduler;
import unnamed.ActionTypeLabels;
import unnamed.AnalyticsTracker;
import unnamed.AppState;
import unnamed.BaseMvvmFragment;
import unnamed.BaseQuickAdapter;
import unnamed.BleManager;
import unnamed.BloodGlucoseChartUtil;
import unnamed.BloodSugarUtils;
import unnamed.BR;
import unnamed.BsmonitoringFragmentBinding;
import unnamed.ColorUtils;
import unnamed.ConfirmListener;
import unnamed.DateUtils2;
import unnamed.DensityUtil;
import unnamed.SharedDeviceViewModel;
import unnamed.AlarmVoicePlayer;
import unnamed.DecimalMath;
import unnamed.EventTracker;
import kotlin.jvm.functions.Function1;
import unnamed.GlucoseStats2;
import unnamed.JsonArray;
import unnamed.JsonObject;
import unnamed.JsonParser;
import unnamed.DragSnapListener;
import unnamed.LifeEventAdapter2;
import unnamed.NullEmptyUtils;
import unnamed.Observer3;
import unnamed.OnAdapterItemClickListener;
import unnamed.mu;
import unnamed.DialogClickCallback;
import unnamed.OverlayPermissionHelper;
import unnamed.PickerDialog;
import unnamed.PopupBuilder;
import com.lxj.xpopup.interfaces.SimpleCallback;
import unnamed.ProgressColors;
import unnamed.Router;
import unnamed.ScreenUtils;
import unnamed.StringChecker;
import kotlin.Unit;
import unnamed.UserPreferences;
import unnamed.UserSettingsStore;
import unnamed.QrImageUtils;
import unnamed.ViewStyleHelper;
import unnamed.WearEngineManager;

/**
 * Registered under a routing path so other modules can open this screen by path instead of by
 * class.
 */
@Route(path = "/bsm/Bsm")
public class BsMonitoringFragment extends BaseMvvmFragment<BsmonitoringFragmentBinding, BsMonitoringViewModel> {
    /**
     * Table read by the $ helper below; each character of a produced string is one entry XORed
     * with a key, so the table holds no readable text.
     */
    private static short[] $ = {29069, 29072, 29067, 26724, 26738, 26745, 26724, 26744, 26725, 26696, 26738, 26735,
            26740, 26738, 26727, 26723, 26750, 26744, 26745, 26696, 26742, 26745, 26739, 26696, 26750, 26745, 26721,
            26742, 26747, 26750, 26739, 26696, 26741, 26725, 26744, 26742, 26739, 26696, 26740, 26742, 26724, 26723,
            6648, 6638, 6629, 6648, 6628, 6649, 6612, 6626, 6629, 6626, 6655, 6612, 6649, 6638, 6630, 6626, 6629, 6639,
            6638, 6649, 6612, 6651, 6628, 6651};

    /**
     * Kept in a field because it is registered with observeForever, and onDestroy must pass the
     * same instance to removeObserver.
     */
    public Observer3<Boolean> floatingVisibleObserver;
    /**
     * Same as floatingVisibleObserver: registered forever in observeLiveData and removed in
     * onDestroy by this reference.
     */
    public Observer3<HoverBallBsBean> hoverBallObserver;
    /**
     * Warm-up ring; warmupTotal sets its maximum and warmupProgress sets its value.
     */
    public CircleProgress leftCircleProgress;
    /**
     * Glucose ring, ranged 0 to 25 in initProgressCircles, so a full ring means a reading at or
     * above that top.
     */
    public CircleProgress rightCircleProgress;
    /**
     * Reassigned on each initLineChart call, including when the unit changes, and cleared before
     * every redraw.
     */
    public LineChart lineChart;
    public TextView alarmContent;
    /**
     * Null until initAlarmPopup runs; updateAlarmReminder returns early while it or alarmContent
     * is missing.
     */
    public PopupWindow alarmPopup;
    public BsShareNewPop sharePop;
    public View floatingView;
    public TextView floatingValueView;
    public TextView floatingTimeView;
    public ImageView floatingTrendView;
    public TextView floatingUnitView;
    public LifeEventAdapter2 lifeEventAdapter;
    public PermissionsManager permissionsManager;
    public SharedDeviceViewModel deviceModel;
    /**
     * Registered on the activity in init and unregistered from the activity in onDestroy; it stays
     * null when init returns early.
     */
    public BroadcastReceiver stringExtraReceiver;
    /**
     * Created lazily on the first showFloatingWindow call and reused afterwards, so its view and
     * listeners are set only once.
     */
    public PickerDialog floatingWindow;
    /**
     * Backing list handed to the adapter at creation; later contents arrive through the adapter's
     * setList.
     */
    public List<LifeEventEntity.RecordsDTO> cachedLifeEvents = new ArrayList<>();
    public ExposureTracker exposureTracker;

    /**
     * Builds a string of length end minus start, where character i is table entry start plus i
     * XORed with key; for example $(0, 3, k) uses entries 0, 1 and 2. An end past the table length
     * throws ArrayIndexOutOfBoundsException, and end below start throws
     * NegativeArraySizeException.
     */
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) ($[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bsmonitoring_fragment;
    }

    @Override
    public void init() {
        // Styles the status bar placeholder view before anything else is drawn.
        ViewStyleHelper.applyStyle(binding.viewStatusBar);

        // The shared model comes from app scope, so a device chosen on another screen arrives here
        // too.
        deviceModel = getAppViewModel(SharedDeviceViewModel.class);
        // A null selection is ignored; a non-null one becomes the view model's device and starts a
        // BLE connection to it.
        deviceModel.getSelectedDevice().observe(this, new Observer3<DeviceEntity>() {
            @Override
            public void onChanged(DeviceEntity deviceEntity) {
                if (NullEmptyUtils.isNotNull(deviceEntity)) {
                    viewModel.device = deviceEntity;
                    BleManager.getInstance()
                            .connect(deviceEntity);
                }
            }
        });

        // One share popup is created here and reused each time shakeEvent fires.
        sharePop = new BsShareNewPop(activity);

        // These helpers fill the chart, popup, ring and list fields that observers and
        // updateAlarmReminder read later.
        initLineChart();
        initActionClockIn();
        initLifeEventList();
        initProgressCircles();
        initAlarmPopup();

        String targetAreaText = getActivity().getString(R.string.common_glucose_target_area_time);
        SpannableString string = new SpannableString(targetAreaText);
        // Greys the text from the first occurrence of a three-character marker to the end. The
        // marker must be in the string, because indexOf would give -1 and setSpan would reject it.
        string.setSpan(new ForegroundColorSpan(ColorUtils.getColor(getActivity(), R.color.color_999)),
                targetAreaText.indexOf($(0, 3, 29145)), targetAreaText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appended, so the styled text follows whatever the view already shows.
        binding.layoutGlucose.tvTargetAreaTime.append(string);

        // wear engine初始化
        initWearMessageReceiver();

        // Syncs the wearable only after the companion app is reported as installed; a false result
        // does nothing.
        WearEngineManager
                .getInstance()
                .isAppInstalled(new OnSuccessListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (aBoolean) {
                            WearEngineManager
                                    .getInstance()
                                    .syncDevice();
                        }
                    }
                });

        // When BLE is already connected, connectedFlag becomes false and the device comes from
        // DeviceManager. Otherwise the flag becomes true and the view model loads the device
        // itself.
        if (BleManager.getInstance()
                .isConnected()) {
            viewModel.connectedFlag.setValue(false);
            viewModel.device = DeviceManager.getInstance()
                    .getDeviceEntity();

            // Returning here also skips the finger switch, floating window, exposure tracking,
            // broadcast receiver and permissions manager set up further down.
            if (viewModel.device == null) {
                return;
            }

            viewModel.deviceNameText.postValue(viewModel.device.getDeviceName());
            // With a named device present, this may show the one-time sensor setup reminder.
            checkSensorInit();
        } else {
            viewModel.connectedFlag.setValue(true);
            viewModel.loadDevice();
        }
        //手指血切换
        initTrendSwitchListener();

        // 悬浮血糖
        initFloatingWindow();

        //曝光埋点
        initExposureTracking();

        // Receives a string extra from a broadcast and hands it to the view model as a scanned
        // sensor code; a missing extra arrives as null.
        stringExtraReceiver = new BroadcastReceiver() {
            private static short[] $ = {21552, 21553, 21538, 21565, 21559, 21553, 21515, 21552, 21557, 21561, 21557,
                    21555, 21553, 21515, 21563, 21542, 21515, 21554, 21557, 21565, 21560, 21537, 21542, 21553, 21515,
                    21567, 21553, 21549};

            private static String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) ($[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                String qrCode = intent.getStringExtra($(0, 28, 21588));
                viewModel.onSensorCodeScanned(qrCode);
            }
        };
        // Uses the fragment's own table, entries 3 to 41, for the action, not the receiver's
        // table.
        IntentFilter filter = new IntentFilter($(3, 42, 26647));
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. Because it is
        // registered on the activity, it must be unregistered there, which onDestroy does.
        ContextCompat.registerReceiver(getActivity(), stringExtraReceiver, filter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
        permissionsManager = new PermissionsManager(requireActivity());
    }

    /**
     * Watches three containers inside the scroll view. When one becomes exposed, it logs one
     * analytics view event with five keys and five matching values. The area value depends on
     * which container was seen, and the detail value is filled only for the chart.
     */
    public final void initExposureTracking() {
        exposureTracker = new ExposureTracker(requireContext(), getLifecycle(), binding.scrollView);
        exposureTracker.setOnExposed(new Function1<View, Unit>() {
            private static short[] $ = {1664, 24222, 28833, 18390, 25352, 29119, 31647, 18153, 19517, 30195, 25087,
                    -30024, 24056, 22231, 28492, 22146, 17038, -22071, 28922, -19356, -28819, 31739, 25055, 31122,
                    27916, 20602, 29445, 16951, -25882, 19971, 31607, 17921, 17624, 29516, 27790, 27891, 2194, 2179,
                    2179, 2238, 2204, 2199, 2198, 2207, 2220, 2181, 2194, 2177, 7023, 7038, 7032, 7034, 6993, 7038,
                    7026, 7034, 6976, 7017, 7038, 7021, 5930, 5947, 5949, 5951, 5913, 5938, 5947, 5940, 5940, 5951,
                    5942, 5893, 5932, 5947, 5928, 2869, 2854, 2877, 2864, 2855, 2874, 2876, 2877, 2846, 2876, 2871,
                    2854, 2879, 2870, 2845, 2866, 2878, 2870, 2828, 2853, 2866, 2849, 7509, 7494, 7517, 7504, 7495,
                    7514, 7516, 7517, 7550, 7516, 7511, 7494, 7519, 7510, 7520, 7495, 7506, 7495, 7494, 7488, 7532,
                    7493, 7506, 7489, 16951, 16958, 26117, 21291, 16929, 31817, 28526, 29940, -32310};

            private static String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) ($[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public Unit invoke(View view) {
                // A one-character default used for both tags and as the third event value when no
                // branch matches.
                String emptyTag = $(0, 1, 1709);
                String areaTag = emptyTag;
                String detailTag = emptyTag;
                if (view == binding.layoutGlucose.clDashboard) {
                    areaTag = $(1, 8, 4542);
                } else if (view == binding.layoutChart.chartContainer) {
                    // fingerMode is unboxed here, so it must already hold a value when the chart
                    // first becomes exposed; the switch listener sets it.
                    detailTag = viewModel.fingerMode.getValue() ? $(8, 14, 760) : $(14, 20, 8585);
                    areaTag = $(20, 26, 1837);
                } else if (view == binding.layoutLifeEvents.lifeEventContainer) {
                    areaTag = $(26, 32, 4438);
                }

                LogUtils.d($(32, 36, 8709), areaTag);

                // The key and value arrays line up by index, so keys and values must be added or
                // removed in pairs.
                AnalyticsTracker.INSTANCE.logViewEvent(view, 34,
                        new String[]{
                                $(36, 48, 2291),
                                $(48, 60, 6943),
                                $(60, 75, 5978),
                                $(75, 97, 2899),
                                $(97, 121, 7475)
                        },
                        new String[]{
                                $(121, 125, 3108),
                                $(125, 130, 6591),
                                emptyTag,
                                areaTag,
                                detailTag
                        });
                return null;
            }
        });
        // Nothing is reported when a container leaves view.
        exposureTracker.setOnHidden(new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                return null;
            }
        });

        // Only these three views are tracked; the invoke branches above must cover any view added
        // here.
        exposureTracker.track(binding.layoutGlucose.clDashboard,
                binding.layoutChart.chartContainer, binding.layoutLifeEvents.lifeEventContainer);
    }

    /**
     * Maps the trend scale -2 to 2 to dashboard arrows, with 0 as stable and the signs as the two
     * directions. Any other value returns 0, which is not a resource id.
     */
    public final int getBsTrendArrow(int trendValue) {
        if (trendValue == -2) {
            return R.mipmap.arrow_bs_rd;
        } else if (trendValue == -1) {
            return R.mipmap.arrow_bs_sd;
        } else if (trendValue == 0) {
            return R.mipmap.arrow_bs_stable;
        } else if (trendValue == 1) {
            return R.mipmap.arrow_bs_syrg;
        } else if (trendValue == 2) {
            return R.mipmap.arrow_bs_rr;
        }
        return 0;

    }

    //悬浮血糖
    public final int getWhiteTrendArrow(int trendValue) {
        if (trendValue == -2) {
            return R.mipmap.arrow_white_down;
        } else if (trendValue == -1) {
            return R.mipmap.arrow_white_diagonally_down;
        } else if (trendValue == 0) {
            return R.mipmap.arrow_white_right;
        } else if (trendValue == 1) {
            return R.mipmap.arrow_white_diagonally_up;
        } else if (trendValue == 2) {
            return R.mipmap.arrow_white_up;
        } else if (trendValue == 100) {
            return R.mipmap.icon_finger_blood_big;
        }
        return 0;
    }


    /**
     * Builds one popup anchored to the timeline view and reuses it. Each click swaps in the tapped
     * record before showing it, so the popup always shows the latest tap.
     */
    public final void initActionClockIn() {
        EventRecordProgressView eventView = binding.layoutChart.eventRecordProgress;
        ActionClockInPop clockInPop = new ActionClockInPop(getActivity());
        BasePopupView basePopupView = new PopupBuilder.Builder(getActivity())
                .setHasShadowBg(false)
                .f0(true)
                .atView(eventView)
                .asCustom(clockInPop);
        eventView.setOnClickEventListener(new EventRecordProgressView.OnEventClickListener() {
            @Override
            public void onClick(ActionRecordEntity entity) {
                clockInPop.setActionRecordEntity(entity);
                basePopupView.W();
            }
        });

    }

    public final void initLifeEventList() {
        RecyclerView recyclerView = binding.layoutLifeEvents.rvLifeEvents;

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts on cachedLifeEvents and uses the new-style item layout.
        lifeEventAdapter = new LifeEventAdapter2(R.layout.common_item_life_events_new, cachedLifeEvents);
        recyclerView.setAdapter(lifeEventAdapter);
        lifeEventAdapter.setOnItemClickListener(new OnAdapterItemClickListener() {
            private static short[] $ = {21867, 27395, 30756, 25534, -27008, 27814, 23956, -31419, 20896, 24464, 23830,
                    2508, 2505, 2514, 2527, 2516, 2531, 2520, 2521, 2504, 2525, 2517, 2512, 32329, 16417, 21254, 18588,
                    -16990, 18308, 30390, -20889, 31362, -22004, 29874, 2475, 2534, 2551, 2537, 2475, 2528, 2541, 2529,
                    2544, 2475, 2533, 2538, 2533, 2536, 2557, 2551, 2541, 2551, 9918, 9916, 9899, 9910, 9904, 9905,
                    9867, 9894, 9903, 9914, 28323, 24465, -30912, 21413, 26321, 23463, 22567, 29448, 29886, 17804,
                    -25251, 18872, -17920, -17487, 16701, 28687, -20510, 29338, 16993, 29523, 28066, -25627, 31449,
                    19435, -30092, 22047, 30628, 26839, 23013, 27188, -32397, 27488, 23122, 26614, 26551, 29380, 17398,
                    -24598, 24082, 25591, 16628, 29458, 16928, 9404, 9389, 9389, 9360, 9394, 9401, 9400, 9393, 9346,
                    9387, 9404, 9391, 7530, 7549, 7547, 7543, 7530, 7548, 7500, 7521, 7528, 7549, 7495, 7534, 7545,
                    7530};

            private static String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) ($[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onItemClick(@NonNull mu<?, ?> adapter, @NonNull View view, int position) {
                // The record is read back from the adapter by position, so it matches the list
                // currently shown.
                LifeEventEntity.RecordsDTO record = lifeEventAdapter.getItem(position);
                int type = record.getType();
                // The tracking token is set before navigation so the opened screen can read it.
                AnalyticsTracker.INSTANCE.setTrackingToken($(0, 11, 3829));
                // Food records open a fixed route with only the record. Other types take their
                // route from ActionTypeLabels.labelFor and also carry the type as an int.
                if (type == ActionRecordEnum.FOOD.getType()) {
                    AnalyticsTracker.INSTANCE.setPlatform($(23, 34, 9687));
                    Router.getInstance().build($(34, 52, 2436))
                            .withSerializable($(11, 23, 2492), record)
                            .navigation();
                } else {
                    Router.getInstance().build(ActionTypeLabels.labelFor(type))
                            .withInt($(52, 62, 9951), type)
                            .withSerializable($(11, 23, 2492), record)
                            .navigation();
                }

                viewModel.logEvent($(62, 68, 3312), $(68, 74, 5869));
                // Maps the record type to an analytics tag by checking the known types in turn. A
                // type not listed, for example a new enum value, falls through to the last tag.
                String typeTag =
                        type == ActionRecordEnum.FOOD.getType() ? $(74, 78, 9070) :
                                type == ActionRecordEnum.SPORTS.getType() ? $(78, 82, 8242) :
                                        type == ActionRecordEnum.MEDICATIONS.getType() ? $(82, 86, 6282) :
                                                type == ActionRecordEnum.INSULIN.getType() ? $(86, 91, 2692) :
                                                        type == ActionRecordEnum.FINGER_BLOOD.getType() ? $(91, 95, 2355) :
                                                                type == ActionRecordEnum.SLEEP.getType() ? $(95, 99, 4247) :
                                                                        $(99, 105, 4417);

                // Logs event 47 with the current page name and two aligned pairs: user id and type
                // tag.
                AnalyticsTracker.INSTANCE.logEventWithMap(
                        47,
                        AppState.getPageName(),
                        new String[]{$(105, 117, 9437), $(117, 131, 7448)},
                        new String[]{AppState.getUserId(), typeTag}
                );
            }
        });

        // Inflated without a parent, so layout parameters on the layout's root are not applied;
        // the tip text and colour are set in code.
        View emptyView = LayoutInflater.from(getActivity())
                .inflate(R.layout.common_empty_view, null, false);
        TextView handleTextTip = emptyView.findViewById(R.id.tv_empty_tip);
        handleTextTip.setText(getString(R.string.common_no_today_punch_data));
        handleTextTip.setTextColor(ColorUtils.getColor(getActivity(), R.color.color_999));
        lifeEventAdapter.setEmptyView(emptyView);
    }

    // region wearEngine设备监听
    public final void initWearMessageReceiver() {
        // Handles JSON messages from the wearable by their integer code. Code 1 replies with
        // device info. Code 2 stores and loads the requested glucose type, then pushes the latest
        // reading if the current device status is 2. Code 3 schedules one action record per listed
        // type and uploads each non-null result. Other codes are ignored.
        WearEngineManager.getInstance().registerReceiver(getActivity(), new Receiver() {
            private static short[] $ = {23568, 23581, 23572, 23553, 24071, 24066, 24087, 24066, 17750, 17748, 17731,
                    17758, 17752, 17753, 17763, 17742, 17735, 17746};

            private static String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) ($[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onReceiveMessage(Message message) {
                // Decoded with the platform default charset, which is UTF-8 on Android.
                String msgStr = new String(message.getData());
                LogUtils.d(msgStr);
                JsonObject jsonObject = JsonParser.parseObject(msgStr);

                int commodityCode = jsonObject.getIntValue($(0, 4, 23652));
                if (commodityCode == 1) {
                    WearEngineManager.getInstance().sendDeviceInfo();
                } else if (commodityCode == 2) {
                    // The same field is read as an int for code 2 and as an array for code 3, so
                    // its shape depends on the code.
                    viewModel.validGlucoseType = jsonObject.getIntValue($(4, 8, 24163));
                    viewModel.loadValidGlucose(viewModel.validGlucoseType);
                    DeviceEntity deviceEntity = DeviceManager.getInstance().getDeviceEntity();
                    if (deviceEntity != null && deviceEntity.getDeviceStatus() == 2) {
                        WearEngineManager.getInstance().sendLatestGlucose();
                    }
                } else if (commodityCode == 3) {
                    JsonArray jsonArray = jsonObject.getJsonArray($(4, 8, 24163));
                    for (int i = 0; i < jsonArray.size(); i++) {
                        // getInteger yields an Integer that is unboxed here, so every array
                        // element must carry this field.
                        int type = jsonArray.getJsonObject(i).getInteger($(8, 18, 17719));
                        // Each type is scheduled at the current time; the listener runs once the
                        // record is loaded and skips null results.
                        ActionRecordScheduler.schedule(getActivity(), System.currentTimeMillis(), type, new DefaultRecordLoadedListener() {
                            @Override
                            public void onRecordLoaded(ActionRecordEntity recordEntity) {
                                if (recordEntity == null) {
                                    return;
                                }

                                viewModel.uploadRecord(recordEntity, false);
                            }
                        });
                    }

                }
            }
        });
    }
    //endregion

    @Override
    public void observeLiveData() {

        // On a shake, snapshots the chart container into a bitmap for the share popup. The content
        // is filled in onCreated so it runs once the popup's views exist.
        viewModel.shakeEvent.observe(this, new Observer3<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                Bitmap bitmap = QrImageUtils.extractBitmap(binding.layoutChart.chartContainer);
                sharePop.setBitmap(bitmap);
                new PopupBuilder.Builder(activity)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onCreated(BasePopupView basePopupView) {
                                super.onCreated(basePopupView);
                                sharePop.populateContent();
                            }
                        })
                        .asCustom(sharePop).W();
            }
        });

        // If the user has the previous-day comparison on, the chart waits for yesterday's data and
        // draws both days. Otherwise it draws today's data alone.
        viewModel.glucoseListLive.observe(this, new Observer3<List<BloodGlucoseEntity>>() {
            @Override
            public void onChanged(List<BloodGlucoseEntity> glucoseEntities) {
                if (AppState.isYesterdayEnabled(AppState.getUserId())) {
                    viewModel.loadPreviousDayGlucose(periodList -> updateCharts(glucoseEntities, periodList));
                } else {
                    updateChart(false, glucoseEntities, null);
                }
            }
        });

        viewModel.recordsLive.observe(this, new Observer3<List<ActionRecordEntity>>() {
            @Override
            public void onChanged(List<ActionRecordEntity> actionRecords) {
                long currentTime = System.currentTimeMillis();
                // Rounds up to the next whole hour: 10:25 becomes 10:25 + 60 min - 25 min = 11:00,
                // and exactly 10:00 becomes 11:00. The modulo works on epoch milliseconds, so the
                // boundaries match local hours only in zones with whole-hour offsets.
                long endTime = currentTime + 60 * 60 * 1000L - (currentTime % (60 * 60 * 1000L));
                // Goes back hoursRange hours from the rounded end; with hoursRange 6 and end 11:00
                // the window starts at 05:00.
                long startTime = endTime - viewModel.hoursRange * 60 * 60 * 1000L;
                // The range is set before the records so they are laid out against the current
                // window.
                binding.layoutChart.eventRecordProgress.setTimeRange(startTime, endTime, viewModel.hoursRange);
                binding.layoutChart.eventRecordProgress.setRecords(actionRecords, viewModel.hoursRange);
            }
        });

        // Each connect request goes through the permission check in handleDeviceEntity.
        viewModel.deviceConnectEvent.observe(this, entity -> handleDeviceEntity(entity));

        viewModel.trendValue.observe(this, new Observer3<Integer>() {
            @Override
            public void onChanged(Integer value) {
                // The Integer is unboxed, so a null trend value would throw; unknown values give
                // resource 0.
                binding.layoutGlucose.ivTrend.setImageResource(getBsTrendArrow(value));
            }
        });

        viewModel.refreshEvent.observe(this, new Observer3<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // A refresh re-runs the one-time sensor reminder check, which only shows for a
                // device not yet reminded.
                checkSensorInit();
            }
        });

        viewModel.glucoseValueLive.observe(this, new Observer3<Float>() {
            @Override
            public void onChanged(Float value) {
                // Readings from glucoseValueLive raise the high-glucose text.
                updateAlarmReminder(value, true);
            }
        });

        viewModel.glucoseTrendLive.observe(this, new Observer3<Float>() {
            @Override
            public void onChanged(Float value) {
                // Readings from glucoseTrendLive raise the low-glucose text.
                updateAlarmReminder(value, false);
            }
        });

        viewModel.warmupTotal.observe(this, new Observer3<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                leftCircleProgress.setMaxValue(integer);
            }
        });

        viewModel.warmupProgress.observe(this, new Observer3<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                leftCircleProgress.setValue(integer);
            }
        });

        viewModel.lastGlucoseEvent.observe(this, new Observer3<BloodGlucoseEntity>() {
            @Override
            public void onChanged(BloodGlucoseEntity bloodGlucoseEntity) {
                // Status 1 shows the real reading. Any other status fills the ring to 25, which
                // equals the maximum set in initProgressCircles.
                if (bloodGlucoseEntity.getAlarmStatus() == 1) {
                    float value = bloodGlucoseEntity.getGlucoseValue();
                    rightCircleProgress.setValue(value);
                } else {
                    rightCircleProgress.setValue(25.0f);
                }
            }
        });

        viewModel.trendColors.observe(this, new Observer3<int[]>() {
            @Override
            public void onChanged(int[] colors) {
                rightCircleProgress.setGradientColors(colors);
            }
        });

        viewModel.unitChangedEvent.observe(this, new Observer3<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Rebuilding the chart re-reads the target bounds from AppState into the Y-axis
                // renderer after a unit change.
                initLineChart();
            }
        });

        viewModel.disconnectAlertEvent.observe(this, new Observer3<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A disconnect alert closes any open glucose alarm, which also restores window
                // alpha and stops the voice through the dismiss listener.
                dismissAlarmPopup();
            }
        });

        viewModel.warningCountText.observe(this, new Observer3<String>() {
            @Override
            public void onChanged(String s) {
                // The warning dot is 8 dp with no count text and 15 dp with one. The params are
                // set back so the view lays out again.
                ViewGroup.LayoutParams lp = binding.viewWarningDot.getLayoutParams();
                if (NullEmptyUtils.isEmpty(s)) {
                    lp.width = DensityUtil.dp2px(8.0f);
                    lp.height = DensityUtil.dp2px(8.0f);
                } else {
                    lp.width = DensityUtil.dp2px(15.0f);
                    lp.height = DensityUtil.dp2px(15.0f);
                }
                binding.viewWarningDot.setLayoutParams(lp);
            }
        });

        viewModel.bleConnectingVisible.observe(this, connecting ->
                updateRefreshAnimation(connecting));

        viewModel.changeSensorEvent.observe(this, new Observer3<Boolean>() {
            private static short[] $ = {1546, 1622, 1606, 1604, 1611, 1546, 1608, 1604, 1612, 1611, 8694, 8701, 8698,
                    8688, 8651, 8698, 8689, 8675, 8651, 8688, 8689, 8674, 8701, 8695, 8689};

            private static String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) ($[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onChanged(Boolean aBoolean) {
                // A sensor change opens a fixed route with one boolean extra set to true.
                Router.getInstance().build($(0, 10, 1573)).withBoolean($(10, 25, 8596), true)
                        .navigation();
            }
        });

        viewModel.lifeEventsToday.observe(this, new Observer3<List<LifeEventEntity.RecordsDTO>>() {

            @Override
            public void onChanged(List<LifeEventEntity.RecordsDTO> actionRecords) {
                // Today's life events replace the list contents; the empty view appears when the
                // list is empty.
                lifeEventAdapter.setList(actionRecords);
            }
        });

        // Turns finger-blood life events into chart points and three averages. Scene 1, scenes 3
        // and 5, and scenes 2, 4 and 6 are averaged apart. For example, two scene-3 readings of
        // 5.0 and 7.0 give a second average of 6.0.
        viewModel.lifeEventsRange.observe(this, new Observer3<List<LifeEventEntity.RecordsDTO>>() {
            private static short[] $ = {4478, 4473, 4468, 4363, 4477, 8022, 8021, 8022};

            private static String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) ($[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onChanged(List<LifeEventEntity.RecordsDTO> lifeEventsRecordsDTOS) {

                ArrayList<BloodGlucoseEntity> temp = new ArrayList<>();
                HealthFileEntity recordFile = AppState.getHealthFile();

                int count = 0;
                float value = 0;
                float fastingValue = 0;
                float fastingCount = 0;
                float uriFinalValue = 0;
                float uriFinalCount = 0;
                if (NullEmptyUtils.isNotEmptyList(lifeEventsRecordsDTOS)) {
                    for (int i = 0; i < lifeEventsRecordsDTOS.size(); i++) {
                        LifeEventEntity.RecordsDTO recordsDTO = lifeEventsRecordsDTOS.get(i);
                        LifeEventEntity.RecordsDTO.ActionDataDTO action = lifeEventsRecordsDTOS.get(i).getActionData();
                        Integer sceneType = recordsDTO.getSceneType();

                        // Records are kept only with action data, a numeric detail and a scene
                        // type; the rest are neither plotted nor averaged.
                        if (action != null && NullEmptyUtils.isNotEmpty(action.getEventDetail()) && StringChecker.isNumber(action.getEventDetail()) && sceneType != null) {
                            float fingerValue = Float.parseFloat(action.getEventDetail());
                            // Builds a glucose entity to plot a finger reading. currentWarning
                            // holds the scene type, and temperatureWarning holds the scene colour
                            // from the health file.
                            BloodGlucoseEntity fingerBlood = new BloodGlucoseEntity();
                            fingerBlood.setProcessedTimeMill(recordsDTO.getActionStartTime());
                            fingerBlood.setAlarmStatus(1);
                            fingerBlood.setBleName($(0, 5, 4429));
                            fingerBlood.setCurrentWarning(sceneType);
                            fingerBlood.setGlucoseValue(fingerValue);
                            fingerBlood.setTemperatureWarning(BloodSugarUtils.INSTANCE.getSceneColor(recordFile, sceneType, fingerValue));
                            temp.add(fingerBlood);
                            // Scene types outside 1 to 6 are still plotted but count toward no
                            // average.
                            if (sceneType == 1) {
                                value += fingerValue;
                                count++;
                            }
                            if (sceneType == 3 || sceneType == 5) {
                                fastingValue += fingerValue;
                                fastingCount++;
                            }
                            if (sceneType == 2 || sceneType == 4 || sceneType == 6) {
                                uriFinalValue += fingerValue;
                                uriFinalCount++;
                            }
                        }
                    }
                    if (NullEmptyUtils.isNotEmptyList(temp)) {
                        // Reverses the points so they run in the opposite order from the source
                        // list.
                        Collections.reverse(temp);
                    }
                }


                // Set even when empty, so a range with no valid readings clears the earlier list.
                viewModel.fingerBloodList.setValue(temp);
                String emptyValue = $(5, 8, 8059);
                // Each mean goes through DecimalMath.divideFloat with 1. A zero count gives the
                // placeholder instead, which also avoids dividing by zero.
                viewModel.sensorNameText.setValue(count == 0 ? emptyValue : String.valueOf(DecimalMath.divideFloat(value / count, 1)));
                viewModel.sensorStatusText.setValue(fastingCount == 0 ? emptyValue : String.valueOf(DecimalMath.divideFloat(fastingValue / fastingCount, 1)));
                viewModel.sensorDetailText.setValue(uriFinalCount == 0 ? emptyValue : String.valueOf(DecimalMath.divideFloat(uriFinalValue / uriFinalCount, 1)));
                lineChart.q();

                // The chart is refilled only when at least one point exists; otherwise it stays
                // cleared.
                if (NullEmptyUtils.isNotEmptyList(temp)) {

                    BloodGlucoseChartUtil.fillDayOrHourChart(lineChart, true, true, viewModel.hoursRange, temp);
                    lineChart.invalidate();
                }
            }
        });

        // True shows the floating window. On Android M and later it needs overlay permission
        // first; below M no check is made. False dismisses the window if it is showing.
        floatingVisibleObserver = new Observer3<Boolean>() {
            @Override
            public void onChanged(Boolean isVisible) {
                if (isVisible) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (OverlayPermissionHelper.canDrawOverlays(getActivity())) {
                            showFloatingWindow();
                        }
                    } else {
                        showFloatingWindow();
                    }
                } else {
                    if (floatingWindow != null && floatingWindow.isShowing()) {
                        floatingWindow.dismiss();
                    }
                }
            }
        };

        // Copies the hover data into the floating views, using a placeholder for empty time, value
        // or unit. The trend arrow is shown only when flagged. Any exception is reported instead
        // of thrown, since this runs outside the fragment lifecycle.
        hoverBallObserver = new Observer3<HoverBallBsBean>() {
            private static short[] $ = {6976, 6979, 6976};

            private static String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) ($[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onChanged(HoverBallBsBean hoverBallBsBean) {
                try {
                    String time = hoverBallBsBean.getBsTime();
                    String value = hoverBallBsBean.getBsValue();
                    String unit = viewModel.unitText.getValue();
                    String emptyValue = $(0, 3, 7021);

                    floatingTimeView.setText(NullEmptyUtils.isEmpty(time) ? emptyValue : time);
                    floatingValueView.setText(NullEmptyUtils.isEmpty(value) ? emptyValue : value);
                    floatingUnitView.setText(NullEmptyUtils.isEmpty(unit) ? emptyValue : unit);

                    if (hoverBallBsBean.isVisibleTrend()) {
                        floatingTrendView.setVisibility(View.VISIBLE);
                        floatingTrendView.setImageResource(getWhiteTrendArrow(hoverBallBsBean.getBsTrend()));
                    } else {
                        floatingTrendView.setVisibility(View.GONE);
                    }
                    // update() re-applies the window layout so new text sizes take effect on
                    // screen.
                    if (floatingWindow != null && floatingWindow.isShowing()) {
                        floatingWindow.update();
                    }

                } catch (Exception e) {
                    EventTracker.getInstance(BsMonitoringFragment.this.getActivity()).reportThrowable(e);
                }
            }
        };
        // observeForever keeps these updates flowing while the fragment is stopped, which the
        // overlay needs. Without the removals in onDestroy, the observers would keep the fragment
        // referenced.
        viewModel.floatWindowToggle.observeForever(floatingVisibleObserver);
        viewModel.hoverBallEvent.observeForever(hoverBallObserver);
    }

    /**
     * Builds the overlay on the Application rather than the activity, as a 72 dp square placed
     * bottom-end with a 200 offset and drag snapping. Tapping it opens a fixed route only when the
     * app is not in the foreground. Each call shows the same window.
     */
    public final void showFloatingWindow() {
        if (floatingWindow == null) {
            floatingWindow = new PickerDialog(getActivity().getApplication())
                    .setView(floatingView)
                    .setSize(DensityUtil
                                    .dp2px(72.0f),
                            DensityUtil
                                    .dp2px(72.0f))
                    .setGravity(Gravity.BOTTOM | Gravity.END, 0, 200)
                    .setDragListener(new DragSnapListener())
                    .setOnClickListener(R.id.cst_floating_windows_container, new DialogClickCallback() {
                        private static short[] $ = {8439, 8372, 8377, 8365, 8374, 8379, 8368, 8439, 8373, 8377, 8369, 8374};

                        private static String $(int start, int end, int key) {
                            char[] chars = new char[end - start];
                            for (int i = 0; i < end - start; i++) {
                                chars[i] = (char) ($[start + i] ^ key);
                            }
                            return new String(chars);
                        }

                        @Override
                        public void onClick(PickerDialog floatingManager, View view) {
                            if (!com.blankj.utilcode.util.AppUtils.isAppForeground()) {
                                Router.getInstance()
                                        .build($(0, 12, 8408))
                                        .navigation();
                            }
                        }
                    });
        }
        floatingWindow.show();
    }

    /**
     * A null entity is ignored. With permissions granted the device is sent at once. Otherwise one
     * permission request is made, but only while manualClickLocked is exactly FALSE; a null value
     * skips it.
     */
    private void handleDeviceEntity(DeviceEntity deviceEntity) {
        if (deviceEntity == null) {
            return;
        }

        if (permissionsManager.hasPermissions()) {
            BleManager.getInstance()
                    .sendDevice(deviceEntity);
        } else {
            if (Boolean.FALSE.equals(viewModel.manualClickLocked.getValue())) {
                viewModel.manualClickLocked.setValue(true);
                // The lock is cleared only on grant. After a denial or rationale it stays set, so
                // later connect events make no further request.
                permissionsManager.requestNearbyPermissions(new PermissionsManager.PermissionCallback() {
                    @Override
                    public void onDenied() {
                        // Denial stops the spinner and clears the connecting state so the UI does
                        // not keep spinning.
                        binding.layoutGlucose.ivRefresh.clearAnimation();
                        binding.layoutGlucose.ivRefresh.setVisibility(View.GONE);
                        viewModel.setConnecting(false);
                    }

                    @Override
                    public void onRationale() {
                        binding.layoutGlucose.ivRefresh.clearAnimation();
                        binding.layoutGlucose.ivRefresh.setVisibility(View.GONE);
                        viewModel.setConnecting(false);
                    }

                    @Override
                    public void onGranted() {
                        BleManager.getInstance()
                                .sendDevice(deviceEntity);
                        viewModel.manualClickLocked.setValue(false);
                    }
                });
            }
        }
    }

    /**
     * Shows an endless 1.5-second turn around the view's centre, starting after 10 ms, or stops it
     * and hides the view; the Boolean is unboxed.
     */
    private void updateRefreshAnimation(Boolean isShow) {
        if (isShow) {
            binding.layoutGlucose.ivRefresh.setVisibility(View.VISIBLE);
            RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(1500L);
            rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
            rotateAnimation.setStartOffset(10L);
            binding.layoutGlucose.ivRefresh.startAnimation(rotateAnimation);
        } else {
            binding.layoutGlucose.ivRefresh.clearAnimation();
            binding.layoutGlucose.ivRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every dismissal, whether by button, outside touch or dismissAlarmPopup, so the
     * dimming and voice always end together.
     */
    private void onAlarmDismiss() {
        setWindowAlpha(1.0f);

        AlarmVoicePlayer
                .getInstance()
                .stop();
    }

    /**
     * Dims the window to 0.4 before showing the popup centred on the decor view; onAlarmDismiss
     * restores 1.0.
     */
    private void showAlarmPopup() {
        setWindowAlpha(0.4f);
        alarmPopup.showAtLocation(getActivity().getWindow()
                .getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Sets the alpha of the whole host window. FLAG_DIM_BEHIND is added on every call and never
     * cleared here.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow()
                .setAttributes(lp);
    }

    /**
     * dismiss fires onAlarmDismiss through the listener; the warning count is then reset.
     */
    private void onAlarmKnownClick(View v) {
        alarmPopup.dismiss();
        viewModel.resetWarningCount();
    }

    /**
     * Toggling the finger switch sets extend mode, switches the chart mode, clears the chart and
     * reloads recent glucose for the current range.
     */
    public final void initTrendSwitchListener() {
        binding.layoutChart.switchFinger.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            private static short[] $ = {-18431, 19607, 22195, 20222, 23136, 26390, 32011, 17605, 20681, -17522};

            private static String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) ($[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                viewModel.extendEnabled.postValue(isChecked);
                // setValue applies at once, unlike postValue, so the reload and exposure tracking
                // below see the new mode.
                viewModel.fingerMode.setValue(isChecked);

                lineChart.q();
                viewModel.loadRecentGlucose(viewModel.hoursRange, false);
                viewModel.logEvent($(0, 6, 12353), $(6, 10, 13262));
            }
        });
    }

    /**
     * Scaling is turned off, and the Y-axis renderer takes the current target upper and lower
     * bounds, so calling this again picks up changed targets.
     */
    public final void initLineChart() {
        lineChart = binding.layoutChart.lineChart;
        BloodGlucoseChartUtil.setupBasicChart(getActivity(), lineChart, true);
        lineChart.setScaleEnabled(false);
        BloodGlucoseChartUtil.setCustomYAxisRenderer(lineChart, AppState.getTargetUpper(), AppState.getTargetLower());
    }

    /**
     * Inflated with the application context to match the overlay window. It is shown at once if
     * the saved floating setting is on.
     */
    public final void initFloatingWindow() {
        floatingView = LayoutInflater.from(getActivity()
                .getApplication())
                .inflate(R.layout.common_floating_windows_bs, null, false);
        ConstraintLayout constraintLayout = floatingView.findViewById(R.id.cst_floating_windows_container);
        constraintLayout.setBackgroundResource(R.drawable.common_bg_00d5b8_circle);
        floatingTimeView = floatingView.findViewById(R.id.tv_floating_windows_time);
        floatingValueView = floatingView.findViewById(R.id.tv_floating_windows_value);
        floatingTrendView = floatingView.findViewById(R.id.iv_floating_windows_trend);

        floatingUnitView = floatingView.findViewById(R.id.tv_floating_windows_unit);
        if (AppState.isFloatingWindowOn()) {
            showFloatingWindow();
        }
    }

    /**
     * The warm-up ring keeps its default maximum until warmupTotal arrives. The glucose ring
     * starts empty with a maximum of 25.
     */
    public final void initProgressCircles() {
        leftCircleProgress = binding.layoutGlucose.cpWarmup;
        leftCircleProgress.setBgArcColor(ProgressColors.BG_ARC);
        leftCircleProgress.setGradientColors(ProgressColors.GRADIENT);

        rightCircleProgress = binding.layoutGlucose.cpGlucose;
        rightCircleProgress.setGradientColors(ProgressColors.GRADIENT);
        rightCircleProgress.setBgArcColor(ProgressColors.BG_ARC);
        rightCircleProgress.setValue(0.0f);
        rightCircleProgress.setMaxValue(25f);
    }

    public final void initAlarmPopup() {
        View alartView = LayoutInflater.from(getActivity())
                .inflate(R.layout.bsmonitoring_bs_alarm_pop, null, false);
        alarmContent = alartView.findViewById(R.id.tv_content);

        TextView known = alartView.findViewById(R.id.tv_known);
        known.setOnClickListener(v -> onAlarmKnownClick(v));

        // The popup is 80% of the screen width; a 1080 px screen gives 864 px.
        int width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        alarmPopup = new PopupWindow(alartView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        alarmPopup.setOutsideTouchable(true);
        // A transparent background lets the rounded layout show through and makes outside touches
        // dismiss the popup.
        alarmPopup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alarmPopup.setOnDismissListener(() -> onAlarmDismiss());
    }

    /**
     * Shows the sensor setup reminder once per device name. The flag defaults to true and is
     * cleared before the dialog appears. A device without a name is skipped.
     */
    public final void checkSensorInit() {

        if (viewModel.device == null) {
            return;
        }
        String deviceName = viewModel.device.getDeviceName();
        if (NullEmptyUtils.isEmpty(deviceName)) {
            return;
        }

        String prefKey = $(42, 66, 6539);
        if (UserPreferences.getInstance(deviceName).getBoolean(prefKey, true)) {
            UserPreferences.getInstance(deviceName).putBoolean(prefKey, false);
            // Back press and outside touch are disabled, so only the dialog buttons close it;
            // confirming does nothing extra.
            new PopupBuilder.Builder(getActivity())
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asConfirm("", getString(R.string.common_sensor_init_reminder),
                            getString(R.string.common_cancel), getString(R.string.common_i_know), new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                }
                            }, null, true)
                    .W();
        }
    }

    /**
     * Clamps the reading to 2.2 to 25 (30 becomes 25 and 1.5 becomes 2.2), then fills the high or
     * low text with the configured threshold and the reading, both converted to the display unit.
     */
    public final void updateAlarmReminder(float value, boolean isHigh) {
        if (alarmContent == null || alarmPopup == null) {
            return;
        }

        if (value < 2.2f) {
            value = 2.2f;
        }

        if (value > 25.0f) {
            value = 25.0f;
        }

        String unit = UserSettingsStore.getInstance()
                .getUnit(AppState.getGlucoseUnit());
        if (isHigh) {
            alarmContent.setText(getString(R.string.common_high_blood_sugar_reminder2, GlucoseStats2.toDisplayUnit(AppState.getHighAlarmValue()) + "", unit, GlucoseStats2.toDisplayUnit(value) + "", unit));
        } else {
            alarmContent.setText(getString(R.string.common_low_blood_sugar_reminder2, GlucoseStats2.toDisplayUnit(AppState.getLowAlarmValue()) + "", unit, GlucoseStats2.toDisplayUnit(value) + "", unit));
        }
        // Showing is posted to the content view so it runs after layout. If the popup is already
        // open, only its text changes.
        if (!alarmPopup.isShowing()) {
            binding.layoutContent.post(() -> {
                showAlarmPopup();
            });
        }
    }

    /**
     * Draws the two-day chart once the previous day's data has loaded.
     */
    private void updateCharts(List<BloodGlucoseEntity> glucoseEntities, List<BloodGlucoseEntity> periodList) {
        updateChart(true, glucoseEntities, periodList);
    }

    /**
     * Clears the chart, then draws a two-day comparison when isSameDay is true or a single-range
     * hour chart otherwise. The Y-axis range is adjusted last, to the data just drawn.
     */
    public final void updateChart(boolean isSameDay, List<BloodGlucoseEntity> bloodGlucoseEntities, List<BloodGlucoseEntity> glucoseEntities) {
        lineChart.q();
        if (isSameDay) {
            BloodGlucoseChartUtil.showTwoDayChart(lineChart, viewModel.hoursRange, bloodGlucoseEntities, glucoseEntities);
        } else {
            BloodGlucoseChartUtil.showHourChart(lineChart, viewModel.hoursRange, bloodGlucoseEntities);
        }

        BloodGlucoseChartUtil.adjustYAxisRange(lineChart, false);
    }

    public final void dismissAlarmPopup() {
        if (alarmPopup != null && alarmPopup.isShowing()) {
            alarmPopup.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // A null check covers an early return in init, where the receiver was never registered.
        if (stringExtraReceiver != null) {
            getActivity().unregisterReceiver(stringExtraReceiver);
        }
        super.onDestroy();
        // The overlay lives on the Application, so it must be dismissed here or it stays on screen
        // after the fragment is gone.
        if (floatingWindow != null && floatingWindow.isShowing()) {
            floatingWindow.dismiss();
        }
        viewModel.floatWindowToggle.removeObserver(floatingVisibleObserver);
        viewModel.hoverBallEvent.removeObserver(hoverBallObserver);
    }
}
