package com.vivo.push.util;

import java.util.concurrent.ConcurrentHashMap;

/** The vivo push client's settings that the push service sets (e.g. the log levels of StatusLogTask), kept for the process. */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private final ConcurrentHashMap<String, Integer> values = new ConcurrentHashMap<>();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }
}
