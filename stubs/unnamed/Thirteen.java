// Stand-in for the calendar view library's date helper (CalendarUtil) under the name Thirteen that
// the app's copy of its Calendar (CalendarDate) calls: compare orders two days by year, month, day.
package unnamed;

public final class Thirteen {
    private Thirteen() {
    }

    public static int compare(CalendarDate first, CalendarDate second) {
        if (first == null) return second == null ? 0 : -1;
        if (second == null) return 1;
        int byYear = Integer.compare(first.getYear(), second.getYear());
        if (byYear != 0) return byYear;
        int byMonth = Integer.compare(first.getMonth(), second.getMonth());
        return byMonth != 0 ? byMonth : Integer.compare(first.getDay(), second.getDay());
    }
}
