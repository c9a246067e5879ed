/*
 * Checks a push command against the client app selected for the current message source, applies a
 * few type-specific side effects, then forwards the command to that client's package through
 * ClientBridge. Types 2002 to 2005 are validated with CommandCheckUtils and report a result code
 * through PushManager on failure, while 2009 and 2011 refresh the debug logging state from
 * ClientConfigManagerImpl. After the switch, a missing client stops the task, and a disabled
 * client is sent a HeartbeatCommand in place of the original command.
 */
package com.vivo.push.task;

import android.content.Context;

import com.vivo.push.PushCommand;
import com.vivo.push.PushTask;
import com.vivo.push.cache.ClientConfigManagerImpl;
import com.vivo.push.command.PackageCommand;
import com.vivo.push.command.HeartbeatCommand;
import com.vivo.push.command.PushIntMessage;
import com.vivo.push.model.ClientModel;
import com.vivo.push.restructure.PushComponents;
import com.vivo.push.util.AppUtil;
import com.vivo.push.util.CommandCheckUtils;
import com.vivo.push.util.FileLogWriter;
import com.vivo.push.util.PushLogger;

final class CommandDispatchTask extends PushTask {
    private static short[] DATA = {9628, 9642, 9633, 9643, 9612, 9632, 9634, 9634, 9646, 9633, 9643, 9627, 9646, 9660,
            9636, 9711, 2278, 2256, 2267, 2257, 2294, 2266, 2264, 2264, 2260, 2267, 2257, 2273, 2260, 2246, 2270, 1605,
            1630, 1605, 1544, 1574, 1546, 1547, 1553, 1536, 1565, 1553, 1605, 1548, 1558, 1605, 1579, 1552, 1545, 1545,
            2708, 2722, 2729, 2723, 2692, 2728, 2730, 2730, 2726, 2729, 2723, 2707, 2726, 2740, 2732, 2791, 2743, 2738,
            2740, 2735, 2692, 2728, 2730, 2730, 2726, 2729, 2723, 2791, 2734, 2740, 2791, 2697, 2738, 2731, 2731, 3528,
            3524, 3526, 3461, 3549, 3522, 3549, 3524, 3461, 3547, 3550, 3544, 3523, 3572, 3547, 3545, 3534, 3533, 3534,
            3545, 3534, 3525, 3528, 3534, 3544, 3461, 3523, 3538, 3529, 3545, 3522, 3535, 3530, 3547, 3547, 3551, 3524,
            3520, 3534, 3525, 3572, 3549, 3482, 4470, 4474, 4472, 4411, 4451, 4476, 4451, 4474, 4411, 4453, 4448, 4454,
            4477, 4426, 4453, 4455, 4464, 4467, 4464, 4455, 4464, 4475, 4470, 4464, 4454, 4411, 4468, 4453, 4453, 4470,
            4474, 4475, 4467, 4476, 4466, 4426, 4451, 4388, 8403, 8392, 8403, 8323, 8326, 8320, 8347, 8355, 8344, 8340,
            8378, 8349, 8341, 8348, 8403, 8346, 8320, 8403, 8381, 8326, 8351, 8351, 3890, 3881, 3890, 3938, 3961, 3957,
            3932, 3955, 3967, 3959, 3890, 3963, 3937, 3890, 3931, 3964, 3920, 3966, 3955, 3953, 3961, 3934, 3963, 3937,
            3942, 3890};

    // Strings are stored XOR-masked; each one is a slice of DATA.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (DATA[start + index] ^ key);
        }
        return new String(chars);
    }

    public CommandDispatchTask(PushCommand pushCommand) {
        super(pushCommand);
    }

    @Override
    public final void handleCommand(PushCommand pushCommand) {
        Context context = this.context;
        String prefix = decode(0, 16, 9679);
        String tag = decode(16, 31, 2229);
        // Without a context nothing can be looked up, so the command is only logged.
        if (context == null) {
            PushLogger.d(tag, prefix + pushCommand + decode(31, 50, 1637));
            return;
        }
        int result;
        if (pushCommand == null) {
            PushLogger.d(tag, decode(50, 85, 2759));
            return;
        }
        // The same model serves both the type checks and the choice of forwarding target.
        ClientModel clientModel = AppUtil.getClientModel(context, PushComponents.getInstance().getMessageSource());
        switch (pushCommand.getType()) {
            case 2002:
            case 2003:
            case 2004:
            case 2005:
                // A missing or disabled client is reported with 1005 but the method does not
                // return here: the code after the switch then stops for null, or reports 1004 and
                // sends a heartbeat for a disabled client, so a disabled client gets both codes.
                if (clientModel == null || clientModel.isDisabled()) {
                    com.vivo.push.PushManager.getInstance().notifyResult(((PackageCommand) pushCommand).getTopic(), 1005);
                } else {
                    PackageCommand clientCommand = (PackageCommand) pushCommand;
                    result = CommandCheckUtils.check(clientCommand);
                    // A nonzero check result is reported under the command's topic and the command
                    // is not forwarded; zero lets it pass to forwarding.
                    if (result != 0) {
                        com.vivo.push.PushManager.getInstance().notifyResult(clientCommand.getTopic(), result);
                        return;
                    }
                }
                break;
            case 2009:
                // The debug flag is refreshed first so that the isDebug test below reflects the
                // current configuration.
                PushLogger.setDebug(ClientConfigManagerImpl.getInstance(this.context).isDebug());
                if (PushLogger.isDebug()) {
                    com.vivo.push.PushManager.getInstance();
                    com.vivo.push.util.SettingsManager.getInstance(this.context).update();
                    // Two writers, each initialised with its own string, are written in turn, and
                    // this only happens while debug logging is on.
                    FileLogWriter fileLogWriter = new FileLogWriter();
                    fileLogWriter.init(this.context, decode(85, 128, 3499));
                    fileLogWriter.write();
                    FileLogWriter fileLogWriter2 = new FileLogWriter();
                    fileLogWriter2.init(this.context, decode(128, 166, 4373));
                    fileLogWriter2.write();
                    // When PushManager is not running, the push configuration is cleared; the
                    // command is still forwarded below either way.
                    if (!com.vivo.push.PushManager.getInstance().isRunning()) {
                        ClientConfigManagerImpl.getInstance(this.context).clearPush();
                        break;
                    }
                }
                break;
            case 2011:
                PushIntMessage pushIntMessage = (PushIntMessage) pushCommand;
                // For 2011 the command's int value is passed to isDebug, and its result becomes
                // the new debug flag.
                PushLogger.setDebug(ClientConfigManagerImpl.getInstance(this.context).isDebug(pushIntMessage.getValue()));
                break;
            default:
                break;
        }
        // Every command that was not returned from earlier reaches this check, so a missing client
        // stops forwarding for all types.
        if (clientModel == null) {
            PushLogger.d(tag, prefix + pushCommand + decode(166, 188, 8435));
            return;
        }
        String targetPackage = clientModel.getPackageName();
        if (clientModel.isDisabled()) {
            // The cast only holds for PackageCommand types; for other types the ClassCastException
            // is printed and the heartbeat substitution still happens.
            try {
                com.vivo.push.PushManager.getInstance().notifyResult(((PackageCommand) pushCommand).getTopic(), 1004);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The reassigned command is what gets logged and sent, so a disabled client receives a
            // heartbeat instead of the original command.
            pushCommand = new HeartbeatCommand();
            PushLogger.d(tag, prefix + pushCommand + decode(188, 214, 3858));
        }
        com.vivo.push.bridge.ClientBridge.sendCommand(this.context, targetPackage, pushCommand);
    }
}
