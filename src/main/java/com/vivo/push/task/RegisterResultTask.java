package com.vivo.push.task;

import com.vivo.push.command.ClientInfoCommand;

/** The work RegisterResultHandler starts: the client id the push service registered is handed to the app's callback. */
final class RegisterResultTask implements Runnable {
    private final RegisterResultHandler handler;
    private final String content;
    private final ClientInfoCommand command;

    RegisterResultTask(RegisterResultHandler handler, String content, ClientInfoCommand command) {
        this.handler = handler;
        this.content = content;
        this.command = command;
    }

    @Override
    public void run() {
        if (handler.messageCallback != null) {
            handler.messageCallback.onReceiveRegId(RegisterResultHandler.getContext(handler), content);
        }
    }
}
