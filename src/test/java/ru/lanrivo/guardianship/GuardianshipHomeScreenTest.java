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
 * /guardianship/home opens by route and shows the glucose of the relative the user follows and
 * chose to show, as the relative's sensor uploaded it to the server, and the relatives' alarm
 * pop-up when the latest reading is past the alarm the user set for the relative.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class GuardianshipHomeScreenTest {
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
    public void theHomeShowsTheFollowedRelativesLatestGlucose() throws Exception {
        Fragment home = FamilySessions.openFollowedHome("/guardianship/home", "13800000062", "13800000061", null);

        TextView latest = home.getView().findViewById(R.id.tv_latest_glucose);
        settle(() -> "8.6".contentEquals(latest.getText()));
        assertEquals("8.6", latest.getText().toString());
    }

    @Test
    public void aReadingAboveTheRelativesAlarmShowsTheAlarmPopUp() throws Exception {
        Fragment home = FamilySessions.openFollowedHome("/guardianship/home", "13800000064", "13800000063", "8.0");

        View decor = home.requireActivity().getWindow().getDecorView();
        settle(() -> decor.findViewById(R.id.tv_bs_value) != null
                && "8.6".contentEquals(((TextView) decor.findViewById(R.id.tv_bs_value)).getText()));
        assertEquals("8.6", ((TextView) decor.findViewById(R.id.tv_bs_value)).getText().toString());
    }
}
