/*
 * Checks the state of the app behind the current message source before passing a package command
 * on. With no client model it reports 1005 for the command topic and sends nothing. A disabled
 * client gets 1004 reported and a HeartbeatCommand sent in place of the command. Otherwise
 * CommandCheckUtils decides, and only a zero result lets the original command through to the
 * package via ClientBridge.
 */
package com.vivo.push.task;

import com.vivo.push.PushCommand;
import com.vivo.push.PushManager;
import com.vivo.push.PushTask;
import com.vivo.push.command.PackageCommand;
import com.vivo.push.command.HeartbeatCommand;
import com.vivo.push.model.ClientModel;
import com.vivo.push.restructure.PushComponents;
import com.vivo.push.util.AppUtil;
import com.vivo.push.util.CommandCheckUtils;

/**
 * 应用状态检查任务
 */
final class AppStateCheckTask extends PushTask {

    public AppStateCheckTask(PushCommand pushCommand) {
        super(pushCommand);
    }

    @Override
    public final void handleCommand(PushCommand pushCommand) {
        final PackageCommand command = (PackageCommand) pushCommand;
        ClientModel clientModel = AppUtil.getClientModel(context,
                PushComponents.getInstance().getMessageSource());
        if (clientModel == null) {
            PushManager.getInstance().notifyResult(command.getTopic(), 1005, new Object[0]);
        } else {
            String pkgName = clientModel.getPackageName();
            PushCommand newCommand;

            if (clientModel.isDisabled()) {
                PushManager.getInstance().notifyResult(command.getTopic(), 1004, new Object[0]);
                newCommand = new HeartbeatCommand();
            } else {
                // A nonzero check result is reported as the result code and ends the task before
                // anything is sent.
                int reason = CommandCheckUtils.check(command);
                if (reason != 0) {
                    PushManager.getInstance().notifyResult(command.getTopic(), reason, new Object[0]);
                    return;
                }
                newCommand = command;
            }
            com.vivo.push.bridge.ClientBridge.sendCommand(context, pkgName, newCommand);
        }
    }
}
