/*
 * Gson-mapped sync settings, a sync interval and a download condition string, plus two checks that
 * turn the condition into yes or no answers. The checks compare the condition against fixed values
 * decoded from a static table, and only one of those values makes the answer depend on the
 * device's current network state.
 */
package com.youzan.spiderman.config2;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.youzan.spiderman.utils.NetWorkUtil;
import com.youzan.spiderman.utils.StringUtils;

public class SyncConfig {

    @SerializedName("sync_interval")
    private long syncInterval;

    @SerializedName("download_condition")
    private String downloadCondition;

    private static short[] encodedStrings = {7095, 7098, 7098, 4535, 4534, 3729, 3727, 3712, 3727, 3069, 3068};

    /**
     * Returns end - i characters, each made by XOR-ing a table entry from i up to end - 1 with the
     * given key.
     */
    private static String decodeString(int i, int end, int key) {
        char[] decodedBytes = new char[end - i];
        for (int j = 0; j < end - i; j++)
            decodedBytes[j] = (char) ((int) encodedStrings[i + j] ^ key);
        return new String(decodedBytes);
    }

    public long getSyncInterval() {
        return syncInterval;
    }

    public void setSyncInterval(long syncInterval) {
        this.syncInterval = syncInterval;
    }

    public void setDownloadCondition(String downloadCondition) {
        this.downloadCondition = downloadCondition;
    }

    /**
     * Checks in a fixed order: an empty condition gives false, then the first decoded constant
     * gives true, then the second gives false. Only for other values is the network queried, so
     * the status lookup is skipped whenever an earlier rule decides.
     */
    public boolean isDownloadAllowed(Context context) {
        if (StringUtils.isEmpty(downloadCondition))
            return false;

        if (downloadCondition.equals(decodeString(0, 3, 7126)))
            return true;

        if (downloadCondition.equals(decodeString(3, 5, 4569)))
            return false;

        // True here only when the condition equals the third decoded constant and the connection
        // status equals NetWorkUtil.STATE_WIFI; any other condition gives false.
        String state = NetWorkUtil.getConnectionStatus(context);

        return downloadCondition.equals(decodeString(5, 9, 3814)) && state.equals(NetWorkUtil.STATE_WIFI);
    }

    /**
     * True only when the condition equals the constant decoded from the last two table entries.
     */
    public boolean isDownloadAlways() {
        if (downloadCondition.equals(decodeString(9, 11, 2963)))
            return true;

        return false;
    }
}
