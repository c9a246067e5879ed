package com.vivo.push;

import com.vivo.push.channel.SettingsReader;
import com.vivo.push.restructure.callback.AccountProvider;

/**
 * The hub's push client over the push service's settings ({@link SettingsReader}) and the client's
 * registration store.
 */
public final class PushClientImpl implements PushClient {
    private final SettingsReader channel;
    private final AccountProvider store;

    public PushClientImpl(SettingsReader channel, AccountProvider store) {
        this.channel = channel;
        this.store = store;
    }

    /** The push service's switch for this client: 0 on, 1 off, 2 unset, else the settings' error code. */
    @Override
    public int getStatus() {
        return channel.checkFlag1();
    }
}
