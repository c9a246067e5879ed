/*
 * Handles a client-info command: it logs the sequence and client id, reports a result for the
 * command token and sequence through PushManager, and hands the command, with this task, to a
 * StatusReportTask run on TaskExecutor.
 */
package com.vivo.push.task;

import android.content.Context;

import com.vivo.push.PushCommand;
import com.vivo.push.PushManager;
import com.vivo.push.TaskExecutor;
import com.vivo.push.command.ClientInfoCommand;
import com.vivo.push.util.PushLogger;

/**
 * ClientReport
 */
final class ClientReportTask extends PermissionCheckTask {
    /**
     * Read only through decode, with a different key for each slice.
     */
    private static short[] encoded = {8120, 8115, 8072, 8125, 8111, 8119, 8176, -27073, -27522, -30247, 8093, 8076, 8076,
            24847, 30784, 8188, 8161, 8188, 192, 131, 140, 137, 133, 142, 148, 180, 143, 139, 133, 142, 221, 192, 4683,
            4714, 4689, 4714, 4678, 4717, 4714, 4704, 4688, 4709, 4727, 4719};

    /** 解码字符串表中 [start, end) 区间的字符 */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public ClientReportTask(PushCommand pushCommand) {
        super(pushCommand);
    }

    /**
     * Static accessor for the inherited context of the given task.
     */
    public static Context getTaskContext(ClientReportTask task) {
        return task.context;
    }

    @Override
    public final void handleCommand(PushCommand pushCommand) {
        final ClientInfoCommand command = (ClientInfoCommand) pushCommand;
        String message = decode(0, 18, 8156) + command.getSequence() + decode(18, 32, 224) + command.getClientId();
        PushLogger.info(decode(32, 44, 4612), message);
        // The result is reported, with no extra arguments, before the status task is queued.
        PushManager.getInstance().notifyResult(command.getToken(), command.getSequence(), new Object[0]);
        TaskExecutor.executeTask(new StatusReportTask(this, command));
    }
}
