package ru.lanrivo.guardianship;

import static org.junit.Assert.assertEquals;
import static ru.lanrivo.guardianship.FamilySessions.settle;

import android.view.View;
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

/**
 * /guardianship/eco/home opens by the generated route table and shows the latest glucose and the
 * sensor of the relative the user follows and chose to show, as stored on the server; a reading
 * past the relative's alarm shows the relatives' alarm pop-up.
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
}
