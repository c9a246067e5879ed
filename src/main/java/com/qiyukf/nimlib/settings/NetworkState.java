package com.qiyukf.nimlib.settings;

/**
 * Which server environment the SDK talks to: 0 the production servers (the default), 1 to 3 the
 * test ones, whose addresses and TLS handling differ.
 */
public final class NetworkState {

    /** Whether debug marker files switch the test environment on. */
    public enum Mode {
        ENABLED,
        DISABLED
    }

    private static volatile int type = 0;

    private NetworkState() {
    }

    public static int getType() {
        return type;
    }

    public static int getNetworkType() {
        return type;
    }

    public static void setType(int newType) {
        type = newType;
    }

    /** A test environment is in use. */
    public static boolean isEnabled() {
        return type != 0;
    }

    /** The production environment is in use. */
    public static boolean isReady() {
        return type == 0;
    }
}
