/*
 * Casts the incoming command to ClientStateCommand and hands it, together with this task, to a
 * ClientCommandRunnable that TaskExecutor runs.
 */
package com.vivo.push.task;

import com.vivo.push.PushCommand;
import com.vivo.push.TaskExecutor;
import com.vivo.push.command.ClientStateCommand;

final class ClientCommandTask extends PermissionCheckTask {

    public ClientCommandTask(PushCommand pushCommand) {
        super(pushCommand);
    }

    @Override
    public final void handleCommand(PushCommand pushCommand) {
        // Any other command type throws ClassCastException here.
        ClientStateCommand clientStateCommand = (ClientStateCommand) pushCommand;
        TaskExecutor.execute(new ClientCommandRunnable(this, clientStateCommand));
    }
}
