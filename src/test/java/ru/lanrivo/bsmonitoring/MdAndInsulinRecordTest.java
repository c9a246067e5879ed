package ru.lanrivo.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.logIn;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.settle;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.shown;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.tapListRow;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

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
import ru.lanrivo.bsmonitoring.activity.DrugSearchActivity;
import ru.lanrivo.bsmonitoring.activity.DrugSelectionActivity;
import ru.lanrivo.bsmonitoring.activity.MdAndInsulinActivity;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;
import ru.lanrivo.common.view.popup.PunchSuccessPop;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.LifeEventPresenter;
import unnamed.Router;

/**
 * The medication-and-insulin screen opened by its route (/bsm/md/and/insulin) for insulin: the insulin name and the
 * typed dose are saved through the server, the record list holds them, and the screen opened again
 * offers the insulin in its history. Insulins picked on the drug choice (the server's drug library)
 * and on its search reach the screen and are saved and listed with their doses.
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
        // The kept history outlives a test, and each fresh server gives the first user the same id.
        logIn("13800000051");
        AppState.saveInsulinDrugHistory(AppState.getUserId(), List.of());
        MdAndInsulinActivity screen = open();
        screen.viewModel.noteText.set("Novorapid");
        save(screen, "6");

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

    /** Types the dose, confirms the save and waits for the success pop-up. */
    private static void save(MdAndInsulinActivity screen, String dose) throws InterruptedException {
        screen.binding.searchInput.setText(dose);
        screen.binding.eleventhValueText.performClick();
        View decor = screen.getWindow().getDecorView();
        settle(() -> shown(decor, ConfirmPopupView.class) != null);
        shown(decor, ConfirmPopupView.class).confirmButton.performClick();
        settle(() -> shown(decor, PunchSuccessPop.class) != null);
        assertNotNull("the save shows the success pop-up", shown(decor, PunchSuccessPop.class));
    }

    @Test
    public void insulinsPickedOnTheDrugChoiceAndItsSearchAreSavedAndListed() throws Exception {
        logIn("13800000053");
        Application app = RuntimeEnvironment.getApplication();
        MdAndInsulinActivity first = open();
        first.findViewById(R.id.tv_insulin_name).performClick();
        DrugSelectionActivity choice = Robolectric.buildActivity(DrugSelectionActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        settle(() -> choice.drugLibList.size() == 3);
        assertEquals("Humalog", choice.drugLibList.get(0).getTradeName());
        tapListRow(choice.binding.drugList, 0);
        settle(() -> first.viewModel.noteText.get().contains("Humalog"));
        save(first, "8");

        MdAndInsulinActivity second = open();
        second.findViewById(R.id.tv_insulin_name).performClick();
        DrugSelectionActivity again = Robolectric.buildActivity(DrugSelectionActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        again.findViewById(R.id.ll_drug_search).performClick();
        DrugSearchActivity search = Robolectric.buildActivity(DrugSearchActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        search.binding.etSearch.setText("glargine");
        search.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(() -> search.resultList.size() == 1);
        tapListRow(search.binding.rvResult, 0);
        settle(() -> second.viewModel.noteText.get().contains("Lantus"));
        save(second, "12");

        Answer<LifeEventEntity> listed = new Answer<>();
        new LifeEventPresenter(null).fetchLifeEvents(1, 200, listed);
        List<String> doses = listed.await().getRecords().stream()
                .map(r -> r.getActionData().getEventDetail() + " " + r.getActionData().getEventConsume()).sorted().toList();
        assertEquals(2, doses.size());
        assertTrue(doses.get(0), doses.get(0).contains("Humalog") && doses.get(0).endsWith(" 8"));
        assertTrue(doses.get(1), doses.get(1).contains("Lantus") && doses.get(1).endsWith(" 12"));
    }
}
