/*
 * Stores the minimum and maximum levels carried by a LevelCommand in the ConfigManager singleton
 * under two separate keys, then logs both values. The values are written exactly as received, with
 * no comparison between them.
 */
package com.vivo.push.task;

import com.vivo.push.PushCommand;
import com.vivo.push.command.LevelCommand;
import com.vivo.push.util.ConfigManager;
import com.vivo.push.util.PushLogger;

public final class StatusLogTask extends PermissionCheckTask {
    private static short[] DATA = {5524, 5530, 5510, 5536, 5531, 5526, 5516, 5519, 5534, 5515, 5532, 5527, 5536, 5530,
            5521, 5513, 5526, 5517, 5520, 5521, 5522, 5530, 5521, 5515, 7759, 7745, 7773, 7803, 7744, 7757, 7767, 7764,
            7749, 7760, 7751, 7756, 7803, 7749, 7766, 7745, 7749, 1625, 1618, 1610, 1621, 1614, 1619, 1618, 1617, 1625,
            1618, 1608, 1564, 1564, 1629, 1618, 1624, 1564, 1629, 1614, 1625, 1629, 1537, 8653, 8653, 8662, 8653, 7898,
            7931, 7889, 7932, 7910, 7909, 7924, 7905, 7926, 7933, 7920, 7911, 7879, 7920, 7926, 7920, 7932, 7907, 7920,
            7873, 7924, 7910, 7934};

    // XOR-decodes DATA[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (DATA[start + i] ^ key);
        }
        return new String(chars);
    }

    public StatusLogTask(PushCommand pushCommand) {
        super(pushCommand);
    }

    @Override
    public final void handleCommand(PushCommand pushCommand) {
        // The cast assumes this task is only given a LevelCommand; any other command type throws
        // ClassCastException.
        LevelCommand levelCommand = (LevelCommand) pushCommand;
        int minLevel = levelCommand.getMinLevel();
        int maxLevel = levelCommand.getMaxLevel();
        // Each level has its own key and is overwritten by every later command; levels 2 and 6,
        // for example, store 2 under the first key and 6 under the second.
        ConfigManager.getInstance().putInt(decode(0, 24, 5631), minLevel);
        ConfigManager.getInstance().putInt(decode(24, 41, 7716), maxLevel);
        // Message is a label, the minimum, a separator and the maximum, so levels 2 and 6 log as
        // label, 2, separator, 6.
        String message = new StringBuilder(decode(41, 63, 1596)).append(minLevel).append(decode(63, 67, 8685)).append(maxLevel).toString();
        PushLogger.debug(decode(67, 90, 7829), message);
    }
}
