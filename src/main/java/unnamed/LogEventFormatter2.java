/*
 * Formats a LevelHolder log event as one line: timestamp, thread name, level, logger name and
 * message, joined by literal separators rebuilt by decode, then the platform line separator. If
 * the event carries a throwable proxy, its rendering follows on the next line. Nothing is produced
 * until start has run, and start also starts the throwable formatter.
 */
package unnamed;

public class LogEventFormatter2 extends BaseLayout<LevelHolder> {
    private static short[] encodedChars = {8584, 8584, 8698, 8621, 8621, 8698, 8627, 8627, 8686, 8595, 8595, 8595, 11088, 11051, 5526, 5611, 11981, 10917, 10920, 10917};
    /**
     * The timestamp pattern is rebuilt from the first twelve entries of the table.
     */
    public CachingDateFormatter timeFormatter = new CachingDateFormatter(decode(0, 12, 8640));
    public ThrowableFormatter extraFormatter = new ThrowableFormatter();

    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    @Override
    public String format(LevelHolder levelHolder) {
        if (!isStarted()) {
            // Before start, an empty string is returned, not null, so callers can append it
            // without checking.
            return "";
        }
        StringBuilder sb = new StringBuilder();
        long d = levelHolder.getTimeStamp();
        sb.append(this.timeFormatter.format(d));
        sb.append(decode(12, 14, 11120));
        sb.append(levelHolder.getThreadName());
        sb.append(decode(14, 16, 5579));
        sb.append(levelHolder.getLevel().toString());
        sb.append(decode(16, 17, 12013));
        sb.append(levelHolder.getLoggerName());
        sb.append(decode(17, 20, 10885));
        sb.append(levelHolder.getFormattedMessage());
        sb.append(CoreConstants.LINE_SEPARATOR);
        // The throwable text comes after the line separator, so it begins on its own line.
        if (levelHolder.getThrowableProxy() != null) {
            sb.append(this.extraFormatter.convert(levelHolder));
        }
        return sb.toString();
    }

    @Override
    public void start() {
        // The throwable formatter is started before this layout is marked as started, so format
        // never uses it unstarted.
        this.extraFormatter.start();
        super.start();
    }
}
