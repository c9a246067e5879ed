package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * X-axis labels of the hour chart: the axis runs 0..12 * hours (one unit is 5 minutes) over the
 * window of the given hours that ends at endDate, and each value is shown as the time of day.
 */
public class HourAxisFormatter implements ValueFormatter {
    private final int hours;
    private final long endDate;

    public HourAxisFormatter(int hours, long endDate) {
        this.hours = hours;
        this.endDate = endDate;
    }

    @Override
    public String b(float value, AxisBase axis) {
        long span = hours * 3600000L;
        long time = endDate - span + (long) (value / (12f * hours) * span);
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
