package ru.lanrivo.fingerblood;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.launcher.MainActivity;
import unnamed.AppState;
import unnamed.DateUtils2;
import unnamed.FingerBloodDailyBsFragment;
import unnamed.Router;

/**
 * Finger blood by day (/finger/blood/daily/bs) shows the finger-blood readings the server keeps,
 * one day at a time: today's, then, a day back, yesterday's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class FingerBloodDailyBsTest {
    private static final long DAY = 86_400_000L;
    private FingerBloodServer server;

    @Before
    public void start() throws Exception {
        server = new FingerBloodServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void readingsAreShownDayByDay() throws Exception {
        server.logIn("13900000061");
        long today = DateUtils2.startOfDay(new java.util.Date()).getTime();
        server.reading(today + 3_600_000L, 1, "5.0");
        server.reading(today + 7_200_000L, 2, "7.0");
        server.reading(today - DAY + 3_600_000L, 1, "9.0");

        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        FingerBloodDailyBsFragment page = (FingerBloodDailyBsFragment) Router.getInstance().build("/finger/blood/daily/bs").navigation(host);
        host.getSupportFragmentManager().beginTransaction().add(ru.lanrivo.launcher.R.id.fr_container, page, "daily").commit();
        shadowOf(Looper.getMainLooper()).idle();
        FingerBloodServer.settle(() -> page.viewModel.getDateMap().size() == 2 && page.getBloodGlucoseList().size() == 2);

        assertEquals(2, page.viewModel.getDateMap().size());
        assertEquals(2, page.getBloodGlucoseList().size());
        assertEquals(5.0f, page.getBloodGlucoseList().get(0).getGlucoseValue(), 0.001f);
        assertEquals(new java.text.SimpleDateFormat("MM/dd").format(new java.util.Date()), page.binding.tvDate.getText().toString());
        page.binding.executePendingBindings();
        assertEquals("7.0", page.binding.includeLayout1.tvLatest.getText().toString());
        assertEquals("5.0", page.binding.includeLayout1.tvEarliest.getText().toString());

        page.binding.subtitleText.performClick();
        FingerBloodServer.settle(() -> page.getBloodGlucoseList().size() == 1);
        assertEquals(1, page.getBloodGlucoseList().size());
        assertEquals(9.0f, page.getBloodGlucoseList().get(0).getGlucoseValue(), 0.001f);
    }
}
