package com.vivo.push.task;

import com.vivo.push.PushCommand;
import com.vivo.push.PushManager;
import com.vivo.push.TaskExecutor;
import com.vivo.push.command.AliasTopicCommand;

/**
 * Command 2 (TaskFactory): the push service's answer to a topic request. Its own work is in no
 * source: the request is marked answered and the aliases and topics go to the app's callback as
 * set, as AliasSetTask's bind work does.
 */
final class SetTopicTask extends PermissionCheckTask {

    public SetTopicTask(PushCommand pushCommand) {
        super(pushCommand);
    }

    @Override
    public final void handleCommand(PushCommand pushCommand) {
        AliasTopicCommand command = (AliasTopicCommand) pushCommand;
        PushManager.getInstance().recordRequest(command.getToken(), command.getSequence());
        TaskExecutor.execute(new ListResultRunnable(this, this.context, true, true, command.getSequence(),
                command.getAliases(), command.getTopics(), command.getToken()) {
        });
    }
}
