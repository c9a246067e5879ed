package com.vivo.push.task;

import com.vivo.push.cache.ClientConfigManagerImpl;
import com.vivo.push.command.ClientStateCommand;

/** The work ClientCommandTask starts: the push service's client state (push on or off) is kept in the client's settings. */
final class ClientCommandRunnable implements Runnable {
    private final ClientCommandTask task;
    private final ClientStateCommand command;

    ClientCommandRunnable(ClientCommandTask task, ClientStateCommand command) {
        this.task = task;
        this.command = command;
    }

    @Override
    public void run() {
        ClientConfigManagerImpl.getInstance(task.context).setEnablePush(command.isEnabled());
    }
}
