package com.vivo.push.restructure.callback;

import android.content.Context;

import com.vivo.push.PushConfig;
import com.vivo.push.PushManager;

/** Applies a new push config: once the user has agreed to the privacy statement, the client may start sending. */
final class ConfigUpdateTask implements Runnable {
    private final PushRegistryImpl registry;
    private final Context context;
    private final PushConfig config;

    ConfigUpdateTask(PushRegistryImpl registry, Context context, PushConfig config) {
        this.registry = registry;
        this.context = context;
        this.config = config;
    }

    @Override
    public void run() {
        if (config.isAgreePrivacyStatement()) {
            PushManager.getInstance().initialize(context);
        }
    }
}
