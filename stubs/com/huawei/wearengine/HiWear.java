// Stand-in for Huawei Wear Engine's entry point HiWear: hands out the device client.
package com.huawei.wearengine;

import android.content.Context;

import com.huawei.wearengine.device.DeviceClient;

public class HiWear {
    private HiWear() {
    }

    public static DeviceClient getDeviceClient(Context context) {
        return new DeviceClient();
    }

    public static com.huawei.wearengine.p2p.P2pClient getP2pClient(Context context) {
        return new com.huawei.wearengine.p2p.P2pClient();
    }
}
