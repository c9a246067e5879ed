/*
 * Shows a marker popup over a highlighted chart entry, filling in time, glucose value and a status
 * label from the BloodGlucoseEntity attached to that entry. The constructor inflates the layout
 * and fixes whether the time row is shown. The chart then calls refreshContent for each highlight
 * before the base class measures the marker, and getOffset places the marker relative to the
 * point.
 */
package ru.lanrivo.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

import ru.lanrivo.common.R;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;

import unnamed.BloodSugarUtils;
import unnamed.ChartHighlight;
import unnamed.ChartPoint;
import unnamed.GlucoseStats;
import unnamed.NullEmptyUtils;
import unnamed.TimeFormatter;

@SuppressLint("ViewConstructor")
public class CustomChartMarkView extends MarkerView {
    private static short[] ENCODED_CHARS = {452, 452, 420, 493, 493, 425, 449, 449, 435, 484, 484, 3276, 3275, 3270, 3257, 3279};
    /**
     * These lookups sit in field initialisers, which run after the super constructor has inflated
     * the layout, so the views already exist.
     */
    public TextView valueText = findViewById(R.id.tv_bs_value);
    public TextView statusText = findViewById(R.id.tv_bs_status);
    public TextView timeText;

    // Decodes an XOR-masked string from ENCODED_CHARS
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED_CHARS[start + index] ^ key);
        }
        return new String(chars);
    }

    public CustomChartMarkView(Context context, boolean showTime) {
        super(context, R.layout.common_custom_chart_markview);
        timeText = findViewById(R.id.tv_bs_time);
        if (showTime) {
            timeText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the time row's space, so the marker has the same
            // size whether or not the time is shown.
            timeText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void refreshContent(Entry e, ChartHighlight highlight) {
        // An entry with no attached data leaves the previous texts in place, and only the base
        // refresh runs.
        if (e.b() != null) {
            float glucose = e.d();
            BloodGlucoseEntity entity = (BloodGlucoseEntity) e.b();
            timeText.setText(TimeFormatter.formatMillis(entity.getProcessedTimeMill(), decode(0, 11, 393)));
            valueText.setText(String.valueOf(glucose));
            final String bleName = entity.getBleName();
            // For one device name, the status comes from the warning stored on the entity; for
            // every other name, or an empty one, it is derived from the glucose value alone.
            if (NullEmptyUtils.isNotEmpty(bleName)
                    && bleName.equals(decode(11, 16, 3327))) {
                statusText.setText(BloodSugarUtils.INSTANCE.getSceneName(getContext(), entity.getCurrentWarning()));
            } else {
                statusText.setText(GlucoseStats.getGlucoseLevelText(getContext(), glucose));
            }
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public ChartPoint getOffset() {
        // The negative half-width and full height shift the marker so its bottom centre sits on
        // the point; for example, a 200x80 marker gives an offset of (-100, -80).
        return new ChartPoint(-(getWidth() / 2), -getHeight());
    }
}
