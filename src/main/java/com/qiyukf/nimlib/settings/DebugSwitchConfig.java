/*
 * Singleton switch set whose four flags are filled from a separated string through
 * SwitchConfig.parseFlags rather than from preferences. Until applyFlags succeeds it keeps the
 * base defaults: flagOne false and the other three true.
 */
package com.qiyukf.nimlib.settings;

public final class DebugSwitchConfig extends SwitchConfig {

    private static short[] encodedChars = {5519, 5514, 5516, 5527, 3016, 3028};

    // Decodes the XOR-encoded characters in [start, end) of the table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public static DebugSwitchConfig getInstance() {
        return DebugSwitchHolder.getInstance();
    }

    /**
     * An empty or wrongly sized string leaves every flag unchanged; the decoded name passed here
     * only labels the log line.
     */
    public final void applyFlags(String str) {
        super.parseFlags(str, decode(0, 4, 5631));
    }

    @Override
    public final String getTagName() {
        return decode(4, 6, 3005);
    }

    /**
     * The instance is created on the first getInstance call, when this holder class initialises.
     */
    public static final class DebugSwitchHolder {

        private static final DebugSwitchConfig instance = new DebugSwitchConfig();

        public static DebugSwitchConfig getInstance() {
            return instance;
        }
    }

}
