package unnamed;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The calendar of the daily rolling file appender (log4j's RollingCalendar):
 * {@link #setType(int)} sets the period (0 minute, 1 hour, 2 half day, 3 day, 4 week, 5 month;
 * -1 none) and {@link #getNextCheckMillis(Date)} gives the start of the period after the given
 * time, in milliseconds.
 */
public class RollingCalendar extends GregorianCalendar {
    public int type = -1;

    public RollingCalendar() {
        super();
    }

    public RollingCalendar(TimeZone zone, Locale locale) {
        super(zone, locale);
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getNextCheckMillis(Date now) {
        return nextCheckDate(now).getTime();
    }

    public Date nextCheckDate(Date now) {
        setTime(now);
        switch (type) {
            case 0:
                set(SECOND, 0);
                set(MILLISECOND, 0);
                add(MINUTE, 1);
                break;
            case 1:
                set(MINUTE, 0);
                set(SECOND, 0);
                set(MILLISECOND, 0);
                add(HOUR_OF_DAY, 1);
                break;
            case 2:
                set(MINUTE, 0);
                set(SECOND, 0);
                set(MILLISECOND, 0);
                if (get(HOUR_OF_DAY) < 12) {
                    set(HOUR_OF_DAY, 12);
                } else {
                    set(HOUR_OF_DAY, 0);
                    add(DAY_OF_MONTH, 1);
                }
                break;
            case 3:
                set(HOUR_OF_DAY, 0);
                set(MINUTE, 0);
                set(SECOND, 0);
                set(MILLISECOND, 0);
                add(DATE, 1);
                break;
            case 4:
                set(DAY_OF_WEEK, getFirstDayOfWeek());
                set(HOUR_OF_DAY, 0);
                set(MINUTE, 0);
                set(SECOND, 0);
                set(MILLISECOND, 0);
                add(WEEK_OF_YEAR, 1);
                break;
            case 5:
                set(DATE, 1);
                set(HOUR_OF_DAY, 0);
                set(MINUTE, 0);
                set(SECOND, 0);
                set(MILLISECOND, 0);
                add(MONTH, 1);
                break;
            default:
                throw new IllegalStateException("Unknown periodicity type.");
        }
        return getTime();
    }
}
