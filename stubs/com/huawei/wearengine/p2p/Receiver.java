// Stand-in for Huawei Wear Engine's p2p Receiver: gets the messages the watch app sends.
package com.huawei.wearengine.p2p;

public interface Receiver {
    void onReceiveMessage(Message message);
}
