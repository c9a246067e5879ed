/*
 * A file appender that renames its log file to a date-stamped name once a time boundary passes.
 * activateOptions builds dateFormat from datePattern, finds the smallest period the pattern can
 * tell apart, gives it to rollingCalendar, and sets the first activeFile from the file's
 * last-modified time. Before each event, subAppend compares the clock with nextCheck. When that
 * time is reached it moves nextCheck on and calls rollOver, which closes the file, renames it to
 * activeFile and reopens fileName. Because now, nextCheck, dateFormat and activeFile are shared by
 * these calls, activateOptions has to run before the first event.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimedRollingFileAppender extends FileAppender {
    // XOR-encoded string table
    private static short[] encoded = {4512, 4522, 4531, 5783, 5790, 5783, 5833, 5833, 5833, 5833, 5789, 5885, 5885, 5789,
            5844, 5844, 2407, 2414, 2407, 2361, 2361, 2361, 2361, 2413, 2317, 2317, 2413, 2340, 2340, 1333, 1320, 1323,
            1323, 1288, 1329, 1314, 1333, 1391, 1390, 1383, 1313, 1318, 1326, 1323, 1314, 1315, 1385, 1404, 1357, 1357,
            1368, 1363, 1369, 1368, 1359, 1309, 1382, 7199, 7204, 7201, 7204, 7205, 7229, 7204, 7274, 7226, 7215, 7224,
            7203, 7205, 7214, 7203, 7209, 7203, 7230, 7219, 7274, 7212, 7205, 7224, 7274, 7211, 7226, 7226, 7215, 7204,
            7214, 7215, 7224, 7274, 7185, 1953, 2002, 8453, 8568, 8492, 8503, 8568, 8506, 8509, 8568, 8490, 8503, 8500,
            8500, 8509, 8508, 8568, 8505, 8492, 8568, 8491, 8492, 8505, 8490, 8492, 8568, 8503, 8510, 8568, 8509, 8494,
            8509, 8490, 8481, 8568, 8501, 8503, 8502, 8492, 8496, 8566, 1432, 1509, 1457, 1450, 1509, 1447, 1440, 1509,
            1463, 1450, 1449, 1449, 1440, 1441, 1509, 1444, 1457, 1509, 1462, 1457, 1444, 1463, 1457, 1509, 1450, 1443,
            1509, 1458, 1440, 1440, 1454, 1515, 2917, 2840, 2892, 2903, 2840, 2906, 2909, 2840, 2890, 2903, 2900, 2900,
            2909, 2908, 2840, 2905, 2892, 2840, 2901, 2897, 2908, 2902, 2897, 2911, 2896, 2892, 2838, 4848, 4749, 4825,
            4802, 4749, 4815, 4808, 4749, 4831, 4802, 4801, 4801, 4808, 4809, 4749, 4812, 4825, 4749, 4800, 4804, 4809,
            4809, 4812, 4820, 4749, 4812, 4803, 4809, 4749, 4800, 4804, 4809, 4803, 4804, 4810, 4805, 4825, 4739, 8258,
            8255, 8299, 8304, 8255, 8317, 8314, 8255, 8301, 8304, 8307, 8307, 8314, 8315, 8255, 8304, 8305, 8255, 8299,
            8304, 8303, 8255, 8304, 8313, 8255, 8314, 8297, 8314, 8301, 8294, 8255, 8311, 8304, 8298, 8301, 8241, 4594,
            4495, 4571, 4544, 4495, 4557, 4554, 4495, 4573, 4544, 4547, 4547, 4554, 4555, 4495, 4554, 4569, 4554, 4573,
            4566, 4495, 4546, 4550, 4545, 4570, 4571, 4554, 4481, 466, 502, 492, 492, 502, 497, 504, 447, 475, 510, 491,
            506, 463, 510, 491, 491, 506, 493, 497, 447, 496, 495, 491, 502, 496, 497, 447, 502, 497, 447, 493, 496,
            499, 499, 464, 489, 506, 493, 439, 438, 433, 3355, 3350, 3333, 3355, 3331, 3364, 3372, 3369, 3360, 3361,
            3429, 3377, 3370, 3429, 3383, 3360, 3371, 3364, 3368, 3360, 3429, 3358, 2951, 3066, 2990, 2997, 3066, 2945,
            2202, 2281, 5842, 5828, 5845, 5863, 5832, 5837, 5828, 5769, 9175, 9179, 9117, 9114, 9111, 9096, 9118, 9170,
            9179, 9112, 9114, 9111, 9111, 9179, 9117, 9114, 9106, 9111, 9118, 9119, 9173, 5233, 5213, 5184, 5212, 5201,
            5190, 5140, 5234, 5213, 5208, 5201, 5140, 5211, 5190, 5140, 5232, 5205, 5184, 5201, 5220, 5205, 5184, 5184,
            5201, 5190, 5210, 5140, 5211, 5188, 5184, 5213, 5211, 5210, 5191, 5140, 5205, 5190, 5201, 5140, 5210, 5211,
            5184, 5140, 5191, 5201, 5184, 5140, 5202, 5211, 5190, 5140, 5205, 5188, 5188, 5201, 5210, 5200, 5201, 5190,
            5140, 5231, 544, 595};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Used only while probing the period. dateFormat, built in activateOptions(), keeps the
     * default zone.
     */
    public static final TimeZone TIME_ZONE = TimeZone.getTimeZone(decode(0, 3, 4583));
    /**
     * Default pattern, in effect until setDatePattern or the three-argument constructor replaces
     * it.
     */
    public String datePattern = decode(3, 16, 5808);
    /**
     * The date-stamped name the current file is renamed to at the next roll; set in
     * activateOptions and moved forward at the end of rollOver.
     */
    public String activeFile;
    /**
     * Built from datePattern in the default time zone; null until activateOptions gets past its
     * early return.
     */
    public SimpleDateFormat dateFormat;
    /**
     * A reused Date holding the instant of the last boundary check; rollOver stamps targetFile
     * from it.
     */
    public Date now = new Date();
    public int checkPeriod = -1; // No of the period

    /**
     * Period codes passed to rollingCalendar.setType. computeCheckPeriod tries 0 through 5 in
     * increasing order, so the smallest matching code wins.
     */
    public static final int PERIOD_TOP_OF_MINUTE = 0;
    public static final int PERIOD_TOP_OF_HOUR = 1;
    public static final int PERIOD_HALF_DAY = 2;
    public static final int PERIOD_TOP_OF_DAY = 3;
    public static final int PERIOD_TOP_OF_WEEK = 4;
    public static final int PERIOD_TOP_OF_MONTH = 5;
    /**
     * Returned when no code from 0 to 5 changes the formatted text, and passed to setType as is in
     * that case.
     */
    public static final int PERIOD_NONE = -1;

    /**
     * Starts one millisecond in the past, so the first subAppend runs a boundary check unless the
     * clock has gone backwards.
     */
    public long nextCheck = System.currentTimeMillis() - 1L;
    /**
     * Its type is set in activateOptions; subAppend asks it for each next boundary.
     */
    public RollingCalendar rollingCalendar = new RollingCalendar();

    /**
     * Leaves configuration to the setters, and activateOptions then has to be called before events
     * arrive.
     */
    public TimedRollingFileAppender() {

    }

    /**
     * The pattern must be set before activateOptions(), which builds dateFormat and the period
     * from it.
     */
    public TimedRollingFileAppender(ManagedBean br, String layoutPattern, String filePattern) throws IOException {
        super(br, layoutPattern, true);

        datePattern = filePattern;

        activateOptions();
    }

    @Override
    public void subAppend(SinkEvent lastEvent) {
        // The clock is read once, so the comparison and the new nextCheck use the same instant.
        long currentTime = System.currentTimeMillis();

        if(currentTime >= nextCheck) {
            now.setTime(currentTime);
            // nextCheck moves before rollOver runs, so if the roll throws, the next attempt waits
            // for the following boundary rather than running on every event.
            nextCheck = rollingCalendar.getNextCheckMillis(now);

            try {
                rollOver();
            } catch(IOException e) {
                DebugLog.errorThrowable(decode(29, 47, 1351),e);
            }
        }

        // The event is written after any roll, so it goes to the file the roll reopened.
        super.subAppend(lastEvent);
    }

    /**
     * For each code from 0 to 5, compares the formatted epoch with the formatted result of
     * rollingCalendar.getNextCheckMillis. Returns the first code where the two strings differ. A
     * null pattern or no difference gives PERIOD_NONE.
     */
    public int computeCheckPeriod() {
        // A separate calendar in TIME_ZONE with an English locale does the probing and leaves the
        // instance calendar's type untouched.
        RollingCalendar rollingCalendar = new RollingCalendar(TIME_ZONE,Locale.ENGLISH);

        Date earliest = new Date(0L);
        if(datePattern != null) {
            for(int i = PERIOD_TOP_OF_MINUTE; i <= PERIOD_TOP_OF_MONTH; i++) {
                DateFormat simpleDateFormat = new SimpleDateFormat(datePattern);
                simpleDateFormat.setTimeZone(TIME_ZONE);
                String r0 = simpleDateFormat.format(earliest);
                rollingCalendar.setType(i);
                // Example, assuming each code steps to the boundary its constant names: with a
                // pattern that shows only the date, codes 0 to 2 stay within the first day and
                // format the same, so 3 is returned.
                String r1 = simpleDateFormat.format(new Date(rollingCalendar.getNextCheckMillis(earliest)));

                if(r0 != null && r1 != null && !r0.equals(r1)) {
                    return i;
                }
            }
        }

        return PERIOD_NONE;
    }

    public String getDatePattern() {
        return datePattern;
    }

    /**
     * Only logs. Codes outside 0 to 5 take the default branch and are logged through DebugLog.warn
     * instead of DebugLog.debug.
     */
    public void announcePeriod(int period) {
        String base = decode(47, 57, 1341);

        // Each case logs base, the appender name and a message for that period; only the message
        // differs.
        switch(period) {
            case PERIOD_TOP_OF_MINUTE:
                DebugLog.debug(base + name + decode(265, 293, 4527));
                break;
            case PERIOD_TOP_OF_HOUR:
                DebugLog.debug(base + name + decode(229, 265, 8223));
                break;
            case PERIOD_TOP_OF_DAY:
                DebugLog.debug(base + name + decode(164, 191, 2872));
                break;
            case PERIOD_HALF_DAY:
                DebugLog.debug(base + name + decode(191, 229, 4781));
                break;
            case PERIOD_TOP_OF_WEEK:
                DebugLog.debug(base + name + decode(132, 164, 1477));
                break;
            case PERIOD_TOP_OF_MONTH:
                DebugLog.debug(base + name + decode(93, 132, 8536));
                break;
            default:
                DebugLog.warn(decode(57, 91, 7242) + name + decode(91, 93, 2044));
        }
    }

    /**
     * Renames the file at fileName to activeFile, then calls setFile on fileName, then advances
     * activeFile. activeFile must still hold the old name during the rename, so it is updated last.
     */
    public void rollOver() throws IOException {
        if(datePattern == null) {
            errorHandler.error(decode(293, 334, 415));
            return;
        }

        // targetFile is fileName followed by now formatted with dateFormat.
        String targetFile = fileName + dateFormat.format(now);

        // An equal name means the formatted date has not changed since the last roll, so nothing
        // is renamed.
        if(activeFile.equals(targetFile)) return;

        // The file is closed first because the rename moves the file that was being written.
        closeFile();

        File target = new File(activeFile);

        // Clears any existing file with the target name before the rename.
        if (target.exists()) target.delete();

        File file = new File(fileName);

        boolean result = file.renameTo(target);
        // A failed rename is only logged. setFile still runs and activeFile still advances.
        if(result) {
            DebugLog.debug(fileName + decode(334, 338, 3387)
                    + activeFile);
        } else {
            DebugLog.warn(decode(338, 356, 3397) + fileName + decode(356, 362, 3034)
                    + activeFile + decode(362, 364, 2247));
        }

        try {
            // Passes !result, which is true when the rename failed and false after it succeeded,
            // together with the current buffering settings.
            setFile(fileName,!result,bufferedIO,bufferSize);
        } catch(IOException e) {
            // A failure in setFile is logged, and activeFile is still advanced.
            errorHandler.error(decode(364, 372, 5793) + fileName + decode(372, 393, 9211));
        }

        activeFile = targetFile;
    }

    /**
     * Takes effect only at the next activateOptions, which rebuilds dateFormat and the period.
     */
    public void setDatePattern(String pattern) {
        datePattern = pattern;
    }

    /**
     * If datePattern or fileName is null, it returns early without setting dateFormat or
     * activeFile.
     */
    @Override
    public void activateOptions() {
        // Parent setup runs even when the checks below then return early.
        super.activateOptions();

        if(datePattern == null || fileName == null) {
            DebugLog.warn(decode(393, 454, 5172) + name + decode(454, 456, 637));
            return;
        }

        now.setTime(System.currentTimeMillis());
        dateFormat = new SimpleDateFormat(datePattern);
        // The period is computed once here and passed straight to setType, including PERIOD_NONE.
        int type = computeCheckPeriod();
        announcePeriod(type);
        rollingCalendar.setType(type);

        File file = new File(fileName);
        // A file last written in an earlier period is renamed with that period's date at the first
        // roll; for a missing file, File.lastModified returns 0, so the epoch's date is used.
        activeFile = fileName + dateFormat.format(new Date(file.lastModified()));
    }
}
