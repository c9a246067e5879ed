package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.BloodGlucoseEntity.MultiDayDateBean;

/**
 * The glucose chart maps readings to pixels through the library's transformer: the axis minimum lands
 * on the content's bottom-left corner, and a touch on a reading's pixel maps back to its value.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class ChartTransformerTest {

    @Test
    public void readingPixelMapsBackToItsValue() {
        Application app = RuntimeEnvironment.getApplication();
        LineChart chart = new LineChart(app);
        BloodGlucoseChartUtil.setupBasicChart(app, chart, false);
        BloodGlucoseChartUtil.setupAxes(chart, false);
        MultiDayDateBean day = new MultiDayDateBean();
        day.setDate("11-14");
        day.setBgColor(Color.RED);
        day.setSelect(true);
        BloodGlucoseEntity a = new BloodGlucoseEntity();
        a.setProcessedTimeMill(1_700_000_000_000L);
        a.setGlucoseValue(5.5f);
        BloodGlucoseEntity b = new BloodGlucoseEntity();
        b.setProcessedTimeMill(1_700_003_600_000L);
        b.setGlucoseValue(9.0f);
        BloodGlucoseChartUtil.setupMultiDayChart(app, chart, "u1", Collections.singletonList(day),
                Collections.singletonList(Arrays.asList(a, b)));
        chart.layout(0, 0, 600, 400);
        chart.draw(new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)));

        ChartTransformer trans = chart.a(YAxis.AxisDependency.a);
        RectF content = chart.getViewPortHandler().contentRect;
        float[] corner = {chart.getXAxis().axisMinimum, chart.getAxisLeft().axisMinimum};
        trans.mapPointsToPixels(corner);
        assertEquals(content.left, corner[0], 0.01f);
        assertEquals(content.bottom, corner[1], 0.01f);

        Entry second = ((ILineDataSet) chart.getLineData().getDataSetByIndex(0)).getEntries().get(1);
        float[] pixels = trans.transformLines((ILineDataSet) chart.getLineData().getDataSetByIndex(0), 1f, 1f, 0, 1);
        ChartPoint value = trans.getValuesForTouchPoint(pixels[2], pixels[3]);
        assertEquals(second.getX(), value.x, 0.5f);
        assertEquals(9.0f, value.y, 0.01f);
    }
}
