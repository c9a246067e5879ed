/*
 * Screen for creating or editing one sleep record. With no routed record it starts the sleep time
 * at now; otherwise it copies the record's scene, start and get-up times into the view model. Taps
 * on the start, get-up and scene fields open date pickers or a wheel, and the shared pickMode
 * field tells onDateBound which time a chosen date sets before the duration is recomputed. A
 * title-bar action, shown only for existing records, asks for confirmation and then deletes
 * through the view model. Lifecycle callbacks forward to a ViewState helper created in init.
 */
package ru.lanrivo.bsmonitoring.activity;

import android.view.View;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.SleepRecordViewModel;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;
import ru.lanrivo.common.view.popup.CommonCancelConfirmPop;
import ru.lanrivo.common.view.popup.CustomWheelSelectPopup;

import unnamed.AnalyticsTracker;
import unnamed.BR;
import unnamed.DateBinder;
import unnamed.DateUtils2;
import unnamed.IntCallback;
import unnamed.NullEmptyUtils;
import unnamed.PopupBuilder;
import unnamed.PopupCallbackDefaults;
import unnamed.Router;
import unnamed.SleepRecordBinding;
import unnamed.TimeFormatter;
import unnamed.ViewState;

@Route(path = "/bsm/sleep/record")
public class SleepRecordActivity extends BaseActivity<SleepRecordBinding, SleepRecordViewModel> implements View.OnClickListener, DateBinder {

    /**
     * Set by the router inject call in init; null means a new record, which hides the delete
     * action and starts from the current time.
     */
    @Autowired(name = "punch_detail")
    public LifeEventEntity.RecordsDTO record;

    public boolean[] enabledFlags;
    /**
     * Created only in init, so onResume, onPause and onDestroy rely on init having run first.
     */
    public ViewState lifecycleHelper;

    /**
     * Loaded in populateFromRecord; a scene type is used directly as an index into this list, and
     * the wheel returns indexes into it.
     */
    public List<String> sceneNames;

    // Date mode: 1 = start, 2 = end
    public int pickMode = 1;

    private static short[] encryptedStrings = {19448, 30118, 28413, 28348, 23387, 30895, 26162, 26227, 14305, 14240, 3628, 3628, 3628, 3628, 3704, 3608, 3608, 3704, 3633, 3633, 3701, 3613, 3613, 3695, 3640, 3640, -4488, -4551};

    private static String decrypt(int from, int to, int key) { char[] b = new char[to - from]; for (int i = 0; i < to - from; i++) { b[i] = (char)(encryptedStrings[from + i] ^ key); } return new String(b); }

    @Override
    public int getLayoutId() {
        return R.layout.bsmonitoring_activity_sleep_record;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
    }

    @Override
    public void init() {
        super.init();
        // Injection must come before anything reads record, so isNew, the view model and the title
        // bar all see the routed value.
        Router.getInstance().inject(this);

        boolean isNew = record == null;

        // Hands the possibly null record to the view model; deletion later passes the activity's
        // own record field instead.
        viewModel.selectedRecord.d(record);

        initTitleBar();
        populateFromRecord();

        binding.textScore.setOnClickListener(this::onClick);
        binding.textStart.setOnClickListener(this::onClick);
        binding.textDuration.setOnClickListener(this::onClick);

        // Must be set before any date field is tapped, because onClick passes it to both pickers.
        enabledFlags = new boolean[]{false, true, true, true, true, false};

        AnalyticsTracker.INSTANCE.trackAction(decrypt(8, 10, 16512), isNew);

        lifecycleHelper = new ViewState();
        lifecycleHelper.set(isNew, decrypt(8, 10, 16512));
    }

    public final void initTitleBar() {
        View rightView = binding.titleBar.getRightCustomView();
        // Delete is offered only for an existing record.
        rightView.setVisibility(record == null ? View.GONE : View.VISIBLE);
        rightView.setOnClickListener(new View.OnClickListener() {

            private static short[] encryptedStrings = {-3663, -3600, -10257, 5035};

            private static String decrypt(int from, int to, int key) { char[] b = new char[to - from]; for (int i = 0; i < to - from; i++) { b[i] = (char)(encryptedStrings[from + i] ^ key); } return new String(b); }

            @Override
            public void onClick(View v) {
                AnalyticsTracker.INSTANCE.trackSignIn(record == null, decrypt(0, 2, -31024), decrypt(2, 4, -31281));
                // Only confirm acts here; cancel, onChecked and close delegate to
                // PopupCallbackDefaults.
                CommonCancelConfirmPop.CancelConfirmListener listener = new CommonCancelConfirmPop.CancelConfirmListener() {
                    @Override
                    public void confirm() {
                        ((SleepRecordViewModel) SleepRecordActivity.getViewModelForDelete(SleepRecordActivity.this)).deleteRecord(SleepRecordActivity.this.record);
                    }

                    @Override
                    public void cancel() {
                        PopupCallbackDefaults.cancel(this);
                    }

                    @Override
                    public void onChecked() {
                        PopupCallbackDefaults.onChecked(this);
                    }

                    @Override
                    public void close() {
                        PopupCallbackDefaults.close(this);
                    }
                };

                CommonCancelConfirmPop.CancelConfirmBuilder b = new CommonCancelConfirmPop.CancelConfirmBuilder(SleepRecordActivity.this)
                       .setShowCloseIcon(true)
                       .setTitle(getString(R.string.bsmonitoring_punch_delete))
                       .setContent(getString(R.string.bsmonitoring_punch_delete_tip))
                       .setCancelText(getString(R.string.common_cancel))
                       .setConfirmText(getString(R.string.common_confirm))
                       .setCancelBgRes(R.drawable.bg_radius22_00d5b8_stroke)
                       .setConfirmBgRes(R.drawable.bg_radius22_color_primary)
                       .setCancelTextColor(R.color.common_eco_primary_color)
                       .setConfirmTextColor(R.color.white)
                       .setListener(listener);
                new PopupBuilder.Builder(SleepRecordActivity.this)
                        .asCustom(b.build())
                       .show();
            }
        });
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View v, int position, String title) {
                // Only position 2 closes the screen; other title-bar positions are ignored here.
                if (position == 2) {
                    finish();
                }
            }
        });
    }

    public final void populateFromRecord() {
        sceneNames = Arrays.asList(getResources().getStringArray(R.array.common_punch_Scenes));

        if (record != null) {
            Integer sceneType = record.getSceneType();
            // A missing scene type falls back to 8, so with fewer than nine scene names no name
            // text is set.
            if (sceneType == null) sceneType = 8;

            viewModel.sceneType.d(sceneType);
            // Derive scene name from index
            for (int i = 0; i < sceneNames.size(); i++) {
                // Acts as a bounds-checked lookup, for example sceneType 3 with ten names picks
                // item 3, while 12 leaves the text unchanged.
                if (sceneType == i) {
                    viewModel.recordDateText.d(sceneNames.get(i));
                    break;
                }
            }

            viewModel.sleepStartTime = record.getActionStartTime();
            long endTimeMs = record.getActionEndTime();
            // Zero means no get-up time, so the view model's get-up fields keep their defaults.
            if (endTimeMs != 0) {
                viewModel.getUpTime = endTimeMs;
                viewModel.getUpTimeText.d(TimeFormatter.formatMillis(endTimeMs, decrypt(10, 26, 3669)));
            }
        } else {
            // New records start at now and get no get-up time.
            viewModel.sleepStartTime = System.currentTimeMillis();
        }
        // Runs on both branches so the date texts match the start time chosen above.
        viewModel.updateDateTexts();
    }

    public final void showSceneWheel(List<String> items, String currentValue) {
        CustomWheelSelectPopup wheel = new CustomWheelSelectPopup(this, items, new IntCallback() {
            // Stores both the index and its label, keeping sceneType and the shown name paired as
            // populateFromRecord does.
            @Override
            public void onValue(int selectedIndex) {
                ((SleepRecordViewModel) SleepRecordActivity.getViewModelForScene(SleepRecordActivity.this)).sceneType.d(selectedIndex);
                ((SleepRecordViewModel) SleepRecordActivity.getViewModelForSceneSelect(SleepRecordActivity.this)).recordDateText.d(items.get(selectedIndex));
            }
        });
        // Preselects the entry equal to currentValue; an empty or unmatched value keeps index 0,
        // while a value equal to items[2] selects 2.
        int defaultIndex = 0;
        for (int i = 0; i < items.size(); i++) {
            if (NullEmptyUtils.isNotEmpty(currentValue) && currentValue.equals(items.get(i))) {
                defaultIndex = i;
                break;
            }
        }
        wheel.setSelectItem(defaultIndex);

        new PopupBuilder.Builder(this).asCustom(wheel).show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // pickMode is set before the picker opens because onDateBound reads it to decide which
        // time the date updates.
        if (id == R.id.tv_sleep_time) {
            pickMode = 1;
            DateUtils2.showPickerWithCancel(this, enabledFlags, this::onDateBound, view -> validateRecord(view));
            AnalyticsTracker.INSTANCE.trackSearch(record == null, decrypt(26, 28, -26343));
        } else if (id == R.id.tv_get_up_time) {
            pickMode = 2;
            // The get-up picker has no cancel callback, unlike the start picker.
            DateUtils2.showTodayPicker(this, enabledFlags, this::onDateBound);
        } else if (id == R.id.tv_scenes_name) {
            // Passes the shown scene name so the wheel opens on it.
            showSceneWheel(sceneNames, viewModel.recordDateText.c());
        }
    }

    private void validateRecord(View view) {
        boolean isNew = record == null;
        AnalyticsTracker.INSTANCE.trackShare(isNew, decrypt(0, 2, 6190), decrypt(2, 4, 6556));
    }

    @Override
    public void onDateBound(Date date, View view) {
        try {
            if (pickMode == 1)
                AnalyticsTracker.INSTANCE.trackShare(record == null, decrypt(4, 6, 9013), decrypt(6, 8, 4435));

            // Only a future start time is rejected, and returning here leaves both times
            // unchanged; get-up dates are not checked.
            if (pickMode == 1 && date.getTime() > System.currentTimeMillis()) {
                ToastUtils.showShort(getString(R.string.bsmonitoring_cannot_be_greater_than_the_current_time));
                return;
            }

            if (pickMode == 1) {
                viewModel.setSleepStartTime(date);
            } else {
                viewModel.setGetUpTime(date);
            }

            // Compute duration
            if (viewModel.sleepStartTime != 0 && viewModel.getUpTime != 0 && viewModel.getUpTime > viewModel.sleepStartTime) {
                // Runs only when both times are set and get-up is later; for example, start 22:00
                // and get-up 06:30 the next day is 30,600,000 ms, which is 510 units of 60000 ms.
                // Otherwise the previous duration text stays.
                long minutes = TimeFormatter.getTimeSpan(viewModel.getUpTime, viewModel.sleepStartTime, 60000);
                viewModel.sleepDurationText.d(String.valueOf(minutes));
            }

        } catch (Exception e) {
            // Any exception from the date handling is shown as a toast instead of propagating.
            ToastUtils.showShort(e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleHelper.onAttach();
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleHelper.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleHelper.onRelease();
    }

    /**
     * Static accessors let the anonymous listeners reach viewModel; each returns the same
     * instance, which callers cast to SleepRecordViewModel.
     */
    public static BaseViewModel getViewModelForDelete(SleepRecordActivity x) { return x.viewModel; }
    public static BaseViewModel getViewModelForScene(SleepRecordActivity x) { return x.viewModel; }
    public static BaseViewModel getViewModelForSceneSelect(SleepRecordActivity x) { return x.viewModel; }
}
