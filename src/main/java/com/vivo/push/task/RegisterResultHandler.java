/*
 * Handles a client-info command carrying a registration result. It logs the sequence and client
 * id, and passes the token, sequence and client id to PushManager.notifyResult. It then queues a
 * RegisterResultTask with the same client id and command on TaskExecutor. Both static accessors
 * return the same inherited context field.
 */
package com.vivo.push.task;

import android.content.Context;

import com.vivo.push.PushCommand;
import com.vivo.push.PushManager;
import com.vivo.push.TaskExecutor;
import com.vivo.push.command.ClientInfoCommand;
import com.vivo.push.util.PushLogger;

final class RegisterResultHandler extends PermissionCheckTask {
    public RegisterResultHandler(PushCommand pushCommand) {
        super(pushCommand);
    }

    public static Context getContext(RegisterResultHandler handler) {
        return handler.context;
    }

    public static Context getAppContext(RegisterResultHandler handler) {
        return handler.context;
    }

    @Override
    public final void handleCommand(final PushCommand pushCommand) {
        // The cast expects a ClientInfoCommand; any other command type throws ClassCastException
        // here.
        ClientInfoCommand clientInfoCommand = (ClientInfoCommand) pushCommand;
        String content = clientInfoCommand.getClientId();
        // The log text is a decoded prefix, then the sequence, a second decoded piece and the
        // client id. It is logged under a decoded tag.
        StringBuilder stringBuilder = new StringBuilder(decodeString(0, 17, 5782));
        stringBuilder.append(clientInfoCommand.getSequence());
        stringBuilder.append(decodeString(17, 31, 7188));
        stringBuilder.append(content);
        PushLogger.d(decodeString(31, 41, 8930), stringBuilder.toString());
        // PushManager is notified on this thread before the RegisterResultTask is handed to the
        // executor.
        PushManager.getInstance().notifyResult(clientInfoCommand.getToken(), clientInfoCommand.getSequence(), content);
        TaskExecutor.execute(new RegisterResultTask(this, content, clientInfoCommand));
    }

    /**
     * XOR-decodes encodedStrings[start, end) with key. For example, decodeString(0, 17, 5782)
     * yields the 17-char log prefix.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedStrings = new short[] {
        5874, 5881, 5826, 5879, 5861, 5885, 5818, -25292, -32621, 5847, 5830, 5830, 26693, 28938, 5814, 5803,
        5814, 7220, 7287, 7288, 7293, 7281, 7290, 7264, 7232, 7291, 7295, 7281, 7290, 7209, 7220, 8877, 8844,
        8864, 8843, 8844, 8838, 8886, 8835, 8849, 8841
    };
}
