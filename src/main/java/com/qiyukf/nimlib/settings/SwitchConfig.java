/*
 * Base for the switch singletons: four boolean flags with defaults, a parser that sets them from a
 * four-part separated string, and formatting for log lines. Subclasses supply getTagName, which
 * getLogTag appends to a fixed prefix, so each subclass logs under its own tag. toString wraps
 * describe's four one-character flag codes.
 */
package com.qiyukf.nimlib.settings;

import android.text.TextUtils;

import com.qiyukf.nimlib.log.facade.LogFacade;

abstract class SwitchConfig {

    private static short[] encodedChars = {1536, 5179, 367, 9698, 9717, 9713, 9716, 9648, 9699, 9716, 9723, 9648, 9715, 9727, 9726,
            9718, 9721, 9719, 9648, 9718, 9698, 9727, 9725, 9648, 2343, 2347, 2409, 2430, 2431, 2347, 2412, 2414, 2431,
            2347, 2405, 2430, 2407, 2407, 8909, 3987, 3999, 8134, 4234, 4253, 4242, 4262, 4250, 4246, 4247, 4255, 4240,
            4254, 4262, 29831, 29840, 29855, 29908, 29847, 29851, 29850, 29842, 29853, 29843, 29897, 29871, 30491};

    /**
     * The flags are public and assigned directly by subclasses; only flagThree and flagFour have
     * getters here.
     */
    public boolean flagOne = false;

    public boolean flagTwo = true;

    public boolean flagThree = true;

    public boolean flagFour = true;

    // Decodes the XOR-encoded characters in [start, end) of the table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public SwitchConfig() {
    }

    public boolean getFlagThree() {
        return this.flagThree;
    }

    public boolean getFlagFour() {
        return this.flagFour;
    }

    /**
     * Each flag becomes a single character, one for true and another for false.
     */
    private static String flagToString(boolean value) {
        return value ? decode(0, 1, 1585) : decode(1, 2, 5131);
    }

    /**
     * Only an exact match with one decoded token means disabled; anything else, including an empty
     * part, counts as enabled.
     */
    private static boolean isEnabledValue(String str) {
        return !decode(2, 3, 351).equals(str);
    }

    // Expects exactly four separated values, one per flag.
    public final void parseFlags(String str, String name) {
        if (TextUtils.isEmpty(str)) {
            LogFacade.info(getLogTag(), decode(3, 24, 9616) + name + decode(24, 38, 2315));
            return;
        }
        // split drops trailing empty strings, so input ending in empty parts yields fewer than
        // four pieces and is ignored.
        String[] parts = str.split(decode(38, 39, 8929));
        // Any other count skips the update with no log, and the four flags are only ever assigned
        // together.
        if (parts.length == 4) {
            this.flagOne = isEnabledValue(parts[0]);
            this.flagTwo = isEnabledValue(parts[1]);
            this.flagThree = isEnabledValue(parts[2]);
            this.flagFour = isEnabledValue(parts[3]);
            LogFacade.info(getLogTag(), decode(3, 24, 9616) + name + decode(39, 41, 4031) + toString());
        }
    }

    public abstract String getTagName();

    /**
     * The four codes are joined with a one-character separator, in flag order from one to four.
     */
    public String describe() {
        return flagToString(this.flagOne) + decode(41, 42, 8170) + flagToString(this.flagTwo) + decode(41, 42, 8170) + flagToString(this.flagThree) + decode(41, 42, 8170) + flagToString(this.flagFour);
    }

    public final String getLogTag() {
        return decode(42, 53, 4345) + getTagName();
    }

    @Override
    public String toString() {
        return decode(53, 65, 29940) + describe() + decode(65, 66, 30534);
    }

}
