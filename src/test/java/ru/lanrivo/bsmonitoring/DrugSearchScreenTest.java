package ru.lanrivo.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.logIn;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.settle;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.bsmonitoring.activity.DrugSearchActivity;
import ru.lanrivo.bsmonitoring.viewmodel.DrugSearchViewModel;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.drug.DrugLibEntity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.DateUtils2;
import unnamed.GsonUtils2;

/**
 * /bsm/drug/search: the user's recent drugs are shown; a search the server's drug library has no
 * match for shows the empty view; a recent drug picked moves to the front and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class DrugSearchScreenTest {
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
    public void searchesShowsRecentDrugsAndReturnsThePickedOne() throws Exception {
        logIn("13800000052");
        int medication = ActionRecordEnum.MEDICATIONS.getType();
        DrugSearchViewModel earlier = new DrugSearchViewModel(RuntimeEnvironment.getApplication());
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

        screen.binding.rvRecent.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        screen.binding.rvRecent.layout(0, 0, 720, 1280);
        screen.binding.rvRecent.getChildAt(1).performClick();
        assertTrue(screen.isFinishing());

        DrugSearchViewModel later = new DrugSearchViewModel(RuntimeEnvironment.getApplication());
        later.cacheKey = DateUtils2.getUnitKey();
        later.loadRecentRecords(medication);
        assertEquals("metformin", later.recentRecords.get(0).getId());
    }
}
