package ru.lanrivo.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.logIn;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.settle;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.impl.ConfirmPopupView;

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
import ru.lanrivo.bsmonitoring.activity.FingerBloodRecordActivity;
import ru.lanrivo.bsmonitoring.viewmodel.FingerBloodRecordViewModel;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import ru.lanrivo.common.view.popup.PunchSuccessPop;
import ru.lanrivo.launcher.MainActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.FingerBloodDailyBsFragment;
import unnamed.FingerBloodFragment;
import unnamed.LifeEventPresenter;
import unnamed.Router;

/**
 * The finger-blood record: saving with no value, or a value past the meter's range, is refused
 * with the model's message; a value in range is confirmed, saved and then listed. Two typed
 * readings are charted on the finger-blood home and give the daily page its average, highest and lowest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class FingerBloodRecordTest {
    private BackendStandIn server;

    @Before
    public void start() throws Exception {
        server = BackendStandIn.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void stop() {
        AppState.setUserType(AppState.USER_TYPE_CGM);
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.stop();
    }

    private static <T extends View> T shown(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = shown(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void emptyOrOutOfRangeValueIsRefusedAndAValueInRangeIsSavedAndListed() throws Exception {
        logIn("13800000014");
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View decor = screen.getWindow().getDecorView();
        View save = new View(screen);
        save.setId(R.id.tv_save);
        Application app = RuntimeEnvironment.getApplication();
        FingerBloodRecordViewModel record = new FingerBloodRecordViewModel(app);
        long measured = 1_765_090_800_000L; // a whole minute
        record.setRecordTime(measured);

        record.onClick(save);
        assertEquals(app.getString(R.string.bsmonitoring_finger_blood_value_not_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shown(decor, ConfirmPopupView.class));

        record.getValueText().set("30");
        record.onClick(save);
        assertEquals(app.getString(R.string.common_the_blood_value_cannot_be_higher_than, "25.0", "mmol/L"), ShadowToast.getTextOfLatestToast());
        assertNull(shown(decor, ConfirmPopupView.class));

        record.getValueText().set(".");
        record.onClick(save);
        assertEquals(app.getString(R.string.bsmonitoring_finger_blood_value_not_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shown(decor, ConfirmPopupView.class));

        record.getValueText().set("6.8");
        record.onClick(save);
        settle(() -> shown(decor, ConfirmPopupView.class) != null);
        shown(decor, ConfirmPopupView.class).confirmButton.performClick();
        settle(() -> shown(decor, PunchSuccessPop.class) != null);
        assertNotNull("a saved reading shows the success pop-up", shown(decor, PunchSuccessPop.class));

        Answer<LifeEventEntity> listed = new Answer<>();
        new LifeEventPresenter(null).fetchLifeEvents(1, 200, listed);
        List<LifeEventEntity.RecordsDTO> records = listed.await().getRecords();
        assertEquals(1, records.size());
        assertEquals(ActionRecordEnum.FINGER_BLOOD.getType(), records.get(0).getType());
        assertEquals(measured, records.get(0).getActionStartTime());
        assertEquals("6.8", records.get(0).getActionData().getEventDetail());
    }

    @Test
    public void twoTypedReadingsAreChartedOnTheHomeAndSummedOnTheDailyPage() throws Exception {
        PersonalInfoEntity profile = new PersonalInfoEntity();
        profile.setId(logIn("13800000015"));
        AppState.savePersonalInfo(profile);
        for (String value : new String[]{"9.4", "6.8"}) {
            FingerBloodRecordActivity screen = Robolectric.buildActivity(FingerBloodRecordActivity.class).setup().get();
            View decor = screen.getWindow().getDecorView();
            screen.binding.etValue.setText(value);
            screen.binding.tvSave.performClick();
            settle(() -> shown(decor, ConfirmPopupView.class) != null);
            shown(decor, ConfirmPopupView.class).confirmButton.performClick();
            settle(() -> shown(decor, PunchSuccessPop.class) != null);
        }

        // A meter user's main screen is the finger-blood home; its chart draws both readings.
        AppState.setUserType(AppState.USER_TYPE_FINGER_BLOOD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FingerBloodFragment home = (FingerBloodFragment) main.getSupportFragmentManager().findFragmentByTag("/finger/blood/fb");
        settle(() -> home.binding.bodyBinding.lineChart.getLineData() != null);
        assertEquals(9.4f, home.binding.bodyBinding.lineChart.getYMax(), 0.01f);

        FingerBloodDailyBsFragment daily = (FingerBloodDailyBsFragment) Router.getInstance().build("/finger/blood/daily/bs").navigation(main);
        main.getSupportFragmentManager().beginTransaction().add(ru.lanrivo.launcher.R.id.fr_container, daily, "daily").commit();
        settle(() -> daily.getBloodGlucoseList().size() == 2);
        daily.binding.executePendingBindings();
        assertEquals("8.1", daily.binding.includeLayout1.tvAverage.getText().toString());
        // Highest and lowest, whatever the order they were typed in.
        assertEquals("9.4", daily.binding.includeLayout1.tvLatest.getText().toString());
        assertEquals("6.8", daily.binding.includeLayout1.tvEarliest.getText().toString());
        // With no health file kept, both readings count against the user's range.
        assertEquals("100.0%", daily.binding.includeLayout1.tvInRangeRate.getText().toString());
    }
}
