/*
 * Casts the incoming command to StringListCommand and hands it, together with this task, to a
 * PushStatusRunnable that TaskExecutor runs.
 */
package com.vivo.push.task;

import com.vivo.push.PushCommand;
import com.vivo.push.TaskExecutor;
import com.vivo.push.command.StringListCommand;

final class PushStatusTask extends PermissionCheckTask {

    public PushStatusTask(PushCommand pushCommand) {
        super(pushCommand);
    }

    @Override
    public final void handleCommand(PushCommand pushCommand) {
        // A command of another type throws ClassCastException here.
        StringListCommand stringListCommand = (StringListCommand) pushCommand;
        TaskExecutor.execute(new PushStatusRunnable(this, stringListCommand));
    }
}
