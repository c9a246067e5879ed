package ru.lanrivo.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.impl.ConfirmPopupView;

import java.util.Date;
import java.util.List;

import static ru.lanrivo.bsmonitoring.RecordTestSupport.logIn;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.settle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ru.lanrivo.bsmonitoring.viewmodel.SleepRecordViewModel;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;
import ru.lanrivo.common.view.popup.PunchSuccessPop;
import ru.lanrivo.bsmonitoring.RecordTestSupport.Answer;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.LifeEventPresenter;

/**
 * The sleep record model: a get-up time before the sleep time is refused (as the model checks it),
 * a valid night is saved after the user confirms it and the record list then holds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class SleepRecordSaveTest {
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
    public void getUpBeforeSleepIsRefusedAndAConfirmedNightIsSavedAndListed() throws Exception {
        logIn("13800000013");

        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        SleepRecordViewModel model = new SleepRecordViewModel(app);
        long night = 1_765_051_200_000L; // a whole minute
        model.setSleepStartTime(new Date(night));

        model.setGetUpTime(new Date(night - 3_600_000L));
        assertEquals(0, model.getUpTime);
        assertEquals(app.getString(R.string.bsmonitoring_getup_time_not_less_than_sleep_time), ShadowToast.getTextOfLatestToast());

        model.setGetUpTime(new Date(night + 7 * 3_600_000L));
        // A sleep time moved past the get-up time is refused too.
        model.setSleepStartTime(new Date(night + 8 * 3_600_000L));
        assertEquals(night, model.sleepStartTime);
        View saveButton = new View(screen);
        model.saveSleepRecord(saveButton, false);
        View decor = screen.getWindow().getDecorView();
        ConfirmPopupView confirm = shown(decor, ConfirmPopupView.class);
        assertNotNull("the save asks the user to confirm the times", confirm);
        confirm.confirmButton.performClick();
        settle(() -> shown(decor, PunchSuccessPop.class) != null);
        assertNotNull("a saved new record shows the success pop-up", shown(decor, PunchSuccessPop.class));

        Answer<LifeEventEntity> listed = new Answer<>();
        new LifeEventPresenter(null).fetchLifeEvents(1, 200, listed);
        List<LifeEventEntity.RecordsDTO> records = listed.await().getRecords();
        assertEquals(1, records.size());
        assertEquals(ActionRecordEnum.SLEEP.getType(), records.get(0).getType());
        assertEquals(night, records.get(0).getActionStartTime());
        assertEquals(night + 7 * 3_600_000L, records.get(0).getActionEndTime());
    }
}
