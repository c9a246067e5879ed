package ru.lanrivo.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.logIn;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.openRoute;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.settle;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.bsmonitoring.activity.AddCustomFoodActivity;
import ru.lanrivo.bsmonitoring.activity.FoodSearchActivity;
import ru.lanrivo.common.debug.DebugApplication;
import server.BackendStandIn;
import unnamed.ApiClient;

/**
 * The custom food screen (/bsm/add/custom/food): a food typed in is saved through the server and
 * found by the food search; without a name it is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class AddCustomFoodTest {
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
    public void aTypedFoodIsSavedAndFoundByTheSearch() throws Exception {
        logIn("13800000902");
        AddCustomFoodActivity screen = openRoute("/bsm/add/custom/food", AddCustomFoodActivity.class);
        screen.binding.foodNameEditText.setText("Buckwheat");
        screen.binding.etUnitNum.setText("100");
        screen.binding.etEnergy.setText("330");
        // The unit as the unit wheel sets it (the server holds no unit catalogue to pick from).
        screen.viewModel.getCustomFoodCategory().set("g");
        screen.findViewById(R.id.tv_save_diy_food).performClick();
        settle(screen::isFinishing);
        assertTrue(screen.isFinishing());

        FoodSearchActivity search = openRoute("/bsm/food/search", FoodSearchActivity.class);
        search.binding.searchEdit.setText("Buckwheat");
        search.binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(() -> !search.getResults().isEmpty());
        assertEquals(1, search.getResults().size());
        assertEquals("g", search.getResults().get(0).getUnit());
        assertEquals("330", search.getResults().get(0).getEnergy());
    }

    @Test
    public void aFoodWithoutANameIsRefused() throws Exception {
        logIn("13800000903");
        AddCustomFoodActivity screen = openRoute("/bsm/add/custom/food", AddCustomFoodActivity.class);
        screen.binding.etUnitNum.setText("100");
        screen.viewModel.getCustomFoodCategory().set("g");
        screen.findViewById(R.id.tv_save_diy_food).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void numberInputsKeepOneDecimalPlace() throws Exception {
        logIn("13800000904");
        AddCustomFoodActivity screen = openRoute("/bsm/add/custom/food", AddCustomFoodActivity.class);
        // The decimal-places adapter comes from the app's binding component.
        screen.binding.etEnergy.setText("12.345");
        assertEquals("12.3", screen.binding.etEnergy.getText().toString());
    }
}
