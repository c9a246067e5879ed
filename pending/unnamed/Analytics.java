/*
 * Routes analytics calls through the Dispatcher singleton: initialize dispatches a PanelEvent
 * around a PanelSource named by a decoded string, track forwards a SensorPanel unchanged, and
 * flush delegates to Tracker.flush.
 */
package unnamed;

public class Analytics {
    private static short[] encodedStrings = {4938, 4893, 4943, 4916, 4938, 4891, 4914, 4943, 4938, 4895, 4943, 4938, 4876, 4943,
            4938, 4887, 4943, 4930, 4943, 4938, 4866, 4938, 4865};
    /**
     * Treats length as an end index, XOR-ing entries start through length-1 with key to make one
     * char each; initialize asks for all 23 entries.
     */
    private static String decodeString(int start, int length, int key) {
        char[] chars = new char[length - start];
        for (int i = 0; i < length - start; i++) {
            chars[i] = (char)(encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }
    public static void initialize() {
        Dispatcher.getInstance().dispatch(new PanelEvent(new PanelSource(decodeString(0, 23, 4975))));
    }

    public static void track(SensorPanel sensorPanel) {
        Dispatcher.getInstance().dispatch(sensorPanel);
    }
    public static void flush() {
        Tracker.flush();
    }
}
