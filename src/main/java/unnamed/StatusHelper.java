package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This adapter class that helps in the analysis of the status messages that are recorded
 * internally.
 *
 * <p>For status messages whose levels are likely to be of interest to the user, the methods in
 * this class allow the user to ascertain the presence of status messages meeting specified
 * criteria
 *
 */
public class StatusHelper {

    /**
     * This may be null when taken from a ConnectionHandle. add skips a null manager, but the query
     * methods dereference it directly, so they need a non-null manager.
     */
    public StatusManager sm;

    /**
     * Slice 0-11 is the pattern used by hasErrorSince. Slice 11-46 is the message getLastResetTime
     * compares against.
     */
    private static short[] encodedChars = {
        2105, 2092, 2093, 2110, 2097, 2080, 2099, 2098, 2088, 2095, 2086, 1534, 1472, 1477, 1477,
        1417, 1499, 1484, 1498, 1484, 1501, 1417, 1480, 1479, 1485, 1417, 1499, 1484, 1482, 1478,
        1479, 1487, 1472, 1486, 1500, 1499, 1484, 1417, 1482, 1478, 1479, 1501, 1484, 1489, 1501,
        1417
    };

    private static String decodeString(int from, int to, int key) {
        char[] json = new char[(to - from)];
        for (int i = 0; i < (to - from); i++) {
            json[i] = (char) (encodedChars[from + i] ^ key);
        }
        return new String(json);
    }

    /**
     * Construct a StatusHelper for the given StatusManager
     *
     * @param sc  the StatusManager
     */
    public StatusHelper(StatusManager sc) {
        this.sm = sc;
    }

    /**
     * Construct a StatusHelper for the given ConnectionHandle
     *
     * @param context  the ConnectionHandle
     */
    public StatusHelper(ConnectionHandle context) {
        this.sm = context.getStatusManager();
    }

    /**
     * Returns true if the status manager of the supplied context has at least one status
     * listener.
     */
    public static boolean hasStatusMessages(ConnectionHandle context) {
        StatusManager sm = context.getStatusManager();
        if (sm == null) return false;
        List<StatusEventListener> e = sm.getStatusListeners();
        // This counts listeners, not status entries. A null or empty listener list gives false.
        return (e == null || e.size() == 0) ? false : true;
    }

    /**
     * Return all status messages whose creation date is not before the specified instant.
     *
     * @param statusList  a list of status messages
     * @param instant the time (in milliseconds) to use in the comparison
     * @return all status messages whose creation date is not before the specified instant
     */
    public static List<Status> filterSince(List<Status> statusList, long instant) {
        // Returns a new list and leaves the input unchanged. The bound is inclusive, so a
        // timestamp equal to instant is kept.
        List<Status> filteredList = new ArrayList<Status>();

        for (Status s : statusList) {
            if (s.getTimestamp() >= instant) filteredList.add(s);
        }
        return filteredList;
    }

    /**
     * Add an "ERROR" status message, with the supplied String as its message, and the supplied
     * Throwable as its cause.
     *
     * @param origin    the source of this message
     * @param msg       the message text
     * @param throwable the Throwable cause associated with this message
     */
    public void addError(Object origin, String msg, Throwable throwable) {
        Status s = new ErrorStatus(msg, origin, throwable);
        this.add(s);
    }

    /**
     * Add a "INFO" status message, detailing a usually harmless condition.
     *
     * @param origin the source of this message
     * @param msg    the message text
     */
    public void addInfo(Object origin, String msg) {
        Status s = new InfoStatus(msg, origin);
        this.add(s);
    }

    /**
     * Add the status passed as parameter
     *
     * @param status the status to be added
     */
    public void add(Status status) {
        if (sm != null) sm.add(status);
    }

    /**
     * Add a "WARN" status message which is normally non-fatal.
     *
     * @param origin the source of this message
     * @param msg    the message text
     */
    public void addWarn(Object origin, String msg) {
        Status s = new WarnStatus(msg, origin);
        this.add(s);
    }

    /**
     * Return true if the StatusManager carries a status Throwable, or a cause of one, that is of
     * the same class as the argument supplied.
     *
     * @param exceptionClass the class to look for
     */
    public boolean hasException(Class<?> exceptionClass) {
        // Classes are compared by name, so only the exact class matches and subclasses do not.
        // Each throwable's whole cause chain is checked.
        Iterator<Status> it = sm.getStatusList().iterator();
        while (it.hasNext()) {
            Throwable t = it.next().getThrowable();
            while (t != null) {
                if (t.getClass().getName().equals(exceptionClass.getName())) return true;
                t = t.getCause();
            }
        }
        return false;
    }

    /**
     * Returns true is this particular StatusManager carries at least one Status object with the
     * supplied level whose message field matches the provided regex.
     *
     * @param level the level of the status message being sought
     * @param regex the regex to be matched
     */
    public boolean hasMatchingStatus(int level, String regex) {
        // An instant of 0 keeps every status with a non-negative timestamp.
        return hasMatchingStatusSince(0L, level, regex);
    }

    /**
     * Returns true is the particular StatusManager carries at least one Status object with the
     * supplied level whose message field matches the provided regex.
     *
     * @param instant   the target date
     * @param statusLevel the level of the status message being sought
     * @param regex     the regex to be matched
     */
    public boolean hasMatchingStatusSince(long instant, int statusLevel, String regex) {

        List<Status> statusList = sm.getStatusList();
        List<Status> filteredList = filterSince(statusList, instant);
        Pattern p = Pattern.compile(regex);

        for (Status s : filteredList) {
            if (statusLevel == s.getLevel()) {
                Matcher m = p.matcher(s.getMessage());
                // lookingAt anchors at the start of the message but not at the end, so the regex
                // only has to match a prefix.
                boolean match = m.lookingAt();
                if (match) return true;
            }
        }
        return false;
    }

    public boolean hasMessageMatch(String regex) {
        Pattern p = Pattern.compile(regex);
        List<Status> statusList = sm.getStatusList();
        for (Status s : statusList) {
            Matcher m = p.matcher(s.getMessage());
            boolean match = m.lookingAt();
            if (match) return true;
        }
        return false;
    }

    public int getMaxLevelSince(long instant) {

        List<Status> statusList = sm.getStatusList();
        List<Status> filteredList = filterSince(statusList, instant);

        // Starting at 0 means an empty list, or one holding only negative levels, yields 0. That
        // counts as both error free and warning free.
        int max = 0;
        for (Status s : filteredList) {
            if (s.getLevel() > max) max = s.getLevel();
        }
        return max;
    }

    /**
     * Returns true if a level 2 status message since the instant matches a fixed pattern.
     */
    public boolean hasErrorSince(long instant) {
        // This needs level 2 and the fixed pattern together. hasNoErrorSince is therefore not the
        // same as isErrorFreeSince, which checks the level alone.
        return hasMatchingStatusSince(instant, 2, decodeString(0, 11, 2145));
    }

    public boolean isErrorFreeSince(long timeInMillis) {
        // Any level of 2 or above counts as an error. In isWarningFreeSince, any level of 1 or
        // above counts.
        return 2 > getMaxLevelSince(timeInMillis);
    }

    public boolean isWarningFreeSince(long timeInMillis) {
        return 1 > getMaxLevelSince(timeInMillis);
    }

    /**
     * Return the number of status messages whose messages match the supplied regex.
     *
     * @param regex a regex
     * @return the number of status message whose messages match the supplied regex.
     */
    public int countMatchingMessages(String regex) {
        Pattern p = Pattern.compile(regex);
        int r = 0;
        List<Status> statusList = sm.getStatusList();
        for (Status s : statusList) {
            Matcher m = p.matcher(s.getMessage());
            boolean match = m.lookingAt();
            if (match) r++;
        }
        return r;
    }

    /**
     * Returns the negation of {@link #hasErrorSince(long)}.
     *
     * @param instant - target date
     */
    public boolean hasNoErrorSince(long instant) {
        return !hasErrorSince(instant);
    }

    /**
     * Return the timestamp of the most recent status whose message equals a fixed reset message,
     * or -1 if there is no status list or no such status.
     */
    public long getLastResetTime() {
        List<Status> statusList = sm.getStatusList();
        // A null list and an empty list both give -1.
        if (statusList == null) return -1L;
        int last = statusList.size() - 1;

        // The scan runs from the end, so the latest matching status wins. The comparison is exact
        // and case-sensitive, and a null message never matches.
        for (int i = last; i >= 0; i--) {
            Status s = statusList.get(i);
            String msgStr = s.getMessage();

            if (decodeString(11, 46, 1449).equals(msgStr)) {
                return s.getTimestamp();
            }
        }
        return -1L;
    }
}
