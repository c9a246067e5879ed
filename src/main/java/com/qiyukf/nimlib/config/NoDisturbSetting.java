/*
 * Holds a do-not-disturb window as a start and stop hour and minute, with open and enabled flags
 * and a modified marker. parseTime turns time strings into these fields, and the time-string
 * getters format the fields back into strings. The int setters write the fields directly.
 */
package com.qiyukf.nimlib.config;

import com.qiyukf.nimlib.sdk.settings.model.NoDisturbConfig;

public final class NoDisturbSetting implements NoDisturbConfig {

    private static String decode(int start, int end, int radix) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++)result[i] = (char) (encodedStrings[start + i] ^ radix);
        return new String(result);
    }

    /**
     * Splits on a fixed separator and parses the first two parts, ignoring any extra parts. Null
     * input, a non-number or fewer than two parts is caught and gives null. The values are not
     * range-checked.
     */
    private static int[] parseTime(String time) {
        try {
            String[] split = time.split(decode(0,1,1726));
            int startHour = Integer.parseInt(split[0]);
            int startMinute = Integer.parseInt(split[1]);
            return new int[]{startHour,startMinute};
        } catch (Exception ignore) {
        }
        return null;
    }

    private static short[] encodedStrings = {1668,29546,29567,29565,29483,27386,27308,27365,27386,27308,-30857,-30878,-30880,-30922,-31074,-31032,-31103,-31074,-31032};

    private boolean open;
    private int startHour;
    private int startMinute;
    private int stopHour;
    private int stopMinute;
    private boolean enabled;

    private boolean modified;

    @Override
    public boolean isOpen() {
        return open;
    }

    @Override
    public void setOpen(boolean open) {
        this.open = open;
    }

    @Override
    public String getStartTimeString() {
        // Hour and minute are each formatted with the same field pattern, then joined by an outer
        // pattern.
        return String .format(decode(5,10,27359),
                String.format(decode(1,5,29519), startHour),
                String.format(decode(1,5,29519), startMinute));
    }

    @Override
    public String getStopTimeString() {
        return String.format(decode(14,19,-31045),
                String.format(decode(10,14,-30894), stopHour),
                String.format(decode(10,14,-30894), stopMinute));
    }

    @Override
    public void setStartTime(String time) {
        // Unparsable input leaves the previous start time unchanged rather than resetting it.
        int[] arr = parseTime(time);
        if (arr == null || arr.length != 2) {
            return;
        }
        startHour = arr[0];
        startMinute = arr[1];
    }

    @Override
    public void setStopTime(String time) {
        // Same rule as setStartTime: invalid input is ignored and the stop time keeps its old
        // value.
        int[] arr = parseTime(time);
        if (arr == null || arr.length != 2) {
            return;
        }
        stopHour = arr[0];
        stopMinute = arr[1];
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getStopHour() {
        return stopHour;
    }

    public void setStopHour(int stopHour) {
        this.stopHour = stopHour;
    }

    public int getStopMinute() {
        return stopMinute;
    }

    public void setStopMinute(int stopMinute) {
        this.stopMinute = stopMinute;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isDefault() {
        // Only open and the four time fields count; enabled and modified do not. So an enabled
        // setting with open false and all times zero still counts as default.
        return !open && startHour == 0 && startMinute == 0 && stopHour == 0 && stopMinute == 0;
    }

    /**
     * Nothing in this class clears the flag once it is set.
     */
    public void markModified() {
        modified = true;
    }

    public boolean isModified() {
        return modified;
    }
}
