package unnamed;

/** A month of the calendar's year view: its year and month (1..12). */
public class MonthItem {
    private final int year;
    private final int month;

    public MonthItem(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }
}
