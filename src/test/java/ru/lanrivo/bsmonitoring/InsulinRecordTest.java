package ru.lanrivo.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.logIn;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.openRoute;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.settle;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.shown;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.ConfirmPopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.bsmonitoring.activity.InsulinRecordActivity;
import ru.lanrivo.bsmonitoring.activity.MedicationRecordActivity;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;
import ru.lanrivo.common.view.popup.CustomWheelSelectPopup;
import server.BackendStandIn;
import unnamed.ApiClient;

/**
 * The deprecated insulin record screen opened by its route (/bsm/insulin/record): it shows the
 * current time, and a save asks to confirm the labelled summary before the screen hands the record
 * to the glucose home, which stores it, and closes. The medication record screen, opened by its route, takes the time slot picked on
 * its wheel, and adds and removes its drug rows (never the last one).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class InsulinRecordTest {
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
    public void aConfirmedInsulinRecordIsHandedToTheGlucoseHomeAndStored() throws Exception {
        logIn("13800000121");
        BsMonitoringEcoFragment home = EcoHomeTest.openHome();

        InsulinRecordActivity screen = openRoute("/bsm/insulin/record", InsulinRecordActivity.class);
        assertFalse("the injection time is shown", screen.binding.tvInjectionTime.getText().toString().isEmpty());
        screen.binding.edtInsulinName.setText("Humalog");
        screen.binding.edtInsulinDose.setText("8");

        View decor = screen.getWindow().getDecorView();
        screen.binding.tvSave.performClick();
        settle(() -> shown(decor, ConfirmPopupView.class) != null);
        assertTrue("the summary names the insulin", shown(decor, ConfirmPopupView.class).contentView.getText().toString().contains("Humalog"));
        shown(decor, ConfirmPopupView.class).confirmButton.performClick();
        settle(screen::isFinishing);
        assertTrue("the screen closes once the record is handed on", screen.isFinishing());

        // The home stores the record through the server and shows it among the records of its window.
        settle(() -> home.viewModel.getRecordList().getValue() != null && !home.viewModel.getRecordList().getValue().isEmpty());
        LifeEventEntity.RecordsDTO record = home.viewModel.getRecordList().getValue().get(0);
        assertEquals(ActionRecordEnum.INSULIN.getType(), record.getType());
        assertEquals("Humalog", record.getActionData().getEventDetail());
        assertEquals("8", record.getActionData().getEventConsume());
    }

    @Test
    public void theMedicationRecordTakesTheTimeSlotPickedOnTheWheel() throws Exception {
        MedicationRecordActivity screen = openRoute("/bsm/medication/record", MedicationRecordActivity.class);
        View decor = screen.getWindow().getDecorView();
        screen.binding.timeSlotView.performClick();
        settle(() -> shown(decor, CustomWheelSelectPopup.class) != null);
        shown(decor, CustomWheelSelectPopup.class).findViewById(R.id.tv_finish).performClick();
        assertEquals(screen.timePeriods.get(0), screen.viewModel.eventType.get());
    }

    @Test
    public void theMedicationRecordAddsAndRemovesDrugRowsButKeepsTheLastOne() throws Exception {
        MedicationRecordActivity screen = openRoute("/bsm/medication/record", MedicationRecordActivity.class);
        screen.binding.reduceDrugView.performClick();
        assertEquals("the lone row stays", 1, screen.drugs.size());
        screen.binding.addDrugView.performClick();
        screen.binding.addDrugView.performClick();
        RecyclerView list = screen.binding.drugListView;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1280);
        assertEquals("each add shows one more row", 3, list.getChildCount());
        screen.binding.reduceDrugView.performClick();
        assertEquals(2, screen.drugAdapter.getData().size());
    }
}
