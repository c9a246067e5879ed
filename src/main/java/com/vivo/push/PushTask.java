package com.vivo.push;

import android.content.Context;

/**
 * One command of the vivo push service handled by the client: TaskFactory picks the task for the
 * command's type, the client hands it its context, and running it hands the command to the task's
 * handleCommand.
 */
public abstract class PushTask implements Runnable {
    public Context context;
    private final PushCommand pushCommand;

    public PushTask(PushCommand pushCommand) {
        this.pushCommand = pushCommand;
    }

    @Override
    public final void run() {
        if (context != null && pushCommand != null) {
            handleCommand(pushCommand);
        }
    }

    public abstract void handleCommand(PushCommand pushCommand);
}
