package com.qiyukf.nimlib.network.state;

/**
 * The device's network as the SDK sees it, and the kinds of change a network monitor reports.
 */
public enum NetworkState {
    CHECK_FAILED,
    NONE,
    MOBILE,
    WIFI;

    /** What changed about the network, as the codes a network monitor reports. */
    public static final class Code {
        public static final int AVAILABLE = 1;
        public static final int UNAVAILABLE = 2;
        public static final int TYPE_CHANGED = 3;

        private Code() {
        }
    }
}
