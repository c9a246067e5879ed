package ru.lanrivo.elderly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.elderly.bsmonitoring.ElderlyChartExtendActivity;
import unnamed.ChartHighlight;
import unnamed.Router;

/**
 * /elderly/chart/extend draws the day's readings full screen; touching a low reading shows its
 * value in the low colour with its level and time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class ElderlyChartExtendTest {

    private static BloodGlucoseEntity reading(long time, float value) {
        BloodGlucoseEntity e = new BloodGlucoseEntity();
        e.setProcessedTimeMill(time);
        e.setGlucoseValue(value);
        e.setBleName("SN1");
        e.setAlarmStatus(1);
        return e;
    }

    @Test
    public void aTouchedLowReadingIsShownAsLow() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        long start = day.getTimeInMillis();
        ArrayList<BloodGlucoseEntity> readings = new ArrayList<>();
        readings.add(reading(start + 8 * 3600_000L, 3.2f));
        readings.add(reading(start + 9 * 3600_000L, 6.0f));
        Application app = RuntimeEnvironment.getApplication();

        Router.getInstance().build("/elderly/chart/extend").withSerializable("bsDataList", readings)
                .withLong("startMill", start).withLong("endMill", start + 24 * 3600_000L - 1).navigation(app);
        ElderlyChartExtendActivity screen = Robolectric.buildActivity(ElderlyChartExtendActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        Entry low = null;
        for (Object e : screen.binding.lineChart.getData().getDataSetByIndex(0).getEntries()) {
            if (((Entry) e).d() < 4f) low = (Entry) e;
        }
        screen.binding.lineChart.I(new ChartHighlight(low.getX(), low.d(), 0));

        assertEquals("3.2", screen.binding.tvValue.getText().toString());
        assertEquals(screen.getColor(R.color.color_CB0B16), screen.binding.tvValue.getCurrentTextColor());
        assertTrue(screen.binding.tvInfo.getText().toString().endsWith("08:00"));
    }
}
