package ru.lanrivo.guardianship;

import static org.junit.Assert.assertEquals;
import static ru.lanrivo.guardianship.FamilySessions.data;
import static ru.lanrivo.guardianship.FamilySessions.settle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;

/**
 * /guardianship/eco/home opens by the generated route table and shows the latest glucose and the
 * sensor of the relative the user follows and chose to show, as stored on the server; a reading
 * past the relative's alarm shows the relatives' alarm pop-up; deleting the relative from the
 * operations menu ends the follow on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class EcoGuardianshipHomeScreenTest {
    private BackendStandIn server;

    @Before
    public void start() throws Exception {
        server = FamilySessions.start();
    }

    @After
    public void stop() {
        FamilySessions.stop(server);
    }

    @Test
    public void theEcoHomeShowsTheFollowedRelativesLatestGlucose() throws Exception {
        Fragment home = FamilySessions.openFollowedHome("/guardianship/eco/home", "13800000162", "13800000161", null);

        TextView value = home.getView().findViewById(R.id.tv_eco_value);
        TextView sensor = home.getView().findViewById(R.id.tv_sensor_device);
        settle(() -> "8.6".contentEquals(value.getText()) && "CGM-H".contentEquals(sensor.getText()));
        assertEquals("8.6", value.getText().toString());
        assertEquals("CGM-H", sensor.getText().toString());
    }

    @Test
    public void aReadingAboveTheRelativesAlarmShowsTheAlarmPopUp() throws Exception {
        Fragment home = FamilySessions.openFollowedHome("/guardianship/eco/home", "13800000164", "13800000163", "8.0");

        View decor = home.requireActivity().getWindow().getDecorView();
        settle(() -> decor.findViewById(R.id.tv_bs_value) != null
                && "8.6".contentEquals(((TextView) decor.findViewById(R.id.tv_bs_value)).getText()));
        assertEquals("8.6", ((TextView) decor.findViewById(R.id.tv_bs_value)).getText().toString());
    }

    @Test
    public void deletingTheRelativeFromTheOperationsMenuEndsTheFollow() throws Exception {
        Fragment home = FamilySessions.openFollowedHome("/guardianship/eco/home", "13800000166", "13800000165", null);
        TextView value = home.getView().findViewById(R.id.tv_eco_value);
        settle(() -> "8.6".contentEquals(value.getText()));

        deleteTheRelative(home);

        ApiService api = ApiClient.getInstance().createService(ApiService.class);
        settle(() -> data(api.getFollowList(1, 10)).getRecords().isEmpty());
        assertEquals(0, data(api.getFollowList(1, 10)).getRecords().size());
    }

    @Test
    public void afterDeletingTheRelativeTheHomeNoLongerShowsTheirSensor() throws Exception {
        Fragment home = FamilySessions.openFollowedHome("/guardianship/eco/home", "13800000168", "13800000167", null);
        TextView sensor = home.getView().findViewById(R.id.tv_sensor_device);
        settle(() -> "CGM-H".contentEquals(sensor.getText()));

        deleteTheRelative(home);

        settle(() -> sensor.getText().length() == 0);
        assertEquals("", sensor.getText().toString());
    }

    /** Deletes the followed relative through the home's operations menu and its confirmation. */
    private static void deleteTheRelative(Fragment home) throws Exception {
        home.getView().findViewById(R.id.iv_setting).performClick();
        View decor = home.requireActivity().getWindow().getDecorView();
        settle(() -> decor.findViewById(R.id.ry_operate) != null && ((ViewGroup) decor.findViewById(R.id.ry_operate)).getChildCount() == 4);
        ((ViewGroup) decor.findViewById(R.id.ry_operate)).getChildAt(3).performClick();
        settle(() -> decor.findViewById(R.id.tv_confirm) != null);
        decor.findViewById(R.id.tv_confirm).performClick();
    }
}
