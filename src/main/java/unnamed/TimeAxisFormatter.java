package unnamed;

/**
 * Labels of the meal analysis chart's time axis. The axis runs from 1 h before the meal start to
 * 4 h after it, scaled to 0..60 (one unit is 5 minutes, as BloodGlucoseChartUtil.buildScaledEntries
 * places the readings with scale 60); a label is the clock time (HH:mm) of that point of the meal.
 */
public class TimeAxisFormatter implements ValueFormatter {
    private static final long WINDOW_MILLS = 5 * 60 * 60 * 1000L;
    private static final long BEFORE_MILLS = 60 * 60 * 1000L;
    private static final float SCALE = 60f;

    private final long actionStartTime;

    public TimeAxisFormatter(long actionStartTime) {
        this.actionStartTime = actionStartTime;
    }

    @Override
    public String b(float value, AxisBase axis) {
        long t = actionStartTime - BEFORE_MILLS + (long) (value / SCALE * WINDOW_MILLS);
        return TimeFormatter.format(t, "HH:mm");
    }
}
