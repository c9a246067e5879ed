// Stand-in for Huawei Wear Engine's P2pClient: the message link with the watch app. The watch is
// outside the app; here what the phone sends is kept in sent(), and receive() hands a message from
// the watch to the registered receivers.
package com.huawei.wearengine.p2p;

import com.huawei.wearengine.device.Device;

import java.util.ArrayList;
import java.util.List;

public class P2pClient {
    private static final List<Receiver> RECEIVERS = new ArrayList<>();
    private static final List<Message> SENT = new ArrayList<>();

    public void registerReceiver(Device device, Receiver receiver) {
        RECEIVERS.add(receiver);
    }

    public void send(Device device, Message message) {
        SENT.add(message);
    }

    public static List<Message> sent() {
        return SENT;
    }

    public static void receive(Message message) {
        for (Receiver receiver : new ArrayList<>(RECEIVERS)) {
            receiver.onReceiveMessage(message);
        }
    }
}
