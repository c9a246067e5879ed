// Stand-in for Huawei Wear Engine's Device: a watch paired with the phone, by name and link state.
package com.huawei.wearengine.device;

public class Device {
    private final String name;
    private final boolean connected;

    public Device(String name, boolean connected) {
        this.name = name;
        this.connected = connected;
    }

    public String getName() {
        return name;
    }

    public boolean isConnected() {
        return connected;
    }
}
