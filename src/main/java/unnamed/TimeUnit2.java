package unnamed;

/**
 * The smallest period a date pattern distinguishes, from none to a month.
 */
public enum TimeUnit2 {
    NONE, MILLISECOND, SECOND, MINUTE, HOUR, HALF_DAY, DAY, WEEK, MONTH
}
