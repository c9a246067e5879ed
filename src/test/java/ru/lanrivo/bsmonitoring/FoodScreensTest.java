package ru.lanrivo.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.logIn;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.settle;

import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.bsmonitoring.RecordTestSupport.Answer;
import ru.lanrivo.bsmonitoring.activity.FoodSearchActivity;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.actionRecord.FoodEntity;
import server.BackendStandIn;
import unnamed.ActionRecordViewModel;
import unnamed.ApiClient;
import unnamed.Router;

/**
 * The food screens opened by their routes: the food search finds the foods the user saved by
 * name, and picking one closes the search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class FoodScreensTest {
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

    @SuppressWarnings("unchecked")
    private static <T> T open(String route, Class<T> screen) {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build(route).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity((Class<android.app.Activity>) (Class<?>) screen, intent).setup().get();
    }

    private static void saveFood(String name) throws InterruptedException {
        FoodEntity.RecordsDTO food = new FoodEntity.RecordsDTO();
        food.setName(name);
        food.setUnitNum("100");
        food.setUnit("g");
        food.setEnergy("370");
        food.setCarbohydrate("60");
        Answer<String> saved = new Answer<>();
        new ActionRecordViewModel(null).submitFoodRecord(food, saved);
        saved.await();
    }

    @Test
    public void theFoodSearchFindsASavedFoodByName() throws Exception {
        logIn("13800000611");
        saveFood("Oatmeal porridge");
        saveFood("Rice");

        FoodSearchActivity screen = open("/bsm/food/search", FoodSearchActivity.class);
        screen.binding.searchEdit.setText("Oatmeal");
        screen.binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(() -> !screen.getResults().isEmpty());
        assertEquals(1, screen.getResults().size());
        assertEquals("Oatmeal porridge", screen.getResults().get(0).getName());
        assertEquals(1, screen.binding.recyclerView.getAdapter().getItemCount());

        screen.binding.recyclerView.measure(0, 0);
        screen.binding.recyclerView.layout(0, 0, 1000, 2000);
        screen.binding.recyclerView.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
    }
}
