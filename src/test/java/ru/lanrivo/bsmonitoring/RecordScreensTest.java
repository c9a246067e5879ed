package ru.lanrivo.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.logIn;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.settle;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.shown;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.ConfirmPopupView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ru.lanrivo.bsmonitoring.RecordTestSupport.Answer;
import ru.lanrivo.bsmonitoring.activity.ChangeDeviceActivity;
import ru.lanrivo.bsmonitoring.activity.ChartExtendActivity;
import ru.lanrivo.bsmonitoring.activity.DietRecordActivity;
import ru.lanrivo.bsmonitoring.activity.DrugSearchActivity;
import ru.lanrivo.bsmonitoring.activity.DrugSelectionActivity;
import ru.lanrivo.bsmonitoring.viewmodel.DrugSearchViewModel;
import ru.lanrivo.bsmonitoring.viewmodel.DrugSelectionViewModel;
import ru.lanrivo.bsmonitoring.activity.EventsListActivity;
import ru.lanrivo.bsmonitoring.activity.FingerBloodRecordActivity;
import ru.lanrivo.bsmonitoring.activity.HealthStatusRecordActivity;
import ru.lanrivo.bsmonitoring.activity.MotionRecordActivity;
import ru.lanrivo.bsmonitoring.activity.SleepRecordActivity;
import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.entity.drug.DrugLibEntity;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;
import ru.lanrivo.common.view.popup.CustomWheelSelectPopup;
import ru.lanrivo.common.view.popup.PunchSuccessPop;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.DateUtils2;
import unnamed.GsonUtils2;
import unnamed.AppState;
import unnamed.BloodSugarUtils;
import unnamed.LifeEventPresenter;

/**
 * The record screens opened as the app opens them: the sleep screen saves a night the user picks
 * and confirms (the record list then holds it, the screen shows the duration, and the night, saved
 * without a scene, opens for edit with "Random"); the events list
 * with no events from the server ends its paging with no rows; the device switch lists the user's
 * devices whose first reading is within 14 days (an older one is left out), above the scan button;
 * the finger-blood screen refuses an empty value and saves a typed one; the extended chart draws
 * the readings it is handed for the hours it is asked; the sport screen refuses an end before the
 * begin and saves a session with its calories (the sport upload's answer shows the success pop-up),
 * and takes a lone decimal point typed in the distance;
 * the health-status screen saves the chosen status; the drug choice shows the user's recent drugs,
 * and the one picked moves to their front and closes the screen; the meal screen saves a meal with
 * a picture from the album and the scene picked, and shows them again when opened with it, where the picture can be deleted
 * and the upload cell has no delete button; the drug search shows the recent drugs, an empty view for a
 * search the server has no match for, and returns the recent drug picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class RecordScreensTest {
    private BackendStandIn server;

    @Before
    public void start() throws Exception {
        server = BackendStandIn.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void stop() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void theSleepScreenSavesAConfirmedNight() throws Exception {
        logIn("13800000041");
        SleepRecordActivity screen = Robolectric.buildActivity(SleepRecordActivity.class).setup().get();
        long sleep = screen.viewModel.sleepStartTime;

        screen.onClick(screen.binding.textDuration);
        screen.onDateBound(new Date(sleep + 7 * 3_600_000L), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("420", screen.binding.textTotal.getText().toString());

        screen.binding.textNote.performClick();
        View decor = screen.getWindow().getDecorView();
        settle(() -> shown(decor, ConfirmPopupView.class) != null);
        ConfirmPopupView confirm = shown(decor, ConfirmPopupView.class);
        assertNotNull("the save asks the user to confirm the times", confirm);
        confirm.confirmButton.performClick();
        settle(() -> shown(decor, PunchSuccessPop.class) != null);
        assertNotNull(shown(decor, PunchSuccessPop.class));

        Answer<LifeEventEntity> listed = new Answer<>();
        new LifeEventPresenter(null).fetchLifeEvents(1, 200, listed);
        List<LifeEventEntity.RecordsDTO> records = listed.await().getRecords();
        assertEquals(1, records.size());
        assertEquals(ActionRecordEnum.SLEEP.getType(), records.get(0).getType());
        // Saved with no scene picked (scene 8), the night opens for edit with "Random".
        SleepRecordActivity edit = Robolectric.buildActivity(SleepRecordActivity.class,
                new Intent().putExtra("punch_detail", records.get(0))).setup().get();
        assertEquals("Random", edit.binding.textScore.getText().toString());
    }

    @Test
    public void theEventsListWithoutEventsShowsNoRows() throws Exception {
        logIn("13800000042");
        EventsListActivity screen = Robolectric.buildActivity(EventsListActivity.class).setup().get();
        RecyclerView rows = screen.binding.recyclerView;
        settle(() -> screen.viewModel.eventsLive.getValue() != null);
        assertEquals(1, screen.page);
        assertTrue(screen.adapter.getData().isEmpty());
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    private static DeviceEntity storeDevice(String name, long firstReading) {
        DeviceEntity device = new DeviceEntity();
        device.setUserId(AppState.getUserId());
        device.setDeviceName(name);
        device.setSensorNum("S-" + name);
        device.setBlueToothNum("BT-" + name);
        device.setFirstBsMill(firstReading);
        AppDatabase.getInstance().deviceDao().insert2(device);
        return device;
    }

    @Test
    public void theDeviceSwitchListsOnlyRecentDevices() throws Exception {
        logIn("13800000043");
        long now = System.currentTimeMillis();
        DeviceManager.getInstance().updateDevice(storeDevice("LT-CURRENT", now - 3 * 86_400_000L));
        storeDevice("LT-OLD", now - 20 * 86_400_000L);

        ChangeDeviceActivity screen = Robolectric.buildActivity(ChangeDeviceActivity.class).setup().get();
        settle(() -> !screen.adapter.getData().isEmpty());
        assertEquals(1, screen.adapter.getData().size());
        assertEquals("LT-CURRENT", screen.adapter.getData().get(0).getDeviceName());
        // The row and the footer that scans a new device.
        assertEquals(2, screen.binding.recyclerDevice.getAdapter().getItemCount());
    }

    @Test
    public void theFingerBloodScreenRefusesAnEmptyValueAndSavesATypedOne() throws Exception {
        logIn("13800000044");
        FingerBloodRecordActivity screen = Robolectric.buildActivity(FingerBloodRecordActivity.class).setup().get();
        View decor = screen.getWindow().getDecorView();

        screen.binding.tvSave.performClick();
        assertEquals(screen.getString(ru.lanrivo.bsmonitoring.R.string.bsmonitoring_finger_blood_value_not_empty),
                ShadowToast.getTextOfLatestToast());

        screen.binding.etValue.setText("6.8");
        screen.binding.tvSave.performClick();
        settle(() -> shown(decor, ConfirmPopupView.class) != null);
        shown(decor, ConfirmPopupView.class).confirmButton.performClick();
        settle(() -> shown(decor, PunchSuccessPop.class) != null);

        Answer<LifeEventEntity> listed = new Answer<>();
        new LifeEventPresenter(null).fetchLifeEvents(1, 200, listed);
        List<LifeEventEntity.RecordsDTO> records = listed.await().getRecords();
        assertEquals(1, records.size());
        assertEquals(ActionRecordEnum.FINGER_BLOOD.getType(), records.get(0).getType());
        assertEquals("6.8", records.get(0).getActionData().getEventDetail());
    }

    @Test
    public void theExtendedChartDrawsTheHandedReadingsForTheAskedHours() throws Exception {
        ArrayList<BloodGlucoseEntity> readings = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (int i = 1; i <= 3; i++) {
            BloodGlucoseEntity reading = new BloodGlucoseEntity();
            reading.setProcessedTimeMill(now - i * 15 * 60_000L);
            reading.setGlucoseValue(5f + i);
            reading.setAlarmStatus(1);
            readings.add(reading);
        }
        Intent intent = new Intent().putExtra("bsDataList", readings).putExtra("hour", 6);
        ChartExtendActivity screen = Robolectric.buildActivity(ChartExtendActivity.class, intent).setup().get();

        assertEquals(screen.getString(ru.lanrivo.bsmonitoring.R.string.bsmonitoring_hour_for_recent, 6),
                screen.binding.tvWhichHour.getText().toString());
        assertNotNull(screen.binding.chart.getData());
        assertEquals(3, ((unnamed.LineDataSet) screen.binding.chart.getData().getDataSetByIndex(0)).getEntries().size());
    }

    @Test
    public void theSportScreenRefusesAnEndBeforeTheBeginAndSavesASession() throws Exception {
        logIn("13800000045");
        MotionRecordActivity screen = Robolectric.buildActivity(MotionRecordActivity.class).setup().get();
        long begin = screen.viewModel.startTime;

        screen.onClick(screen.binding.tvEndTime);
        screen.onDateBound(new Date(begin - 3_600_000L), null);
        assertEquals(screen.getString(ru.lanrivo.bsmonitoring.R.string.bsmonitoring_end_time_cannot_be_less_than_begin_time),
                ShadowToast.getTextOfLatestToast());
        assertEquals(0, screen.viewModel.endTime);

        screen.onDateBound(new Date(begin + 45 * 60_000L), null);
        screen.binding.tvCalories.setText("180");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("180", screen.viewModel.eventConsume.get());

        screen.binding.tvFinish.performClick();
        List<LifeEventEntity.RecordsDTO> records = confirmedAndListed(screen);
        assertEquals(1, records.size());
        assertEquals(ActionRecordEnum.SPORTS.getType(), records.get(0).getType());
        assertEquals("180", records.get(0).getActionData().getEventConsume());
    }

    @Test
    public void theSportScreenTakesALoneDecimalPointInTheDistance() throws Exception {
        logIn("13800000047");
        MotionRecordActivity screen = Robolectric.buildActivity(MotionRecordActivity.class).setup().get();
        screen.viewModel.endTime = screen.viewModel.startTime + 10 * 60_000L;
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        screen.binding.tvStrokes.setText("300");
        screen.binding.tvStrokeDistance.setText(".");
        assertEquals(".", screen.viewModel.displacement.get());
        screen.binding.tvStrokeDistance.setText("2000");
        assertEquals("30.0", screen.viewModel.frequency.get());
    }

    @Test
    public void theHealthStatusScreenSavesTheChosenStatus() throws Exception {
        logIn("13800000046");
        HealthStatusRecordActivity screen = Robolectric.buildActivity(HealthStatusRecordActivity.class).setup().get();
        screen.binding.rgHealthStatus.check(ru.lanrivo.bsmonitoring.R.id.rb_tired);
        screen.binding.tvSave.performClick();
        List<LifeEventEntity.RecordsDTO> records = confirmedAndListed(screen);
        assertEquals(1, records.size());
        assertEquals(ActionRecordEnum.PHYSICAL_STATE.getType(), records.get(0).getType());
        assertTrue(records.get(0).getActionData().getEventDetail(),
                records.get(0).getActionData().getEventDetail().contains(screen.getString(ru.lanrivo.bsmonitoring.R.string.bsmonitoring_health_status_tired)));
    }

    @Test
    public void theDrugChoiceShowsRecentDrugsAndMovesThePickedOneFirst() throws Exception {
        logIn("13800000047");
        int medication = ActionRecordEnum.MEDICATIONS.getType();
        DrugSelectionViewModel earlier = new DrugSelectionViewModel(org.robolectric.RuntimeEnvironment.getApplication());
        earlier.cacheKey = DateUtils2.getUnitKey();
        for (String id : new String[]{"metformin", "acarbose"}) {
            earlier.addRecentRecord(GsonUtils2.parseJsonString("{\"id\":\"" + id + "\",\"name\":\"" + id + "\"}",
                    DrugLibEntity.RecordsDTO.class), medication);
        }

        DrugSelectionActivity screen = Robolectric.buildActivity(DrugSelectionActivity.class,
                new Intent().putExtra("actionType", medication)).setup().get();
        assertEquals(View.VISIBLE, screen.binding.selectedLayout.getVisibility());
        assertEquals("acarbose", screen.recentAdapter.getItem(0).getId());

        tapRow(screen.binding.selectedList, 1);
        assertTrue(screen.isFinishing());

        DrugSelectionViewModel later = new DrugSelectionViewModel(org.robolectric.RuntimeEnvironment.getApplication());
        later.cacheKey = DateUtils2.getUnitKey();
        later.loadRecordsCache(medication);
        assertEquals("metformin", later.recentRecords.get(0).getId());
    }

    @Test
    public void theMealScreenSavesAMealAndShowsItAgain() throws Exception {
        logIn("13800000051");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        DietRecordActivity screen = Robolectric.buildActivity(DietRecordActivity.class).setup().get();
        screen.binding.etFoodName.setText("oatmeal");
        // The scene wheel starts at its first scene (night); four taps on its lower half pick "After lunch".
        screen.binding.tvScene.performClick();
        View decor = screen.getWindow().getDecorView();
        settle(() -> shown(decor, CustomWheelSelectPopup.class) != null);
        CustomWheelSelectPopup scene = shown(decor, CustomWheelSelectPopup.class);
        scene.wheelView.layout(0, 0, 720, 300);
        for (int i = 0; i < 4; i++) scene.wheelView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 360, 250, 0));
        scene.findViewById(R.id.tv_finish).performClick();
        // The picture grid holds only the upload cell, without a delete button; a tap on it offers
        // the album, and the picture picked there is uploaded and shown before the upload cell.
        RecyclerView pictures = screen.binding.picList;
        layOut(pictures);
        assertEquals(View.GONE, pictures.getChildAt(0).findViewById(R.id.ib_delete).getVisibility());
        pictures.getChildAt(0).performClick();
        settle(() -> shown(decor, CustomWheelSelectPopup.class) != null);
        shown(decor, CustomWheelSelectPopup.class).findViewById(R.id.tv_finish).performClick();
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        File picture = new File(screen.getCacheDir(), "meal.jpg");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle(() -> screen.picKeys.size() == 1);
        assertEquals(List.of(picture.getPath(), screen.placeholderPic), screen.picPaths);
        screen.binding.submitButton.performClick();
        List<LifeEventEntity.RecordsDTO> records = confirmedAndListed(screen);
        assertEquals(1, records.size());
        LifeEventEntity.RecordsDTO meal = records.get(0);
        assertEquals(ActionRecordEnum.FOOD.getType(), meal.getType());
        assertEquals("oatmeal", meal.getActionData().getEventDetail());
        assertEquals(screen.picKeys, meal.getActionData().getActionImgs());
        // The scene kept is the code that the other pages name: the glucose home and the daily list.
        assertEquals("After lunch", BloodSugarUtils.INSTANCE.getSceneName(screen, meal.getSceneType()));

        DietRecordActivity again = Robolectric.buildActivity(DietRecordActivity.class,
                new Intent().putExtra("punch_detail", meal)).setup().get();
        assertEquals("oatmeal", again.binding.etFoodName.getText().toString());
        assertEquals(screen.binding.tvType.getText().toString(), again.binding.tvType.getText().toString());
        assertEquals("After lunch", again.binding.tvScene.getText().toString());
        assertEquals(View.VISIBLE, again.binding.titleBar.getRightCustomView().getVisibility());
        // The kept picture shows its delete button, the upload cell after it none; deleting the
        // picture leaves the upload cell alone.
        RecyclerView kept = again.binding.picList;
        layOut(kept);
        assertEquals(View.VISIBLE, kept.getChildAt(0).findViewById(R.id.ib_delete).getVisibility());
        assertEquals(View.GONE, kept.getChildAt(1).findViewById(R.id.ib_delete).getVisibility());
        kept.getChildAt(0).findViewById(R.id.ib_delete).performClick();
        assertEquals(List.of(again.placeholderPic), again.picPaths);
        assertTrue(again.picKeys.isEmpty());
    }

    @Test
    public void theDrugSearchShowsRecentDrugsAnEmptySearchAndReturnsThePickedOne() throws Exception {
        logIn("13800000052");
        int medication = ActionRecordEnum.MEDICATIONS.getType();
        DrugSearchViewModel earlier = new DrugSearchViewModel(org.robolectric.RuntimeEnvironment.getApplication());
        earlier.cacheKey = DateUtils2.getUnitKey();
        for (String id : new String[]{"metformin", "acarbose"}) {
            earlier.addRecentRecord(earlier.recentRecords, GsonUtils2.parseJsonString(
                    "{\"id\":\"" + id + "\",\"name\":\"" + id + "\"}", DrugLibEntity.RecordsDTO.class), true, medication);
        }

        DrugSearchActivity screen = Robolectric.buildActivity(DrugSearchActivity.class,
                new Intent().putExtra("actionType", medication)).setup().get();
        assertEquals(View.VISIBLE, screen.binding.llRecent.getVisibility());
        assertEquals("acarbose", screen.recentAdapter.getItem(0).getId());

        screen.binding.etSearch.setText("zzz");
        screen.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(() -> screen.binding.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.binding.emptyView.getVisibility());

        tapRow(screen.binding.rvRecent, 1);
        assertTrue(screen.isFinishing());

        DrugSearchViewModel later = new DrugSearchViewModel(org.robolectric.RuntimeEnvironment.getApplication());
        later.cacheKey = DateUtils2.getUnitKey();
        later.loadRecentRecords(medication);
        assertEquals("metformin", later.recentRecords.get(0).getId());
    }

    /** Confirms the save when asked, waits for the success pop-up and lists the records the server holds. */
    private static List<LifeEventEntity.RecordsDTO> confirmedAndListed(android.app.Activity screen) throws InterruptedException {
        View decor = screen.getWindow().getDecorView();
        settle(() -> shown(decor, ConfirmPopupView.class) != null || shown(decor, PunchSuccessPop.class) != null);
        if (shown(decor, ConfirmPopupView.class) != null) shown(decor, ConfirmPopupView.class).confirmButton.performClick();
        settle(() -> shown(decor, PunchSuccessPop.class) != null);
        assertNotNull(shown(decor, PunchSuccessPop.class));
        Answer<LifeEventEntity> listed = new Answer<>();
        new LifeEventPresenter(null).fetchLifeEvents(1, 200, listed);
        return listed.await().getRecords();
    }

    /** Lays the list out on a phone-sized screen and taps its row at position. */
    private static void tapRow(RecyclerView list, int position) {
        layOut(list);
        list.getChildAt(position).performClick();
    }

    /** Lays the list out on a phone-sized screen. */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1280);
    }
}
