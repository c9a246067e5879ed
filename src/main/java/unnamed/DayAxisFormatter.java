package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * X-axis labels of the day chart: the axis runs 0..10 * days (ten units a day) over the days that
 * end at endDate, and each value is shown as its date.
 */
public class DayAxisFormatter implements ValueFormatter {
    private final int days;
    private final long endDate;

    public DayAxisFormatter(int days, long endDate) {
        this.days = days;
        this.endDate = endDate;
    }

    @Override
    public String b(float value, AxisBase axis) {
        long span = days * 86400000L;
        long time = endDate - span + (long) (value / (10f * days) * span);
        return new SimpleDateFormat("MM/dd", Locale.getDefault()).format(new Date(time));
    }
}
