/*
 * Holds fixed read and write timeouts of 30 * 1000 = 30000 each, shared through Holder.INSTANCE,
 * which the JVM creates on first access to Holder.
 */
package com.qiyukf.nimlib;

public final class TimeoutConfig {

    public static final class Holder {
        public static final TimeoutConfig INSTANCE = new TimeoutConfig();
    }

    private int readTimeout = 30 * 1000;

    private int writeTimeout = 30 * 1000;

    public final int getReadTimeout() {
        return readTimeout;
    }

    public final int getWriteTimeout() {
        return writeTimeout;
    }
}
