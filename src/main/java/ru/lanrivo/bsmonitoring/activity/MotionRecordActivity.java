/*
 * Runs a screen that creates or edits one motion record; a null punchDetail means a new record.
 * init injects punchDetail, sets up the title bar, and fills the picker lists and view-model
 * fields from the stored record. Clicks open date and wheel pickers, whose callbacks onDateBound
 * and onValue write back into the view model. inputListener derives frequency and pace from
 * distance, count and the chosen time span. Save and delete go through the view model. A record
 * with sourceType 1 is read-only.
 */
package ru.lanrivo.bsmonitoring.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.MotionRecordViewModel;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;
import ru.lanrivo.common.view.popup.CommonCancelConfirmPop;
import ru.lanrivo.common.view.popup.CustomWheelSelectPopup;

import unnamed.BR;
import unnamed.DateBinder;
import unnamed.DateUtils2;
import unnamed.AnalyticsTracker;
import unnamed.DecimalMath;
import unnamed.IntCallback;
import unnamed.MotionRecordBinding;
import unnamed.NullEmptyUtils;
import unnamed.PopupBuilder;
import unnamed.Router;
import unnamed.TimeFormatter;
import unnamed.ViewState;

@Route(path = "/bsm/motion/record")
public class MotionRecordActivity extends BaseActivity<MotionRecordBinding, MotionRecordViewModel>
        implements View.OnClickListener, DateBinder, IntCallback {

    /**
     * Shared character table for decode. Each call site reads its own slice, and the slice from 31
     * to 47 and the slice from 8 to 24 serve as date patterns.
     */
    private static short[] encoded = {18837, 30667, -27092, 19284, 25084, 16904, -30295, 21713, 1079, 1079, 1079, 1079,
            1123, 1027, 1027, 1123, 1066, 1066, 1134, 1030, 1030, 1140, 1059, 1059, -63, 8889, 1967, -9513, -15170, -734,
            6189, 1294, 1294, 1294, 1294, 1370, 1338, 1338, 1370, 1299, 1299, 1367, 1343, 1343, 1357, 1306, 1306};

    public ViewState currentState;
    /**
     * 1 while the begin-time picker is open and 2 for the end-time picker; onDateBound reads it to
     * decide which field to set.
     */
    public int timeSelectionType = 1;
    /**
     * Copied from the stored record's data source. The value 1 locks the input fields and the
     * motion-type picker.
     */
    public int sourceType = 0;
    public List<String> motionTypes = new ArrayList<>();
    /**
     * 1 means the wheel shows motionTypes and 2 means sceneNames; onValue uses it to route the
     * picked index.
     */
    public int selectionType = 1;
    public List<String> sceneNames;
    /**
     * Set by the injector during init; it stays null when a new record is being made.
     */
    @Autowired(name = "punch_detail")
    public LifeEventEntity.RecordsDTO punchDetail;

    /**
     * Attached to the distance and stroke fields by bindInputWatchers, and fires on every text
     * change in either one.
     */
    public TextWatcher inputListener = new TextWatcher() {
        private static short[] encoded = {-31650};

        // Decodes an XOR-obfuscated string from this class's table.
        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encoded[start + index] ^ key);
            }
            return new String(chars);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            String distance = viewModel.displacement.get();
            String count = viewModel.motionCount.get();

            // Milliseconds to minutes: an end - start of 600000 gives 10.0.
            double durationMinutes = (viewModel.endTime - viewModel.startTime) / 60000.0F;

            // An empty field, a zero value, a non-positive duration or a field that is not yet a
            // number (a lone ".") stops here. This keeps both divisions below from dividing by
            // zero, and the derived fields keep their previous values.
            try {
                if(NullEmptyUtils.isEmpty7(distance) || NullEmptyUtils.isEmpty7(count)
                        || durationMinutes <= 0 || Double.parseDouble(distance) == 0
                        || Double.parseDouble(count) == 0){
                    return;
                }
            } catch (NumberFormatException e) {
                return;
            }

            // Strokes per minute, divided at scale 1: 200 strokes over 10 minutes gives 20.0.
            double frequency = DecimalMath.divideScaled(Double.parseDouble(count), durationMinutes, 1);
            // Distance per stroke times strokes per minute. With 2000 and 200, that is 10 × 20.0 =
            // 200 per minute.
            double speed = (Double.parseDouble(distance) / Double.parseDouble(count)) * frequency;

            // The scaled frequency can still come out as 0 for a very small count, and this return
            // keeps the next division from dividing by zero.
            if(speed == 0){
                return;
            }

            // Time needed for 500 distance units, shown as two padded parts.
            double paceSeconds = DecimalMath.divideScaled(500, speed, 1);

            viewModel.frequency.set(String.valueOf(frequency));

            // The whole part is minutes and the fraction becomes seconds: a pace of 2.5 gives 2
            // and 30.
            int minutes = (int) paceSeconds;
            int seconds = (int) ((paceSeconds - minutes) * 60);

            // Each part goes through padNumber, with a one-character separator from the table
            // between them.
            viewModel.rowingFrequency.set(
                    padNumber(minutes) + decode(0, 1, -31644) + padNumber(seconds));
        }
    };

    // Decodes an XOR-obfuscated string from the class's table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bsmonitoring_activity_motion_record;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void init() {
        super.init();
        // This must run before initTitleBar and initMotionTypes, because both of them read
        // punchDetail.
        Router.getInstance().inject(this);
        initTitleBar();
        initMotionTypes();

        binding.rootLayout.setOnClickListener(this);
        binding.tvBeginTime.setOnClickListener(this);
        binding.tvMotionType.setOnClickListener(this);
        binding.tvFinish.setOnClickListener(this);
        binding.tvScenes.setOnClickListener(this);
        binding.tvEndTime.setOnClickListener(this);

        AnalyticsTracker.INSTANCE.trackAction(decode(24, 26, 28689), punchDetail == null);

        // The lifecycle hooks below depend on this object, so init must finish before they run.
        currentState = new ViewState();
        currentState.set(punchDetail == null, decode(24, 26, 28689));
    }

    public final void initTitleBar() {
        View rightCustomView = binding.titleBar.getRightCustomView();
        // The delete action shows only when editing an existing record.
        rightCustomView.setVisibility(punchDetail == null ? View.GONE : View.VISIBLE);
        rightCustomView.setOnClickListener(new View.OnClickListener() {
            private static short[] encoded = {-130, -193, -5248, 12228};

            // Decodes an XOR-obfuscated string from this class's table.
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View v) {
                AnalyticsTracker.INSTANCE.trackSignIn(punchDetail == null, decode(0, 2, -30689), decode(2, 4, -18016));

                CommonCancelConfirmPop deletePop = new CommonCancelConfirmPop
                        .CancelConfirmBuilder(MotionRecordActivity.this)
                        .setShowCloseIcon(true)
                        .setTitle(getString(R.string.bsmonitoring_punch_delete))
                        .setContent(getString(R.string.bsmonitoring_punch_delete_tip))
                        .setCancelText(getString(R.string.common_cancel))
                        .setConfirmText(getString(R.string.common_confirm))
                        .setCancelBgRes(R.drawable.bg_radius22_00d5b8_stroke)
                        .setConfirmBgRes(R.drawable.bg_radius22_color_primary)
                        .setCancelTextColor(R.color.common_eco_primary_color)
                        .setConfirmTextColor(R.color.white)
                        .setListener(new CommonCancelConfirmPop.CancelConfirmListener() {
                            @Override
                            public void confirm() {
                                // Runs only after the user confirms in the dialog, and passes the
                                // existing record to the view model.
                                viewModel.deleteRecord(punchDetail);
                            }
                        }).build();

                new PopupBuilder.Builder(MotionRecordActivity.this).asCustom(deletePop).show();
            }
        });

        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View view, int actionType, String actionUrl) {
                // Action type 2 closes the screen; any other action is ignored.
                if(actionType == 2){
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_begin_time) {
            timeSelectionType = 1;
            // The begin picker also takes a cancel callback, which only logs the event.
            DateUtils2.showPickerWithCancel(this, new boolean[]{false, true, true, true, true, false}, this::onDateBound, view -> logBeginTimeClick(view));
            AnalyticsTracker.INSTANCE.trackSearch(punchDetail == null, decode(26, 28, -30593));
        } else if (id == R.id.tv_end_time) {
            timeSelectionType = 2;
            DateUtils2.showTodayPicker(this, new boolean[]{false, true, true, true, true, false}, this::onDateBound);
        } else if (id == R.id.tv_motion_type) {
            // Stored records with source 1 cannot change their motion type.
            if (sourceType == 1) return;
            selectionType = 1;
            showWheelPicker(motionTypes);
        } else if (id == R.id.tv_scenes_name) {
            selectionType = 2;
            showWheelPicker(sceneNames);
        } else if (id == R.id.tv_finish) {
            AnalyticsTracker.INSTANCE.trackSignIn(punchDetail == null, decode(26, 28, -30593), decode(28, 30, -24782));
            // punchDetail is null for a new record, which lets saveRecord tell a create from an
            // update.
            viewModel.saveRecord(this, punchDetail, sourceType);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These hooks forward to currentState, which is never null once init has run.
        currentState.onAttach();
    }

    @Override
    public void onPause() {
        super.onPause();
        currentState.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        currentState.onRelease();
    }

    public final String padNumber(int num) {
        // Any value below 10, negatives included, gets one table character put in front, so 5 gets
        // the prefix while 12 prints as "12".
        return num < 10 ? decode(30, 31, 6173) + num : String.valueOf(num);
    }

    public final void initMotionTypes() {
        motionTypes.add(getString(R.string.bsmonitoring_jogging));
        motionTypes.add(getString(R.string.bsmonitoring_walk_quickly));
        motionTypes.add(getString(R.string.bsmonitoring_swim));
        motionTypes.add(getString(R.string.bsmonitoring_walk));
        motionTypes.add(getString(R.string.bsmonitoring_taichi));
        motionTypes.add(getString(R.string.bsmonitoring_other));

        // Arrays.asList gives a fixed-size list. A position in it is the scene type stored on
        // records.
        sceneNames = Arrays.asList(getResources().getStringArray(R.array.common_punch_Scenes));

        if (punchDetail != null) {
            Integer scene = punchDetail.getSceneType();
            if (scene == null) {
                // A record without a scene type uses 8.
                scene = 8;
            }
            viewModel.sceneType.set(scene);

            // Picks the name at the scene's index. If the scene is out of range, eventDetail is
            // left unchanged and nothing throws.
            for (int i = 0; i < sceneNames.size(); i++) {
                if (scene.intValue() == i) {
                    viewModel.eventDetail.set(sceneNames.get(i));
                    break;
                }
            }

            viewModel.startTime = punchDetail.getActionStartTime();
            viewModel.endTime = punchDetail.getActionEndTime();
            viewModel.beginTimeText.set(TimeFormatter.formatTime(viewModel.startTime, decode(31, 47, 1399)));
            // An end time of 0 means it was never set, so its text is left empty.
            if (viewModel.endTime != 0) {
                viewModel.endTimeText.set(TimeFormatter.formatTime(viewModel.endTime, decode(31, 47, 1399)));
            }

            LifeEventEntity.RecordsDTO.ActionDataDTO actionData = punchDetail.getActionData();

            if (actionData != null) {
                String eventType = actionData.getEventType();
                String eventConsume = actionData.getEventConsume();
                String displacement = actionData.getDisplacement();
                String motionCount = actionData.getMotionCount();
                String frequency = actionData.getFrequency();
                String rowingMachineFrequency = actionData.getRowingMachineFrequency();
                int dataSource = actionData.getActionDataSource();

                // Only non-empty stored values overwrite the view-model fields; empty ones keep
                // their defaults.
                if (NullEmptyUtils.isNotEmpty(eventType)) viewModel.eventType.set(eventType);
                if (NullEmptyUtils.isNotEmpty(eventConsume)) viewModel.eventConsume.set(eventConsume);
                if (NullEmptyUtils.isNotEmpty(displacement)) viewModel.displacement.set(displacement);
                if (NullEmptyUtils.isNotEmpty(motionCount)) viewModel.motionCount.set(motionCount);
                if (NullEmptyUtils.isNotEmpty(frequency)) viewModel.frequency.set(frequency);
                if (NullEmptyUtils.isNotEmpty(rowingMachineFrequency)) viewModel.rowingFrequency.set(rowingMachineFrequency);

                // When actionData is null, sourceType stays 0 and the record remains editable.
                sourceType = dataSource;
                viewModel.loading.setValue(sourceType == 1);
            }
        } else {
            viewModel.startRecording();
        }

        if (sourceType == 1) {
            disableInputFields();
        } else {
            boolean isRowingMachine = false;
            String eventType = viewModel.eventType.get();

            // The loading flag is true only for the rowing-machine type, and this replaces any
            // value set above.
            if (NullEmptyUtils.isNotEmpty(eventType) && eventType.equals(getString(R.string.common_rowing_machine))) {
                isRowingMachine = true;
            }

            viewModel.loading.setValue(isRowingMachine);
            // The watcher is added on the strokes view's queue after 500 ms, so it only runs for
            // text changes that come after that point.
            binding.tvStrokes.postDelayed(() -> bindInputWatchers(), 500);
        }
    }

    private void bindInputWatchers() {
        binding.tvStrokeDistance.addTextChangedListener(inputListener);
        binding.tvStrokes.addTextChangedListener(inputListener);
    }

    public final void disableInputFields() {
        // Marks the record as saved and makes the calorie, distance and stroke fields
        // non-focusable, so they cannot be edited.
        viewModel.saved.set(true);
        binding.tvCalories.setFocusable(false);
        binding.tvCalories.setFocusableInTouchMode(false);
        binding.tvStrokeDistance.setFocusable(false);
        binding.tvStrokeDistance.setFocusableInTouchMode(false);
        binding.tvStrokes.setFocusable(false);
        binding.tvStrokes.setFocusableInTouchMode(false);
    }

    @Override
    public void onValue(int index) {
        if (selectionType == 1) {
            // A new motion type clears every measured field, since the earlier values were for the
            // previous type.
            viewModel.eventType.set(motionTypes.get(index));
            viewModel.eventConsume.set("");
            viewModel.displacement.set("");
            viewModel.motionCount.set("");
            viewModel.frequency.set("");
            viewModel.rowingFrequency.set("");
        } else {
            // The picked index is stored as the scene type, which matches the lookup in
            // initMotionTypes.
            viewModel.sceneType.set(index);
            viewModel.eventDetail.set(sceneNames.get(index));
        }
    }

    public final void showWheelPicker(List<String> items) {
        // The picker reports the chosen index to onValue. selectionType must be set before this
        // call, because it decides which list the index refers to.
        CustomWheelSelectPopup picker = new CustomWheelSelectPopup(this, items, this::onValue);
        new PopupBuilder.Builder(this).asCustom(picker).show();
    }

    @Override
    public void onDateBound(Date date, View view) {
        try {
            if (timeSelectionType == 1) {
                AnalyticsTracker.INSTANCE.trackShare(punchDetail == null, decode(4, 6, 6546), decode(6, 8, 1657));
            }

            // Only the begin time is rejected when it lies in the future, and the method returns
            // without changing anything.
            if (timeSelectionType == 1 && date.getTime() > System.currentTimeMillis()) {
                ToastUtils.showShort(getString(R.string.bsmonitoring_cannot_be_greater_than_the_current_time));
                return;
            }

            SimpleDateFormat sdf = new SimpleDateFormat(decode(8, 24, 1102));
            String formattedDate = sdf.format(date);

            if (timeSelectionType == 1) {
                // The begin time is formatted and then parsed again, so startTime keeps only what
                // the pattern shows. The end time keeps the raw milliseconds of the Date.
                viewModel.startTime = sdf.parse(formattedDate).getTime();
                viewModel.beginTimeText.set(formattedDate);
            } else {
                long endTime = date.getTime();
                // An end time before startTime shows a toast and leaves the old end time in place.
                if (endTime - viewModel.startTime < 0) {
                    ToastUtils.showShort(getApplication().getString(R.string.bsmonitoring_end_time_cannot_be_less_than_begin_time));
                } else {
                    viewModel.endTime = endTime;
                    viewModel.endTimeText.set(formattedDate);
                }
            }

            // The span is recomputed only when both times are set and in order, with 60000 passed
            // as the unit, which is the number of milliseconds in a minute.
            if (viewModel.startTime != 0 && viewModel.endTime != 0 && viewModel.endTime >= viewModel.startTime) {
                long duration = TimeFormatter.getTimeSpan(viewModel.endTime, viewModel.startTime, 60000);
                viewModel.countText.set(String.valueOf(duration));
            }
        } catch (Exception e) {
            // Parse failures leave the current selection unchanged.
        }
    }

    private void logBeginTimeClick(View view) {
        // Runs when the begin-time picker is cancelled, and only records an analytics event.
        AnalyticsTracker.INSTANCE.trackShare(punchDetail == null, decode(0, 2, 6723), decode(2, 4, 6652));
    }
}
