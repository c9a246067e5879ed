package com.vivo.push.task;

import com.vivo.push.PushCommand;
import com.vivo.push.PushManager;
import com.vivo.push.TaskExecutor;
import com.vivo.push.command.AliasTopicCommand;

import java.util.List;

/**
 * Command 7 (TaskFactory): the push service's answer to an alias removal. Its own work is in no
 * source: the aliases are dropped from the client's list, the request is marked answered, and the
 * lists go to the app's callback as removed, as AliasSetTask's unbind work does.
 */
final class DeleteAliasTask extends PermissionCheckTask {

    public DeleteAliasTask(PushCommand pushCommand) {
        super(pushCommand);
    }

    @Override
    public final void handleCommand(PushCommand pushCommand) {
        AliasTopicCommand command = (AliasTopicCommand) pushCommand;
        List<String> aliases = command.getAliases();
        if (aliases != null) {
            for (String alias : aliases) {
                PushManager.getInstance().removeAlias(alias);
            }
        }
        PushManager.getInstance().recordRequest(command.getToken(), command.getSequence());
        TaskExecutor.execute(new ListResultRunnable(this, this.context, true, false, command.getSequence(),
                aliases, command.getTopics(), command.getToken()) {
        });
    }
}
