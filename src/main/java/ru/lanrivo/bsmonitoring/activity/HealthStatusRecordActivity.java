/*
 * Form for creating or editing a health status record. The user picks a mood from a radio group, a
 * time from a date picker and a scene from a wheel, then saves through the view model. Whether a
 * record arrived in punchDetail through routing decides the mode. With a record, the form is
 * prefilled from it and a delete action appears in the title bar. Without one, the form defaults
 * to the first mood and the current time. Most taps also send analytics events tagged with whether
 * the screen is creating a new record.
 */
package ru.lanrivo.bsmonitoring.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.HealthStatusRecordViewModel;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;
import ru.lanrivo.common.view.popup.CommonCancelConfirmPop;
import ru.lanrivo.common.view.popup.CustomWheelSelectPopup;

import unnamed.AnalyticsTracker;
import unnamed.BR;
import unnamed.BsmonitoringHealthStatusRecordBinding;
import unnamed.DateBinder;
import unnamed.DateUtils2;
import unnamed.IntCallback;
import unnamed.NullEmptyUtils;
import unnamed.PopupBuilder;
import unnamed.Router;
import unnamed.ViewState;

@Route(path = "/bsm/health/status/record")
public class HealthStatusRecordActivity extends BaseActivity<BsmonitoringHealthStatusRecordBinding, HealthStatusRecordViewModel> {
    private static short[] $ = {-741, 15587, 262, 8709};

    /**
     * Set by the router injector inside init; null means a new record is being created, and
     * several branches below depend on that.
     */
    @Autowired(name = "punch_detail")
    public LifeEventEntity.RecordsDTO punchDetail;
    /**
     * Scene labels loaded in initFormValues. A scene type is used directly as an index into this
     * list.
     */
    public List<String> sceneNames;
    /**
     * Created at the end of init with the same create-or-edit flag and key used for the screen's
     * analytics action.
     */
    public ViewState tracker;

    // Decodes an XOR-obfuscated string from the table above.
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bsmonitoring_health_status_record;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void init() {
        super.init();
        // Injection has to run before initTitleBar and initFormValues, because both branch on
        // punchDetail.
        Router.getInstance().inject(this);
        initTitleBar();

        binding.rgHealthStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
               // Maps the checked button to its localized label and stores it as todayStatus in
               // the view model. Ids not listed here leave todayStatus unchanged.
               if (checkedId== R.id.rb_happy){
                   viewModel.todayStatus = getString(R.string.bsmonitoring_health_status_happy);
               } else if (checkedId== R.id.rb_angry){
                   viewModel.todayStatus = getString(R.string.bsmonitoring_health_status_angry);
               }  else if (checkedId== R.id.rb_sickness){
                   viewModel.todayStatus = getString(R.string.bsmonitoring_health_status_sickness);
               } else if (checkedId== R.id.rb_tired){
                   viewModel.todayStatus = getString(R.string.bsmonitoring_health_status_tired);
               } else if (checkedId== R.id.rb_sad){
                   viewModel.todayStatus = getString(R.string.bsmonitoring_health_status_sad);
               }
            }
        });
        // Runs after the radio listener is registered, so checking a button while prefilling also
        // writes todayStatus into the view model.
        initFormValues();
        binding.tvTime.setOnClickListener(new View.OnClickListener() {
            private static short[] $ = {20561, 28175, -31443, 17621, 31024, 23091, 4788, -11444, -4439, -12886};

            private static String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) ($[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View v) {
                boolean[] type = {false, true, true, true, true, false};
                DateUtils2.showPickerWithCancel(HealthStatusRecordActivity.this, type, new DateBinder() {
                    private static short[] $ = {27234, 18838, -20851, 28533, 21136, 29075};

                    private static String $(int start, int end, int key) {
                        char[] chars = new char[end - start];
                        for (int index = 0; index < end - start; index++) {
                            chars[index] = (char) ($[start + index] ^ key);
                        }
                        return new String(chars);
                    }

                    @Override
                    public void onDateBound(Date date, View v) {
                        // Sent on every picked date before validation, so times that are then
                        // rejected are reported as well.
                        AnalyticsTracker.INSTANCE.trackShare(punchDetail == null, $(0, 2, 4620), $(2, 6, 8230));
                        // A time later than now is rejected with a toast and not stored. For
                        // example, picking tomorrow keeps the previously set record time.
                        if (date.getTime() > System.currentTimeMillis()) {
                            ToastUtils.showShort(getString(R.string.bsmonitoring_cannot_be_greater_than_the_current_time));
                            return;
                        }
                        viewModel.setRecordTime(date.getTime());
                    }
                }, view -> onPickerCancel(view));
                // Sent when the picker is opened, independently of whether a date is later chosen
                // or the picker is cancelled.
                AnalyticsTracker.INSTANCE.trackSearch(punchDetail == null, $(6, 10, -25569));
            }

            // Cancelling the picker only sends an analytics event; the stored record time is
            // untouched.
            private void onPickerCancel(View v) {
                AnalyticsTracker.INSTANCE.trackShare(punchDetail == null, $(0, 2, 903), $(2, 6, 2950));
            }
        });

        binding.tvScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the wheel preselected on the scene label currently held in
                // eventDetailLive.
                showSceneWheel(sceneNames, viewModel.eventDetailLive.get());
            }
        });
        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            private static short[] $ = {720, -15576, -307, -8754, -15224, -748};

            private static String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) ($[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View v) {
                // Reports the tap, then hands the activity and punchDetail to saveRecord;
                // punchDetail is null when a new record is being created.
                AnalyticsTracker.INSTANCE.trackSignIn(punchDetail == null, $(0, 4, -29573), $(4, 6, -24828));
                viewModel.saveRecord(HealthStatusRecordActivity.this, punchDetail);
            }
        });
        // Screen-level analytics action, tagged with whether this is a new record.
        AnalyticsTracker.INSTANCE.trackAction($(0, 4, 29616), punchDetail == null);

        tracker = new ViewState();
        tracker.set(punchDetail == null, $(0, 4, 29616));
    }

    public final void initTitleBar() {
        View rightCustomView = binding.titleBar.getRightCustomView();
        // The delete action is shown only when editing an existing record; a new record has
        // nothing to delete.
        rightCustomView.setVisibility(punchDetail == null ? View.GONE : View.VISIBLE);
        rightCustomView.setOnClickListener(new View.OnClickListener() {
            private static short[] $ = {4150, -11826, -5077, -12504, -4706, 10714};

            private static String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) ($[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View v) {
                AnalyticsTracker.INSTANCE.trackSignIn(punchDetail == null, $(0, 4, -24931), $(4, 6, -16450));
                // Only the confirm button triggers deletion; cancel or close just dismiss the
                // popup.
                CommonCancelConfirmPop cancelConfirmPop = new CommonCancelConfirmPop.CancelConfirmBuilder(HealthStatusRecordActivity.this)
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
                                // Deletes the record that was passed in through routing; this path
                                // exists only when punchDetail is non-null, because the button is
                                // hidden otherwise.
                                viewModel.deleteRecord(punchDetail);
                            }
                        }).build();
                new PopupBuilder.Builder(HealthStatusRecordActivity.this).asCustom(cancelConfirmPop).show();
            }
        });
        binding.titleBar.setOnTitleBarClickListener((view, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tracker.onAttach();
    }

    @Override
    public void onPause() {
        super.onPause();
        tracker.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.onRelease();
    }

    public final void initFormValues() {
        // sceneNames must be loaded before the scene field is tapped, since its click listener
        // passes this list to showSceneWheel.
        sceneNames = Arrays.asList(getResources().getStringArray(R.array.common_punch_Scenes));
        if (punchDetail != null) {
            Integer sceneType = punchDetail.getSceneType();
            // A record without a scene type falls back to 8, which is stored in sceneTypeLive and
            // also used as the index below.
            if (sceneType == null) {
                sceneType = 8;
            }
            viewModel.sceneTypeLive.set(sceneType);
            // Selects the label at position sceneType. For example, a type of 2 sets
            // eventDetailLive to sceneNames.get(2). A type outside the list, such as the fallback
            // 8 with fewer than nine entries, matches nothing and leaves eventDetailLive as it
            // was.
            for (int i = 0; i < sceneNames.size(); i++) {
                if (sceneType == i) {
                    viewModel.eventDetailLive.set(sceneNames.get(i));
                    break;
                }
            }
            // The record time shown and saved is the record's action start time.
            viewModel.setRecordTime(punchDetail.getActionStartTime());
            LifeEventEntity.RecordsDTO.ActionDataDTO actionDataDTO = punchDetail.getActionData();
            if (actionDataDTO != null) {
                // The saved status text is matched against the same localized labels the radio
                // listener writes. A text matching none of them leaves no button checked, and
                // todayStatus is then not set.
                String status = actionDataDTO.getEventDetail();
               if (NullEmptyUtils.isNotEmpty(status)){
                   if (status.equals(getString(R.string.bsmonitoring_health_status_happy))){
                       binding.rgHealthStatus.check(R.id.rb_happy);
                   } else  if (status.equals(getString(R.string.bsmonitoring_health_status_angry))){
                       binding.rgHealthStatus.check(R.id.rb_angry);
                   } else if (status.equals(getString(R.string.bsmonitoring_health_status_sickness))){
                       binding.rgHealthStatus.check(R.id.rb_sickness);
                   } else if (status.equals(getString(R.string.bsmonitoring_health_status_tired))){
                       binding.rgHealthStatus.check(R.id.rb_tired);
                   } else if (status.equals(getString(R.string.bsmonitoring_health_status_sad))){
                       binding.rgHealthStatus.check(R.id.rb_sad);
                   }
               }
            }
        } else {
            // A new record defaults to the first mood, which also sets todayStatus through the
            // listener, and to the current time.
            binding.rgHealthStatus.check(R.id.rb_happy);
            viewModel.setRecordTime(System.currentTimeMillis());
        }
    }

    /**
     * The chosen wheel index is stored both as the scene type and as the label at that index. This
     * keeps the scene type equal to the label's position in scens.
     */
    public final void showSceneWheel(List<String> scens, String currentName) {
        CustomWheelSelectPopup wheelSelectPopup;
        wheelSelectPopup = new CustomWheelSelectPopup(this, scens, new IntCallback() {
            @Override
            public void onValue(int value) {
                viewModel.sceneTypeLive.set(value);
                viewModel.eventDetailLive.set(scens.get(value));
            }
        });
        // Preselection falls back to index 0 when currentName fails isNotEmpty or is not found in
        // scens. For example, a name missing from the list opens the wheel on its first item.
        int index = 0;
        for (int i = 0; i < scens.size(); i++) {
            if (NullEmptyUtils.isNotEmpty(currentName)) {
                if (currentName.equals(scens.get(i))) {
                    index = i;
                    break;
                }
            }
        }
        wheelSelectPopup.setSelectItem(index);
        new PopupBuilder.Builder(HealthStatusRecordActivity.this).asCustom(wheelSelectPopup).show();
    }

}
