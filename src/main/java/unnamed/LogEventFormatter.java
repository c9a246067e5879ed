/*
 * Renders one log event as a single string, alternating fixed text fragments with fields of the
 * event. The fragments are decoded on demand from a table of shorts. format reuses one
 * StringBuilder held in a field, so each call discards the text built by the one before. A
 * throwable section appears whenever the event carries one. Two switches, changed through their
 * setters, add a caller location section and a section for the event's MDC map.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

/**
 * 日志格式化
 */
public class LogEventFormatter extends BaseLayout<LevelHolder> {

    /**
     * Shared by every format call on this instance; its capacity is checked at the start of each
     * call.
     */
    public StringBuilder buffer = new StringBuilder(256);
    public boolean locationInfoEnabled = false;
    public boolean mdcEnabled = false;

    public static final int INITIAL_BUFFER_SIZE = 256;
    /**
     * Capacity limit above which format drops the builder and starts over at INITIAL_BUFFER_SIZE,
     * so one large event does not keep a large buffer alive.
     */
    public static final int MAX_BUFFER_CAPACITY = 2048;

    /**
     * Holds every fixed fragment. format reads consecutive, non-overlapping slices from index 0 up
     * to 346, each slice with its own key.
     */
    private static short[] encodedChars = {6992, 6977, 7004, 6992, 6923, 7004, 6985, 6984, 1037, 1117, 1118, 1110,
            1029, 1115, 1035, 1108, 1095, 1108, 1119, 1093, 1041, 1117, 1118, 1110, 1110, 1108, 1091, 1036, 1043, 10915,
            10892, 10891, 11411, 11411, 11411, 11411, 11411, 11411, 11411, 11411, 11411, 11411, 11411, 11411, 11411,
            11463, 11482, 11486, 11478, 11456, 11463, 11474, 11486, 11459, 11406, 11409, 7187, 7185, 7261, 7252, 7239,
            7252, 7261, 7180, 7187, 7840, 7842, 7926, 7914, 7920, 7911, 7907, 7910, 7871, 7840, 3665, 3661, 3710, 3705,
            11457, 11457, 11485, 11405, 11406, 11398, 11477, 11403, 11483, 11404, 11396, 11410, 11410, 11392, 11398,
            11396, 11487, 250, 233, 170, 169, 161, 242, 172, 252, 171, 163, 181, 181, 167, 161, 163, 248, 203, 204,
            5381, 5381, 5401, 5449, 5450, 5442, 5393, 5455, 5407, 5457, 5453, 5463, 5450, 5458, 5444, 5447, 5449, 5440,
            5403, 5401, 5380, 5502, 5478, 5473, 5476, 5489, 5476, 5502, 11044, 11043, 2503, 2503, 2468, 2470, 2485,
            2550, 2549, 2557, 2478, 2544, 2464, 2542, 2546, 2536, 2549, 2541, 2555, 2552, 2550, 2559, 2468, 2455, 2448,
            5107, 5107, 5103, 5055, 5052, 5044, 5095, 5049, 5097, 5055, 5052, 5040, 5042, 5031, 5050, 5052, 5053, 5018,
            5053, 5045, 5052, 5107, 5040, 5055, 5042, 5024, 5024, 5102, 5105, 2059, 2059, 2059, 2059, 2059, 2059, 2059,
            2059, 2059, 2059, 2059, 2059, 2059, 2059, 2059, 2059, 2059, 2059, 2059, 2059, 2059, 2059, 2118, 2126, 2143,
            2115, 2116, 2127, 2070, 2057, 11255, 11253, 11187, 11196, 11193, 11184, 11240, 11255, 866, 864, 812, 809,
            814, 805, 893, 866, 5245, 5232, 5217, 5202, 5205, 8007, 8007, 8027, 7947, 7944, 7936, 8019, 7949, 8029,
            7959, 7957, 7944, 7959, 7938, 7957, 7955, 7950, 7938, 7956, 8025, 2854, 2849, 2827, 2827, 2827, 2827, 2839,
            2887, 2884, 2892, 2847, 2881, 2833, 2895, 2890, 2911, 2890, 2778, 2708, 2715, 2711, 2719, 2759, 2776, 4237,
            4198, 4144, 4135, 4138, 4147, 4131, 4219, 4196, 5307, 5300, 5285, 583, 576, 618, 618, 630, 613, 550, 549,
            557, 638, 544, 624, 570, 568, 549, 570, 559, 568, 574, 547, 559, 569, 628, 6651, 6652, 6602, 6617, 6554,
            6553, 6545, 6594, 6556, 6604, 6547, 6528, 6547, 6552, 6530, 6600, 6651, 6652, 6651, 6652};

    // Decodes the characters in [start, end) of the encoded table with the given key.
    private static String decode(int start, int end, int key) {
        // end must not be below start, or the array size is negative and allocation throws; an
        // index past the table throws ArrayIndexOutOfBoundsException. Example: decode(8, 29, key)
        // yields a 21-char string.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public String getContentType() {
        return decode(0, 8, 6948);
    }

    @Override
    public String format(LevelHolder event) {
        // Example: a builder whose capacity grew to 3000 is replaced; one at 2048 or less is only
        // emptied with setLength(0) and keeps its storage.
        if (this.buffer.capacity() > MAX_BUFFER_CAPACITY) {
            this.buffer = new StringBuilder(INITIAL_BUFFER_SIZE);
        } else {
            this.buffer.setLength(0);
        }
        this.buffer.append(decode(8, 29, 1073));
        // The logger name, thread name, message, method name, file name and MDC keys and values go
        // through Transform.escapeTags before being appended. The timestamp, level, class name and
        // line number are appended as they are.
        this.buffer.append(Transform.escapeTags(event.getLoggerName()));
        // Decoded once and appended twice: here, and after the caller's class name in the location
        // section.
        String separator = decode(29, 32, 10881);
        this.buffer.append(separator);
        this.buffer.append(decode(32, 56, 11443));
        this.buffer.append(event.getTimeStamp());
        this.buffer.append(decode(56, 65, 7217));
        this.buffer.append(event.getLevel());
        this.buffer.append(decode(65, 75, 7810));
        this.buffer.append(Transform.escapeTags(event.getThreadName()));
        this.buffer.append(decode(75, 79, 3699));
        this.buffer.append(decode(79, 96, 11489));
        this.buffer.append(Transform.escapeTags(event.getMessage()));
        this.buffer.append(decode(96, 114, 198));

        TreeNode3 throwableProxy = event.getThrowableProxy();
        // Without a throwable, the whole section is left out, including its opening and closing
        // fragments.
        if (throwableProxy != null) {
            StackFrameInfo[] frames = throwableProxy.getItems();
            this.buffer.append(decode(114, 142, 5413));
            // Each frame becomes a tab, the frame's toString text and a two-char fragment.
            for (StackFrameInfo frame : frames) {
                this.buffer.append('\t');
                this.buffer.append(frame.toString());
                this.buffer.append(decode(142, 144, 11049));
            }
            this.buffer.append(decode(144, 167, 2458));
        }

        // Only the first stack element is used; a null or empty array skips the section even when
        // location info is on.
        if (locationInfoEnabled) {
            StackTraceElement[] callerDataArray = event.getStackTrace();
            if (callerDataArray != null && callerDataArray.length > 0) {
                StackTraceElement immediateCallerData = callerDataArray[0];
                this.buffer.append(decode(167, 196, 5075));
                this.buffer.append(immediateCallerData.getClassName());
                this.buffer.append(separator);
                this.buffer.append(decode(196, 226, 2091));
                this.buffer.append(Transform.escapeTags(immediateCallerData.getMethodName()));
                this.buffer.append(decode(226, 234, 11221));
                this.buffer.append(Transform.escapeTags(immediateCallerData.getFileName()));
                this.buffer.append(decode(234, 242, 832));
                this.buffer.append(immediateCallerData.getLineNumber());
                this.buffer.append(decode(242, 247, 5215));
            }
        }

        // The section and its wrapper fragments appear only when MDC is enabled and the map is
        // non-null and non-empty; entries follow the map's own iteration order.
        if (isMdcEnabled()) {
            Map<String, String> mdcProperties = event.getMdcMap();
            if (mdcProperties != null && mdcProperties.size() != 0) {
                Set<Map.Entry<String, String>> entrySet = mdcProperties.entrySet();
                this.buffer.append(decode(247, 267, 8039));
                for (Map.Entry<String, String> entry : entrySet) {
                    this.buffer.append(decode(267, 284, 2859));
                    // Table entry 291 closes both the key and the value, so it is decoded once per
                    // entry and used twice.
                    String quote = decode(291, 292, 4271);
                    this.buffer.append(decode(284, 291, 2810) + Transform.escapeTags(entry.getKey()) + quote);
                    this.buffer.append(decode(292, 300, 4166)
                            + Transform.escapeTags(entry.getValue()) + quote);
                    this.buffer.append(decode(300, 303, 5275));
                }
                this.buffer.append(decode(303, 326, 586));
            }
        }
        // The closing fragment is appended on every path, after whichever optional sections ran.
        this.buffer.append(decode(326, 346, 6646));
        return this.buffer.toString();
    }

    public boolean isLocationInfo() {
        return locationInfoEnabled;
    }

    public boolean isMdcEnabled() {
        return mdcEnabled;
    }

    public void setLocationInfo(boolean locationInfoEnabled) {
        this.locationInfoEnabled = locationInfoEnabled;
    }

    public void setMdcEnabled(boolean mdcEnabled) {
        this.mdcEnabled = mdcEnabled;
    }

    @Override
    public void start() {
        super.start();
    }
}
