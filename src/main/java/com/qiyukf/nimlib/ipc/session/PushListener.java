package com.qiyukf.nimlib.ipc.session;

import java.io.Serializable;

/**
 * The UI process's foreground state as it is sent to the push process: in the foreground the link
 * is checked at once (active), reconnects go fast (reachable); in the background the push side
 * counts as idle.
 */
public class PushListener implements Serializable {

    private final boolean foreground;

    public PushListener(boolean foreground) {
        this.foreground = foreground;
    }

    public final boolean isActive() {
        return foreground;
    }

    public final boolean isReachable() {
        return foreground;
    }

    public final boolean isIdle() {
        return !foreground;
    }
}
