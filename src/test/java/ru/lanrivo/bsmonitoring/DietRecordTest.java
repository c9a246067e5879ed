package ru.lanrivo.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.logIn;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.settle;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.shown;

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
import org.robolectric.annotation.Config;

import ru.lanrivo.bsmonitoring.RecordTestSupport.Answer;
import ru.lanrivo.bsmonitoring.activity.DietRecordActivity;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;
import ru.lanrivo.common.view.popup.PunchSuccessPop;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.LifeEventPresenter;

/**
 * /bsm/diet/record: a meal typed on the screen is saved through the server and listed; opened
 * again with that record, the screen shows its meal, food and scene.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class DietRecordTest {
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
    public void aMealIsSavedListedAndShownAgain() throws Exception {
        logIn("13800000051");
        DietRecordActivity screen = Robolectric.buildActivity(DietRecordActivity.class).setup().get();
        screen.binding.foodNameInput.setText("oatmeal");
        screen.binding.submitButton.performClick();
        View decor = screen.getWindow().getDecorView();
        settle(() -> shown(decor, ConfirmPopupView.class) != null || shown(decor, PunchSuccessPop.class) != null);
        if (shown(decor, ConfirmPopupView.class) != null) shown(decor, ConfirmPopupView.class).confirmButton.performClick();
        settle(() -> shown(decor, PunchSuccessPop.class) != null);
        assertNotNull(shown(decor, PunchSuccessPop.class));

        Answer<LifeEventEntity> listed = new Answer<>();
        new LifeEventPresenter(null).fetchLifeEvents(1, 200, listed);
        List<LifeEventEntity.RecordsDTO> records = listed.await().getRecords();
        assertEquals(1, records.size());
        LifeEventEntity.RecordsDTO meal = records.get(0);
        assertEquals(ActionRecordEnum.FOOD.getType(), meal.getType());
        assertEquals("oatmeal", meal.getActionData().getEventDetail());

        DietRecordActivity again = Robolectric.buildActivity(DietRecordActivity.class,
                new Intent().putExtra("punch_detail", meal)).setup().get();
        assertEquals("oatmeal", again.binding.foodNameInput.getText().toString());
        assertEquals(screen.binding.mealTypeView.getText().toString(), again.binding.mealTypeView.getText().toString());
        assertEquals(View.VISIBLE, again.binding.titleBar.getRightCustomView().getVisibility());
    }
}
