package com.huawei.hms.framework.common;

/** Reads a system property through the class and static getter named (e.g. a properties class's get). */
public final class SystemPropUtils {
    private SystemPropUtils() {
    }

    /** The property's value, or def when the class or getter is missing or the call fails. */
    public static String getProperty(String method, String key, String className, String def) {
        try {
            Object value = Class.forName(className).getMethod(method, String.class, String.class)
                    .invoke(null, key, def);
            return value == null ? def : value.toString();
        } catch (Throwable e) {
            return def;
        }
    }
}
