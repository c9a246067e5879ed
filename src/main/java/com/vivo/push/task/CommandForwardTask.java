/*
 * Forwards a package command to the client app chosen for the current message source, reporting a
 * result code for its topic when the command cannot be delivered as is. With no client it reports
 * 1005 and sends nothing; with a disabled client it reports 1004 and sends a HeartbeatCommand
 * instead. Otherwise CommandCheckUtils must return 0, or its code is reported and nothing is sent.
 */
package com.vivo.push.task;

import com.vivo.push.PushCommand;
import com.vivo.push.PushTask;
import com.vivo.push.command.PackageCommand;
import com.vivo.push.command.HeartbeatCommand;
import com.vivo.push.model.ClientModel;
import com.vivo.push.restructure.PushComponents;
import com.vivo.push.util.AppUtil;
import com.vivo.push.util.CommandCheckUtils;

/**
 * 命令转发
 */
final class CommandForwardTask extends PushTask {

    public CommandForwardTask(PushCommand pushCommand) {
        super(pushCommand);
    }

    @Override
    public final void handleCommand(PushCommand pushCommand) {
        // The cast runs first, so a command that is not a PackageCommand throws here before any
        // client lookup.
        PackageCommand clientCommand = (PackageCommand) pushCommand;
        ClientModel clientModel = AppUtil.getClientModel(this.context, PushComponents.getInstance().getMessageSource());
        if (clientModel == null) {
            com.vivo.push.PushManager.getInstance().notifyResult(clientCommand.getTopic(), 1005, new Object[0]);
            return;
        }
        String targetPackage = clientModel.getPackageName();
        int checkResult;
        if (clientModel.isDisabled()) {
            com.vivo.push.PushManager.getInstance().notifyResult(clientCommand.getTopic(), 1004, new Object[0]);
            // Replacing the local command means the heartbeat, not the original, is what gets sent
            // to the disabled client's package below.
            pushCommand = new HeartbeatCommand();
        } else {
            checkResult = CommandCheckUtils.check(clientCommand);
            if (checkResult != 0) {
                com.vivo.push.PushManager.getInstance().notifyResult(clientCommand.getTopic(), checkResult, new Object[0]);
                return;
            }
        }
        com.vivo.push.bridge.ClientBridge.sendCommand(this.context, targetPackage, pushCommand);
    }
}
