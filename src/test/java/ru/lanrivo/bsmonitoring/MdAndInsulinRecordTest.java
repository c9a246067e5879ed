package ru.lanrivo.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.logIn;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.settle;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.shown;

import android.app.Application;
import android.content.Intent;
import android.view.View;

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

import ru.lanrivo.bsmonitoring.RecordTestSupport.Answer;
import ru.lanrivo.bsmonitoring.activity.MdAndInsulinActivity;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;
import ru.lanrivo.common.view.popup.PunchSuccessPop;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.LifeEventPresenter;
import unnamed.Router;

/**
 * The medication-and-insulin screen opened by its route (/bsm/md/and/insulin) for insulin: the insulin name and the
 * typed dose are saved through the server, the record list holds them, and the screen opened again
 * offers the insulin in its history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class MdAndInsulinRecordTest {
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

    private static MdAndInsulinActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/bsm/md/and/insulin").withInt("actionType", ActionRecordEnum.INSULIN.getType()).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(MdAndInsulinActivity.class, intent).setup().get();
    }

    @Test
    public void anInsulinInjectionIsSavedListedAndOfferedAgain() throws Exception {
        logIn("13800000051");
        MdAndInsulinActivity screen = open();
        screen.viewModel.noteText.set("Novorapid");
        screen.binding.searchInput.setText("6");
        screen.binding.eleventhValueText.performClick();

        View decor = screen.getWindow().getDecorView();
        settle(() -> shown(decor, ConfirmPopupView.class) != null);
        shown(decor, ConfirmPopupView.class).confirmButton.performClick();
        settle(() -> shown(decor, PunchSuccessPop.class) != null);
        assertNotNull("the save shows the success pop-up", shown(decor, PunchSuccessPop.class));

        Answer<LifeEventEntity> listed = new Answer<>();
        new LifeEventPresenter(null).fetchLifeEvents(1, 200, listed);
        List<LifeEventEntity.RecordsDTO> records = listed.await().getRecords();
        assertEquals(1, records.size());
        LifeEventEntity.RecordsDTO record = records.get(0);
        assertEquals(ActionRecordEnum.INSULIN.getType(), record.getType());
        assertNotNull(record.getActionData());
        assertEquals("Novorapid", record.getActionData().getEventDetail());
        assertEquals("6", record.getActionData().getEventConsume());

        MdAndInsulinActivity again = open();
        assertEquals(1, again.insulinHistory.size());
        assertEquals("Novorapid", again.insulinHistory.get(0).getDrugName());
    }
}
