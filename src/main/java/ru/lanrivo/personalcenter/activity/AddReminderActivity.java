/*
 * Screen for creating, viewing or editing a custom reminder scene that has a name, a start and end
 * time, an upper and lower value limit, a ringtone and a repeat count. After the router fills its
 * fields, it loads the scene into the view model, or defaults for a new scene. Popups and a
 * sub-screen then collect the user's choices, and saveScene validates them, checks them against
 * other custom scenes for overlap and passes a request bean to the view model. When the view model
 * publishes a result, the screen finishes with RESULT_OK. Analytics events go out through
 * sendEvent and recordEvent, and every key string is decoded at runtime by decrypt.
 */
package ru.lanrivo.personalcenter.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.Nullable;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity.AlarmDTO;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity.AlarmScene;
import ru.lanrivo.common.view.SwitchButton;
import ru.lanrivo.common.view.popup.BsValueInputPop;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.entity.BsAlarmCScenesRequestBean;
import ru.lanrivo.personalcenter.popup.BsWarningIntervalNumPop;
import ru.lanrivo.personalcenter.viewmodel.AddReminderViewModel;

import unnamed.AddReminderBinding;
import unnamed.AnalyticsTracker;
import unnamed.AppState;
import unnamed.BR;
import unnamed.DateBinder;
import unnamed.DateUtils2;
import unnamed.GlucoseStats;
import unnamed.GlucoseStats2;
import unnamed.NullEmptyUtils;
import unnamed.StringChecker;
import unnamed.Observer3;
import unnamed.PopupBuilder;
import unnamed.Router;
import unnamed.TimeFormatter;

@Route(path = "/personal/center/add/reminder")
public class AddReminderActivity extends BaseActivity<AddReminderBinding, AddReminderViewModel> implements DateBinder, BsWarningIntervalNumPop.OnIntervalConfirmListener, SwitchButton.CheckedChangeListener {
    /**
     * Request code for the ringtone sub-screen; onActivityResult only reacts to results carrying
     * this code.
     */
    public static final int REQUEST_VOICE = 101;
    @Autowired(name = "reminder_diy_click_position")
    public int clickPosition;//not -1 is select
    @Autowired(name = "reminder_unit_is_mmol")
    public boolean unitIsMmol;// mmol/L -->true  mg/dl-->false
    @Autowired(name = "reminder_is_add_diy")
    public boolean isAddDiy;
    @Autowired(name = "reminder_diy")
    public AlarmScene scene;
    @Autowired(name = "reminder_diy_list")
    public ArrayList<AlarmScene> diyList;//all List
    /**
     * Tells onDateBound which time the next picker result belongs to: 1 for start, 2 for end.
     */
    public int pickTarget = 1;
    public String[] voiceList;
    public boolean enableAlarmShock;
    /**
     * Passed unchanged to DateUtils2.showTodayPicker each time a time picker opens.
     */
    public boolean[] checkedItems = new boolean[]{false, false, false, true, true, false};
    /**
     * Set just before a BsWarningIntervalNumPop is shown: 2 for the repeat count, 3 for the
     * abnormal duration. onConfirm reads it to route the picked value.
     */
    public int selectType = 2;
    /**
     * Both limits are kept in the display unit given by unitIsMmol; saveScene converts them only
     * when building the stored DTO.
     */
    public float upperLimit;
    public float lowerLimit;
    /**
     * These stay 0 until bindScene loads an existing scene or the picker sets them, so saveScene's
     * equal-time check is skipped while either is unset.
     */
    public long startTimeMillis;
    public long endTimeMillis;
    /**
     * True only when clickPosition is 0; it disables the name field and the time pickers and skips
     * the overlap check on save.
     */
    public boolean readOnly;
    /**
     * Index into voiceList; it stays 0 for a new scene and is replaced by the ringtone screen's
     * result.
     */
    public int voiceIndex;

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_add_reminder;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        // Dispatches clicks from the view model by view id; each branch opens the matching picker,
        // popup or screen and logs an analytics event.
        viewModel.clickedViewId.observe(this, new Observer3<Integer>() {
            // This observer decodes its keys from its own table through its own decrypt, separate
            // from the outer class's static table.
            private final short[] encodedStrings = {16988, 17559, 30890, -30552, 25621, 32153, 32560, -28878, 18265, -24829, 21999, -29260, 4843, 4788, 4769, 4790, 4791, 4779, 4778, 4773, 4776, 4843, 4775, 4769, 4778, 4784, 4769, 4790, 4843, 4790, 4769, 4777, 4781, 4778, 4768, 4769, 4790, 4843, 4777, 4769, 4768, 4781, 4773, 4843, 4791, 4769, 4784, 4784, 4781, 4778, 4771, 4972, 4987, 4979, 4983, 4976, 4986, 4987, 4972, 4929, 4968, 4983, 4988, 4972, 4991, 4970, 4977, 4972, 8137, 8158, 8150, 8146, 8149, 8159, 8158, 8137, 8164, 8141, 8148, 8146, 8152, 8158, 8164, 8146, 8149, 8159, 8158, 8131, -31874, 20301, -27834, 23430, 24923, -27879, 27050, 26619, 21563, -28545, 26059, -26743};

            private String decrypt(int fromIndex, int toIndex, int xorKey) {
                char[] decoded = new char[toIndex - fromIndex];
                for (int idx = 0; idx < toIndex - fromIndex; ++idx) {
                    decoded[idx] = (char) (encodedStrings[fromIndex + idx] ^ xorKey);
                }
                return new String(decoded);
            }

            @Override
            public void onChanged(Integer clickViewId) {
                if (clickViewId == R.id.tv_select_start_time || clickViewId == R.id.iv_start_time_arrow) {
                    // Time pickers are blocked in read-only mode. The limit, ringtone, repeat and
                    // delete branches below have no such check.
                    if (readOnly) {
                        return;
                    }
                    // Must be set before the picker opens because onDateBound, the DateBinder
                    // callback passed as the third argument, reads it to pick the target field.
                    pickTarget = 1;
                    DateUtils2.showTodayPicker(AddReminderActivity.this, checkedItems, AddReminderActivity.this);
                    sendEvent(decrypt(0, 4, 7516));
                } else if (clickViewId == R.id.tv_select_end_time || clickViewId == R.id.iv_end_time_arrow) {
                    if (readOnly) {
                        return;
                    }
                    pickTarget = 2;
                    DateUtils2.showTodayPicker(AddReminderActivity.this, checkedItems, AddReminderActivity.this);
                    sendEvent(decrypt(4, 8, 6854));
                } else if (clickViewId == R.id.tv_input_range_upper) {
                    showValueInput(1);
                    sendEvent(decrypt(8, 10, 2387));
                } else if (clickViewId == R.id.tv_input_range_lower) {
                    showValueInput(2);
                    sendEvent(decrypt(10, 12, 7140));
                } else if (clickViewId == R.id.tv_select_reminder_voice) {
                    // Opens the ringtone screen with the current vibration flag and voice index;
                    // its answer arrives in onActivityResult under REQUEST_VOICE.
                    Router.getInstance().build(decrypt(12, 51, 4804))
                            .withBoolean(decrypt(51, 68, 4894), enableAlarmShock)
                            .withInt(decrypt(68, 88, 8123), voiceIndex)
                            .navigation(AddReminderActivity.this, REQUEST_VOICE);
                    sendEvent(decrypt(88, 90, 6077));
                } else if (clickViewId == R.id.tv_select_repeat) {
                    selectType = 2;
                    // The repeat popup starts at the current hourValue; the confirmed value
                    // returns through onConfirm because selectType is 2.
                    showRepeatPicker(viewModel.hourValue.get());
                    sendEvent(decrypt(90, 96, 651));
                } else if (clickViewId == R.id.tv_select_abnormal_duration_time) {
                    selectType = 3;
                    // This branch sends no analytics event, unlike its neighbours.
                    showRepeatPicker(viewModel.minuteValue.get());
                } else if (clickViewId == R.id.tv_delete) {
                    // Passes the current scene's id to the view model; scene must be non-null
                    // here.
                    viewModel.uploadReminderName(scene.getId());
                    sendEvent(decrypt(96, 100, 1563));
                }
            }
        });
        viewModel.ringtoneResult.observe(this, new Observer3<String>() {
            private final short[] encodedStrings = {9896, 9919, 9911, 9907, 9908, 9918, 9919, 9896, 9861, 9918, 9907, 9891};

            private String decrypt(int fromIndex, int toIndex, int xorKey) {
                char[] decoded = new char[toIndex - fromIndex];
                for (int idx = 0; idx < toIndex - fromIndex; ++idx) {
                    decoded[idx] = (char) (encodedStrings[fromIndex + idx] ^ xorKey);
                }
                return new String(decoded);
            }

            @Override
            public void onChanged(String o) {
                // The value posted by the view model replaces the scene's id before the whole
                // scene is returned to the caller as an extra.
                scene.setId(o);
                Intent responseIntent = new Intent();
                responseIntent.putExtra(decrypt(0, 12, 9946), scene);
                setResult(RESULT_OK, responseIntent);
                finish();
            }
        });
        viewModel.saveResult.observe(this, new Observer3<Object>() {
            private final short[] encodedStrings = {9251, 9268, 9276, 9272, 9279, 9269, 9268, 9251, 9230, 9269, 9268, 9277, 9268, 9253, 9268, 9230, 9269, 9272, 9256};

            private String decrypt(int fromIndex, int toIndex, int xorKey) {
                char[] decoded = new char[toIndex - fromIndex];
                for (int idx = 0; idx < toIndex - fromIndex; ++idx) {
                    decoded[idx] = (char) (encodedStrings[fromIndex + idx] ^ xorKey);
                }
                return new String(decoded);
            }

            @Override
            public void onChanged(Object o) {
                Intent responseIntent = new Intent();
                // The same decoded string serves as both the extra's key and its value, so the
                // caller only learns that a save finished.
                String resultKey = decrypt(0, 19, 9297);
                responseIntent.putExtra(resultKey, resultKey);
                setResult(RESULT_OK, responseIntent);
                finish();
            }
        });
    }

    @Override
    public void onCheckedChanged(SwitchButton swButton, boolean isChecked) {
        // Only the error-broadcast switch is handled; the null check ignores events that arrive
        // before bindScene has set scene.
        if (swButton.getId() == R.id.sb_bs_except_broadcast && null != scene) {
            scene.setEnableErrorBroadcast(isChecked);
        }
    }

    @Override
    public void init() {
        // Order matters: inject must fill the routed fields before bindScene reads clickPosition,
        // scene and unitIsMmol, and initView needs readOnly and scene, which bindScene sets.
        super.init();
        Router.getInstance().inject(this);
        initTitleBar();
        bindScene();
        initView();
        // Event 22 logs that this screen opened, with the current user id as its only value.
        AnalyticsTracker.INSTANCE.logSecondaryEvent(22, new String[]{decrypt(162, 174, 25249)}, new String[]{AppState.getUserId()});
    }

    public final void initTitleBar() {
        View rightView = binding.titleBar.getRightCustomView();
        TextView tvSave = rightView.findViewById(R.id.tv_text);
        tvSave.setText(getString(R.string.personalcenter_save));
        // Tapping the custom right view of the title bar runs the full validation and save path.
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveScene();
            }
        });
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View view, int action, String extra) {
                // Only action 2 finishes the screen; every other title bar action is ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    /**
     * Gives the lowest value accepted for either limit in the current unit. It is 2.2 for mmol;
     * otherwise 39.63520085906982 is rounded up to one decimal, giving 39.7.
     */
    public final float getMinLimit() {
        BigDecimal bd = new BigDecimal(39.63520085906982);
        bd = bd.setScale(1, BigDecimal.ROUND_UP);
        float minLimit = bd.floatValue();
        if (unitIsMmol) {
            minLimit = (float) 2.2;
        }
        return minLimit;
    }

    public final void initView() {
        // Both edit arrows are hidden in read-only mode, in step with the pickers being blocked in
        // the click observer.
        binding.imageSecond.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        binding.imageFirst.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        if (readOnly) {
            binding.editText.setEnabled(false);
            binding.editText.setFocusable(false);
            // Clearing the key listener together with disabling and unfocusing the field keeps it
            // from accepting typed input.
            binding.editText.setKeyListener(null);
        } else {
            binding.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                private final short[] encodedStrings = {-16963, 20479, -30112, -1812};

                private String decrypt(int fromIndex, int toIndex, int xorKey) {
                    char[] decoded = new char[toIndex - fromIndex];
                    for (int idx = 0; idx < toIndex - fromIndex; ++idx) {
                        decoded[idx] = (char) (encodedStrings[fromIndex + idx] ^ xorKey);
                    }
                    return new String(decoded);
                }

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Gaining focus sends the event alone. Losing focus records the same event
                    // with the entered name, or a placeholder if the name is blank.
                    String event = decrypt(0, 3, -8595);
                    if (hasFocus) {
                        sendEvent(event);
                    } else {
                        String name = viewModel.title.get();
                        String param = NullEmptyUtils.isBlank(name) ? decrypt(3, 4, -1855) : name;
                        recordEvent(event, param);
                    }
                }
            });
        }
        binding.switchSecond.setOnCheckedChangeListener(new SwitchButton.CheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton swButton, boolean isChecked) {
                // The second switch only shows or hides the two labels; it does not change the
                // scene.
                binding.labelFirst.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                binding.labelSecond.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        // The listener is attached before setChecked so the scene's stored flag and the switch
        // stay in step through onCheckedChanged.
        binding.switchFirst.setOnCheckedChangeListener(this);
        binding.switchFirst.setChecked(scene.isEnableErrorBroadcast());
    }

    public final void bindScene() {
        // voiceList must be loaded before any branch below, since both end by indexing it with
        // voiceIndex.
        voiceList = getResources().getStringArray(R.array.common_alarm_voice_list2);
        if (clickPosition == -1) {
            binding.titleBar.setCenterText(getString(R.string.personalcenter_add_reminder));
            scene = new AlarmScene();
            // A new scene starts as scene type 1, and its limits come from the global high and low
            // boundaries converted to the display unit.
            scene.setSceneType(1);
            upperLimit = GlucoseStats2.formatGlucose(GlucoseStats.getHighBoundary(), unitIsMmol);
            lowerLimit = GlucoseStats2.formatGlucose(GlucoseStats.getLowBoundary(), unitIsMmol);
            binding.labelFourth.setVisibility(View.GONE);
        } else {
            binding.titleBar.setCenterText(getString(R.string.personalcenter_reminder_detail));
            // Edit mode: clickPosition 0 is read-only and hides labelFourth; other positions keep
            // labelFourth visible.
            readOnly = clickPosition == 0;
            binding.labelFourth.setVisibility(readOnly ? View.GONE : View.VISIBLE);
            viewModel.title.set(scene.getSceneName());
            // Stored limits are strings; Float.parseFloat throws NumberFormatException if either
            // one is not numeric.
            upperLimit = GlucoseStats2.formatGlucose(Float.parseFloat(scene.getAlarm().getUpper_l()), unitIsMmol);
            lowerLimit = GlucoseStats2.formatGlucose(Float.parseFloat(scene.getAlarm().getLower_l()), unitIsMmol);
            viewModel.time.set(TimeFormatter.formatTime(scene.getEffectiveStartTime(), decrypt(4, 9, 7969)));
            viewModel.repeatDays.set(TimeFormatter.formatTime(scene.getEffectiveEndTime(), decrypt(4, 9, 7969)));
            viewModel.hourValue.set(scene.getRetryNum() == null ? 0 : scene.getRetryNum());
            enableAlarmShock = scene.isEnableAlarmShock();
            // The stored ringtone may be blank, a numeric index or a name from voiceList; a blank
            // value falls back to the default index string.
            String voiceIndexStr = NullEmptyUtils.isBlank(scene.getRingtone()) ? decrypt(9, 10, 11599) : scene.getRingtone();
            // today is the current date in one pattern plus a separator. It is joined below with
            // the time-of-day part of each stored time, so both times are moved onto the current
            // day.
            String today = TimeFormatter.formatTime(System.currentTimeMillis(), decrypt(10, 20, 3901)) + decrypt(20, 21, 2901);
            String startTime = TimeFormatter.formatTime(scene.getEffectiveStartTime(), decrypt(21, 37, 958));
            String endTime = TimeFormatter.formatTime(scene.getEffectiveEndTime(), decrypt(21, 37, 958));
            String[] split1 = startTime.split(decrypt(20, 21, 2901));
            String[] split2 = endTime.split(decrypt(20, 21, 2901));
            // Index 1 is the part after the first separator; if the formatted time does not
            // contain the separator, split returns one element and this throws
            // ArrayIndexOutOfBoundsException.
            String startTime1 = split1[1];
            String endTime1 = split2[1];
            startTimeMillis = TimeFormatter.parseTime(today + startTime1, decrypt(21, 37, 958));
            endTimeMillis = TimeFormatter.parseTime(today + endTime1, decrypt(21, 37, 958));
            // A non-numeric ringtone is treated as a name and replaced by its position in
            // voiceList, so the value parsed below is always digits.
            if (!StringChecker.isNumeric(voiceIndexStr)) {
                boolean matched = false;
                for (int i = 0; i < voiceList.length; i++) {
                    if (voiceList[i].equals(voiceIndexStr)) {
                        voiceIndexStr = String.valueOf(i);
                        matched = true;
                        break;
                    }
                }
                // a ringtone that is not in the list falls back to the default value
                if (!matched) {
                    voiceIndexStr = decrypt(9, 10, 11599);
                }
            }
            // If the stored ringtone was numeric, it is used as the index as is; a value outside
            // voiceList makes the label lookup below throw.
            voiceIndex = Integer.parseInt(voiceIndexStr);
        }
        // Limits are shown through their float string form, so a value such as 10 appears as
        // "10.0".
        viewModel.content.set(upperLimit + "");
        viewModel.hourInput.set(lowerLimit + "");
        // The unit label follows unitIsMmol, and applyRangeInput appends it to the entered value
        // for its events.
        viewModel.minuteInput.set(unitIsMmol ? decrypt(37, 43, 11938) : decrypt(43, 48, 2186));
        viewModel.label.set(voiceList[voiceIndex]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VOICE && resultCode == RESULT_OK) {
            // Both extras default when absent (vibration off, index 0), and the chosen ringtone's
            // name goes to the label and to an analytics record.
            enableAlarmShock = data.getBooleanExtra(decrypt(174, 191, -31730), false);
            voiceIndex = data.getIntExtra(decrypt(191, 211, -29965), 0);
            viewModel.label.set(voiceList[voiceIndex]);
            String voiceParam = voiceList[voiceIndex];
            recordEvent(decrypt(211, 215, -24697), voiceParam);
        }
    }

    public final void saveScene() {
        String contentText = viewModel.title.get();
        String startTimeText = viewModel.time.get();
        String endTimeText = viewModel.repeatDays.get();
        // Event 25 is logged on every save tap, before any validation, so rejected saves are
        // recorded too.
        AnalyticsTracker.INSTANCE.logSecondaryEvent(25, new String[]{decrypt(48, 60, 10379), decrypt(60, 74, 3916), decrypt(74, 88, 6435)}, new String[]{AppState.getUserId(), viewModel.hourValue.get().toString(), NullEmptyUtils.isBlank(contentText) ? decrypt(88, 89, 5116) : contentText});
        // Checks run in order and the first failure shows a toast and stops: name, start time, end
        // time, equal times, then upper below lower. Equal upper and lower limits pass.
        if (NullEmptyUtils.isBlank(contentText)) {
            ToastUtils.showShort(getString(R.string.personalcenter_diy_reminder_name_not_empty));
            return;
        }
        if (NullEmptyUtils.isBlank(startTimeText)) {
            ToastUtils.showShort(getString(R.string.personalcenter_diy_start_time_name_not_empty));
            return;
        }
        if (NullEmptyUtils.isBlank(endTimeText)) {
            ToastUtils.showShort(getString(R.string.personalcenter_diy_end_time_name_not_empty));
            return;
        }
        // Equal times are only rejected when both are non-zero, which means both were loaded or
        // picked.
        if (startTimeMillis != 0 && endTimeMillis != 0 && startTimeMillis == endTimeMillis) {
            ToastUtils.showShort(getString(R.string.personalcenter_diy_start_time_and_end_time_name_cannot_be_the_same));
            return;
        }
        if (upperLimit < lowerLimit) {
            ToastUtils.showShort(getApplication().getString(R.string.personalcenter_alarm_upper_not_less_than));
            return;
        }
        boolean isHasDiyRepeat = false;
        String dateFormat = decrypt(89, 100, 5961);
        String plainFormat = decrypt(100, 111, 6412);
        String completeFormat = decrypt(111, 127, 6095);
        // The overlap check is skipped for read-only scenes and when no list of custom scenes was
        // passed in.
        if (NullEmptyUtils.isNotEmpty(diyList) && !readOnly) {
            // The loop starts at index 1, so the list's first entry is never compared against the
            // new times.
            for (int i = 1; i < diyList.size(); i++) {
                long start, end;
                AlarmScene as = diyList.get(i);
                long systemStartTime = as.getEffectiveStartTime();
                long systemEndTime = as.getEffectiveEndTime();
                if (clickPosition != -1 && as.getId().equals(scene.getId())) {
                    //Edit scene from itself, skip it
                    continue;
                }
                // When the picked start is later than the picked end, the end text is prefixed
                // with dateFormat instead of plainFormat; the same rule is used when storing the
                // times below, so the check and the saved values agree.
                if (startTimeMillis > endTimeMillis) {
                    start = TimeFormatter.parseTime(plainFormat + startTimeText, completeFormat);
                    end = TimeFormatter.parseTime(dateFormat + endTimeText, completeFormat);
                } else {
                    start = TimeFormatter.parseTime(plainFormat + startTimeText, completeFormat);
                    end = TimeFormatter.parseTime(plainFormat + endTimeText, completeFormat);
                }
                // Two ranges conflict if any endpoint of one lies within the other, with inclusive
                // bounds. So a new range ending exactly where an existing one starts counts as a
                // conflict.
                if ((start >= systemStartTime && start <= systemEndTime) || (end >= systemStartTime && end <= systemEndTime) || ((systemStartTime >= start && systemStartTime <= end)) || (systemEndTime >= start && systemEndTime <= end)) {
                    isHasDiyRepeat = true;
                    break;
                }
            }
        }
        if (isHasDiyRepeat) {
            ToastUtils.showShort(getString(R.string.personalcenter_diy_already_exists_same_diy));
            return;
        }

        scene.setSceneName(viewModel.title.get());
        // Editing reuses the scene's existing AlarmDTO so its other fields are kept; only a new
        // scene gets a fresh one.
        AlarmDTO dto = clickPosition == -1 ? new AlarmDTO() : scene.getAlarm();
        if (unitIsMmol) {
            dto.setUpper_l(upperLimit + "");
            dto.setLower_l(lowerLimit + "");
        } else {
            // Limits not in the mmol unit are divided by 18.016 before storing; the upper limit
            // uses float division and the lower limit double division, so their string forms can
            // differ in length.
            dto.setUpper_l(upperLimit / 18.016f + "");
            dto.setLower_l(lowerLimit / 18.016 + "");
        }
        scene.setAlarm(dto);
        if (startTimeMillis > endTimeMillis) {
            scene.setEffectiveStartTime(TimeFormatter.parseTime(plainFormat + startTimeText, completeFormat));
            scene.setEffectiveEndTime(TimeFormatter.parseTime(dateFormat + endTimeText, completeFormat));
        } else {
            scene.setEffectiveStartTime(TimeFormatter.parseTime(plainFormat + startTimeText, completeFormat));
            scene.setEffectiveEndTime(TimeFormatter.parseTime(plainFormat + endTimeText, completeFormat));
        }
        scene.setEnableAlarmShock(enableAlarmShock);
        scene.setRingtone(String.valueOf(voiceIndex));
        // hourValue must hold a value here, since setRetryNum's value is later turned to a string
        // with toString.
        scene.setRetryNum(viewModel.hourValue.get());

        // The request bean copies the scene's final fields, with the times as epoch-millisecond
        // strings. The view model saves it, and its saveResult observer then closes the screen.
        BsAlarmCScenesRequestBean bsAlarmCScenesRequestBean = new BsAlarmCScenesRequestBean();
        bsAlarmCScenesRequestBean.setEnableStatus(scene.isEnableStatus());
        bsAlarmCScenesRequestBean.setId(scene.getId());
        bsAlarmCScenesRequestBean.setLower(dto.getLower_l());
        bsAlarmCScenesRequestBean.setRetryNum(scene.getRetryNum().toString());
        bsAlarmCScenesRequestBean.setRingtone(scene.getRingtone());
        bsAlarmCScenesRequestBean.setSceneEndTime(String.valueOf(scene.getEffectiveEndTime()));
        bsAlarmCScenesRequestBean.setSceneName(scene.getSceneName());
        bsAlarmCScenesRequestBean.setSceneStartTime(String.valueOf(scene.getEffectiveStartTime()));
        bsAlarmCScenesRequestBean.setUpper(dto.getUpper_l());
        bsAlarmCScenesRequestBean.setEnableAlarmShock(scene.isEnableAlarmShock());
        viewModel.saveAlarmScene(bsAlarmCScenesRequestBean);
    }


    @Override
    public void onDateBound(Date date, View switchButton) {
        String dailyFormat = decrypt(127, 143, 8123);
        // Formatting the picked date with the daily pattern and parsing it back drops every field
        // that pattern leaves out, so stored millis only carry the parts the pattern keeps.
        long millis = TimeFormatter.parseTime(TimeFormatter.formatDate(date, dailyFormat), dailyFormat);
        // pickTarget 1 updates the start fields; any other value, in practice 2, updates the end
        // fields.
        if (pickTarget == 1) {
            this.startTimeMillis = millis;
            viewModel.time.set(TimeFormatter.formatDate(date, decrypt(143, 148, 9580)));
            recordEvent(decrypt(148, 152, 2798), TimeFormatter.formatDate(date, decrypt(143, 148, 9580)));
        } else {
            this.endTimeMillis = millis;
            viewModel.repeatDays.set(TimeFormatter.formatDate(date, decrypt(143, 148, 9580)));
            recordEvent(decrypt(152, 156, 1725), TimeFormatter.formatDate(date, decrypt(143, 148, 9580)));
        }
    }

    public final void showRepeatPicker(int defaultSelected) {
        // The activity is passed both as context and as the confirm listener, so the chosen number
        // returns through onConfirm.
        BsWarningIntervalNumPop bsWarningIntervalNumPop = new BsWarningIntervalNumPop(AddReminderActivity.this, AddReminderActivity.this, selectType, defaultSelected);
        new PopupBuilder.Builder(AddReminderActivity.this)
                .asCustom(bsWarningIntervalNumPop)
                .show();
    }

    public final void showValueInput(int eventTag) {
        BsValueInputPop bsValueInputPop = new BsValueInputPop(AddReminderActivity.this);
        bsValueInputPop.setListener(result -> applyRangeInput(eventTag, result));
        // The popup is shown on whatever activity is on top, while its result is still delivered
        // to this screen's applyRangeInput.
        new PopupBuilder.Builder(com.blankj.utilcode.util.ActivityUtils.getTopActivity())
                .asCustom(bsValueInputPop)
                .show();
    }

    private void applyRangeInput(int eventTag, String valueStr) {
        // Non-numeric input makes parseFloat throw NumberFormatException; nothing here catches it.
        float value = Float.parseFloat(valueStr);
        // The maximum is 25 converted to the current unit, and the minimum comes from getMinLimit.
        // A value out of range shows a toast and leaves the stored limit unchanged.
        float maxLimit = GlucoseStats2.formatGlucose(25f, unitIsMmol);
        float minLimit = getMinLimit();
        if (eventTag == 1) { //上限
            // The event is recorded before the range check, so rejected values are logged too.
            String param = valueStr + viewModel.minuteInput.get();
            recordEvent(decrypt(0, 2, 7167), param);
            // The upper limit is checked against the maximum first, then the minimum. The lower
            // branch checks in the reverse order, which only changes which toast appears for bad
            // input.
            if (value > maxLimit) {
                ToastUtils.showLong(getApplication().getString(R.string.common_bs_upper_limit_more_than, maxLimit + ""));
                return;
            }
            if (value < minLimit) {
                ToastUtils.showLong(getApplication().getString(R.string.common_bs_upper_limit_lower_than, minLimit + ""));
                return;
            }
            // Neither branch compares upper against lower; saveScene rejects that case on save.
            this.upperLimit = Float.parseFloat(valueStr);
            viewModel.content.set(valueStr);
        } else { //下限
            String param = valueStr + viewModel.minuteInput.get();
            recordEvent(decrypt(2, 4, 4268), param);
            if (value < minLimit) {
                ToastUtils.showLong(getApplication().getString(R.string.common_bs_lower_limit_lower_than, minLimit + ""));
                return;
            }
            if (value > maxLimit) {
                ToastUtils.showLong(getApplication().getString(R.string.common_bs_lower_limit_more_than, maxLimit + ""));
                return;
            }
            this.lowerLimit = Float.parseFloat(valueStr);
            viewModel.hourInput.set(valueStr);
        }
    }

    @Override
    public void onConfirm(int value) {
        // selectType 2 sets the repeat count and logs it; any other value, set to 3 by the click
        // handler, sets the abnormal duration without an event.
        if (selectType == 2) {
            viewModel.hourValue.set(value);
            recordEvent(decrypt(156, 162, 2057), value + "");
        } else {
            viewModel.minuteValue.set(value);
        }
    }

    public final void sendEvent(String param) {
        // Event 23 carries the user id and one parameter.
        AnalyticsTracker.INSTANCE.logSecondaryEvent(23, new String[]{decrypt(215, 227, 11560), decrypt(227, 243, 4642)}, new String[]{AppState.getUserId(), param});
    }

    public void recordEvent(String param1, String param2) {
        // Event 24 carries the user id and two parameters.
        AnalyticsTracker.INSTANCE.logSecondaryEvent(24, new String[]{decrypt(243, 255, 11704), decrypt(255, 271, 6341), decrypt(271, 284, 1541)}, new String[]{AppState.getUserId(), param1, param2});
    }

    /**
     * Static key table shared by the outer class's decrypt; every index pair used above refers to
     * a slice of this array.
     */
    private static short[] encodedStrings = {22005, -29265, 24231, -30980, 8041, 8041, 7963, 8012, 8012, 11647, 3908, 3908, 3908, 3908, 3856, 3952, 3952, 3856, 3929, 3929, 2933, 967, 967, 967, 967, 915, 1011, 1011, 915, 986, 986, 926, 1014, 1014, 900, 979, 979, 11983, 11983, 11981, 11982, 11917, 12014, 2279, 2285, 2213, 2286, 2246, 10474, 10491, 10491, 10438, 10468, 10479, 10478, 10471, 10452, 10493, 10474, 10489, 3902, 3881, 3900, 3881, 3885, 3896, 3864, 3877, 3873, 3881, 3859, 3898, 3885, 3902, 6481, 6470, 6478, 6474, 6477, 6471, 6509, 6466, 6478, 6470, 6524, 6485, 6466, 6481, 5073, 6011, 6009, 6011, 6011, 5988, 6009, 6008, 5988, 6009, 6011, 5993, 6462, 6460, 6462, 6462, 6433, 6460, 6461, 6433, 6460, 6461, 6444, 6070, 6070, 6070, 6070, 6114, 6018, 6018, 6114, 6059, 6059, 6127, 6023, 6023, 6133, 6050, 6050, 8130, 8130, 8130, 8130, 8086, 8182, 8182, 8086, 8159, 8159, 8091, 8179, 8179, 8065, 8150, 8150, 9508, 9508, 9558, 9473, 9473, 21998, 21285, 28440, -24806, 30830, 25058, 25419, -27831, -26172, 20740, 27609, -26213, 25384, 28025, 25280, 25297, 25297, 25324, 25294, 25285, 25284, 25293, 25342, 25303, 25280, 25299, -31620, -31637, -31645, -31641, -31648, -31638, -31637, -31620, -31663, -31624, -31641, -31636, -31620, -31633, -31622, -31647, -31620, -30079, -30058, -30050, -30054, -30051, -30057, -30058, -30079, -30036, -30075, -30052, -30054, -30064, -30058, -30036, -30054, -30051, -30057, -30058, -30069, -937, 3605, -1474, -16248, 11593, 11608, 11608, 11621, 11591, 11596, 11597, 11588, 11639, 11614, 11593, 11610, 4676, 4695, 4684, 4673, 4694, 4683, 4685, 4684, 4716, 4675, 4687, 4679, 4733, 4692, 4675, 4688, 11737, 11720, 11720, 11765, 11735, 11740, 11741, 11732, 11751, 11726, 11737, 11722, 6307, 6320, 6315, 6310, 6321, 6316, 6314, 6315, 6283, 6308, 6312, 6304, 6298, 6323, 6308, 6327, 1654, 1632, 1649, 1623, 1632, 1654, 1648, 1641, 1649, 1626, 1651, 1636, 1655};

    /**
     * Each result char is the short at fromIndex + idx XORed with xorKey; the string has toIndex -
     * fromIndex chars.
     */
    private static String decrypt(int fromIndex, int toIndex, int xorKey) {
        char[] decoded = new char[toIndex - fromIndex];
        for (int idx = 0; idx < toIndex - fromIndex; ++idx) {
            decoded[idx] = (char) (encodedStrings[fromIndex + idx] ^ xorKey);
        }
        return new String(decoded);
    }

}
