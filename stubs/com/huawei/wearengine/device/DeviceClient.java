// Stand-in for Huawei Wear Engine's DeviceClient: the watches paired with this phone. The pairing
// itself happens outside the app (in the watch maker's health app); here pair() records one, and
// getBondedDevices() answers with those recorded.
package com.huawei.wearengine.device;

import com.huawei.hmf.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class DeviceClient {
    private static final List<Device> BONDED = new ArrayList<>();

    public static void pair(Device device) {
        BONDED.add(device);
    }

    public Task<List<Device>> getBondedDevices() {
        return Task.forResult(new ArrayList<>(BONDED));
    }
}
