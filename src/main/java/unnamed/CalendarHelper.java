package unnamed;

/** The picker library's calendar helper kept in {@link PickerViewConfig#calendarHelper}. */
public interface CalendarHelper {
}
