package com.qiyukf.nimlib.network.model;

/**
 * One change of the device's network, as a NetworkState.Code (available, unavailable, type
 * changed).
 */
public class NetworkChange {

    private final int state;

    public NetworkChange(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
