package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.BloodGlucoseEntity.MultiDayDateBean;

/**
 * The multi-day overlay: each day's stored readings become one line in the day's colour, each later
 * day shifted back onto the first day's minute axis, and a day taken off removes just its line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class MultiDayChartTest {
    private static final long DAY = 86400000L;
    private static final long T0 = 1_700_000_000_000L;

    private static BloodGlucoseEntity reading(long time, float value, int alarmStatus) {
        BloodGlucoseEntity e = new BloodGlucoseEntity();
        e.setProcessedTimeMill(time);
        e.setGlucoseValue(value);
        e.setAlarmStatus(alarmStatus);
        return e;
    }

    private static MultiDayDateBean day(String date, int color) {
        MultiDayDateBean bean = new MultiDayDateBean();
        bean.setDate(date);
        bean.setBgColor(color);
        bean.setSelect(true);
        return bean;
    }

    @Test
    public void eachDayIsOneLineOnTheSameMinuteAxis() {
        Application app = RuntimeEnvironment.getApplication();
        LineChart chart = new LineChart(app);
        BloodGlucoseChartUtil.setupBasicChart(app, chart, false);
        BloodGlucoseChartUtil.setupAxes(chart, false);
        List<MultiDayDateBean> days = Arrays.asList(day("11-13", Color.RED), day("11-14", Color.BLUE));
        BloodGlucoseEntity first0 = reading(T0, 5.5f, 1);
        List<List<BloodGlucoseEntity>> readings = Arrays.asList(
                Arrays.asList(first0, reading(T0 + 3600000L, 7.0f, 2)),
                Arrays.asList(reading(T0 + DAY, 6.1f, 1)));

        BloodGlucoseChartUtil.setupMultiDayChart(app, chart, "u1", days, readings);

        ChartData data = chart.getLineData();
        assertArrayEquals(new int[]{Color.RED, Color.BLUE}, data.getColors());
        List<Entry> first = ((ILineDataSet) data.getDataSetByIndex(0)).getEntries();
        assertEquals(2, first.size());
        assertEquals((float) (T0 / 60000L), first.get(0).getX(), 0f);
        assertEquals(5.5f, first.get(0).d(), 0f);
        assertSame(first0, first.get(0).b());
        assertNull(first.get(1).b());
        Entry nextDay = ((ILineDataSet) data.getDataSetByIndex(1)).getEntries().get(0);
        assertEquals(first.get(0).getX(), nextDay.getX(), 0f);
        assertEquals(7.0f, chart.getYMax(), 0f);
        chart.layout(0, 0, 600, 400);
        chart.draw(new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)));

        BloodGlucoseChartUtil.removeLineDataAt(chart, 0);
        assertArrayEquals(new int[]{Color.BLUE}, chart.getLineData().getColors());
        assertEquals(6.1f, chart.getYMax(), 0f);
    }

    @Test
    public void anAddedDayIsPlottedInTheUsersUnit() {
        Application app = RuntimeEnvironment.getApplication();
        LineChart chart = new LineChart(app);
        List<MultiDayDateBean> days = Arrays.asList(day("11-13", Color.RED));
        UserSettingsStore.getInstance().setUnit(AccountState.getCurrentUserId(), false);
        try {
            BloodGlucoseChartUtil.addDayLineForPosition(app, chart, "u1", days, 0,
                    Arrays.asList(reading(T0, 5.5f, 1)));
            assertEquals(99.1f, ((ILineDataSet) chart.getLineData().getDataSetByIndex(0)).getEntries().get(0).d(), 0.1f);
        } finally {
            UserSettingsStore.getInstance().setUnit(AccountState.getCurrentUserId(), true);
        }
    }
}
