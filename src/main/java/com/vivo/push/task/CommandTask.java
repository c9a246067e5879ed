package com.vivo.push.task;

import com.vivo.push.PushCommand;
import com.vivo.push.PushTask;
import com.vivo.push.bridge.ClientBridge;
import com.vivo.push.model.ClientModel;
import com.vivo.push.restructure.PushComponents;
import com.vivo.push.util.AppUtil;
import com.vivo.push.util.PushLogger;

/**
 * Command 100 (TaskFactory). Its own work is in no source: it hands the command on to the push
 * client the hub resolves, as the forwarding tasks do; with no client it is only logged.
 */
final class CommandTask extends PushTask {

    public CommandTask(PushCommand pushCommand) {
        super(pushCommand);
    }

    @Override
    public final void handleCommand(PushCommand pushCommand) {
        ClientModel clientModel = AppUtil.getClientModel(this.context, PushComponents.getInstance().getMessageSource());
        if (clientModel == null) {
            PushLogger.d("CommandTask", "no client for " + pushCommand);
            return;
        }
        ClientBridge.sendCommand(this.context, clientModel.getPackageName(), pushCommand);
    }
}
