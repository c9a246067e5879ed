package ru.lanrivo.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.logIn;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.openRoute;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.settle;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.shown;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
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
import ru.lanrivo.common.view.popup.CustomWheelSelectPopup;
import server.BackendStandIn;
import unnamed.ApiClient;

/**
 * The custom food screen (/bsm/add/custom/food): a food typed in, with its unit picked on the wheel
 * of the server's food units, is saved through the server and found by the food search; without a
 * name it is refused.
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
        // The unit wheel offers the server's food units; a tap on its lower half moves to the second.
        settle(() -> screen.viewModel.getFoodTypes().getValue() != null);
        screen.findViewById(R.id.tv_select_unit).performClick();
        View decor = screen.getWindow().getDecorView();
        settle(() -> shown(decor, CustomWheelSelectPopup.class) != null);
        CustomWheelSelectPopup wheel = shown(decor, CustomWheelSelectPopup.class);
        wheel.wheelView.layout(0, 0, 720, 300);
        wheel.wheelView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 360, 250, 0));
        wheel.findViewById(R.id.tv_finish).performClick();
        assertEquals("ml", screen.viewModel.getCustomFoodCategory().getValue());
        screen.findViewById(R.id.tv_save_diy_food).performClick();
        settle(screen::isFinishing);
        assertTrue(screen.isFinishing());

        FoodSearchActivity search = openRoute("/bsm/food/search", FoodSearchActivity.class);
        search.binding.searchEdit.setText("Buckwheat");
        search.binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(() -> !search.getResults().isEmpty());
        assertEquals(1, search.getResults().size());
        assertEquals("ml", search.getResults().get(0).getUnit());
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
