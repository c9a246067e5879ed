package unnamed;

import java.util.List;

/**
 * What XmlPlaylistParser reads from one document: a timestamp (-9223372036854775807, C.TIME_UNSET,
 * when the document gives none) and the entries of its list.
 */
public final class TimedEntries {
    public final long timestamp;
    public final List<Entry2> entries;

    public TimedEntries(long timestamp, List<Entry2> entries) {
        this.timestamp = timestamp;
        this.entries = entries;
    }

    /** One entry: two text fields and two numbers (0 when the document gives none). */
    public static final class Entry2 {
        public final String first;
        public final String second;
        public final long firstNumber;
        public final long secondNumber;

        public Entry2(String first, String second, long firstNumber, long secondNumber) {
            this.first = first;
            this.second = second;
            this.firstNumber = firstNumber;
            this.secondNumber = secondNumber;
        }
    }
}
