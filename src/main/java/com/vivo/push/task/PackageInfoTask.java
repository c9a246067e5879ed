/*
 * Handles its command by logging the app's package name and then asking the SettingsManager
 * instance for this context to refresh; the command's contents are never read.
 */
package com.vivo.push.task;

import com.vivo.push.PushCommand;
import com.vivo.push.util.PushLogger;
import com.vivo.push.util.SettingsManager;

final class PackageInfoTask extends PermissionCheckTask {
    private static short[] DATA = {7024, 7025, 7032, 7025, 7008, 7025, 6964, 7012, 7009, 7015, 7036, 6964, 7037, 7034,
            7026, 7035, 6964, 5777, 5808, 5789, 5810, 5819, 5823, 5804, 5789, 5823, 5821, 5814, 5819, 5770, 5823, 5805,
            5813};

    // XOR-decodes DATA[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (DATA[start + i] ^ key);
        }
        return new String(chars);
    }

    public PackageInfoTask(PushCommand pushCommand) {
        super(pushCommand);
    }

    @Override
    public final void handleCommand(PushCommand pushCommand) {
        String message = new StringBuilder(decode(0, 17, 6932)).append(this.context.getPackageName()).toString();
        PushLogger.debug(decode(17, 33, 5854), message);
        // Runs after the log line; nothing here catches a failure from update, so it propagates
        // out of handleCommand.
        SettingsManager.getInstance(this.context).update();
    }
}
