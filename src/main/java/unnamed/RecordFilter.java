package unnamed;

/** Decides which log records a record table shows (lf5's LogRecordFilter). */
public interface RecordFilter {
    boolean matches(ItemRecord record);
}
