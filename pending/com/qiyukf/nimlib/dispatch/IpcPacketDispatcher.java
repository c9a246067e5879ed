/*
 * Dispatcher variant for the IPC path. It uses the DefaultHandlerRegistry singleton, forwards
 * selected packets to IpcClient and delivers results on the main thread. A packet is only
 * processed locally when its key has a registered callback.
 */
package com.qiyukf.nimlib.dispatch;

import com.qiyukf.nimlib.SdkState;
import com.qiyukf.nimlib.biz.response.Response;
import com.qiyukf.nimlib.ipc.IpcClient;
import com.qiyukf.nimlib.ipc.session.SequenceTracker;
import com.qiyukf.nimlib.push.packet.Packet;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.thread.PriorityExecutor;

public final class IpcPacketDispatcher extends PacketDispatcher {

    public IpcPacketDispatcher(PriorityExecutor mainExecutor) {
        super(HandlerRegistry.create(true), mainExecutor, null);
    }

    @Override
    public final boolean shouldUseIpc() {
        return true;
    }

    @Override
    public final Response findTask(Packet packet, PacketReader reader) {
        Response task = registry.createHandler(packet);

        // While the SDK is syncing every packet is forwarded; otherwise accepts decides. The cast
        // holds because create(true) returns the DefaultHandlerRegistry singleton.
        if (SdkState.isSyncing() || ((DefaultHandlerRegistry) registry).accepts(packet)) {
            Response.ErrorPacket entry = new Response.ErrorPacket();
            entry.packet = packet;
            entry.reader = reader;

            // code is set to the next tracked sequence only for packets that SequenceTracker
            // treats as valid replies.
            if (SequenceTracker.isValidReply(packet, reader)) {
                entry.code = SequenceTracker.getInstance().nextSequence(packet);
            }

            IpcClient.dispatchToIpc(entry);
        }

        // A null task here makes dispatchPacket stop once forwarding is done.
        return task;
    }

    @Override
    public final void dispatch(Packet packet, PacketReader reader, int code) {
        final ResponseCallback callback = this.registry.getCallback(packet);
        // This gate also covers sub-packets, which dispatchPacket re-dispatches through this
        // method.
        if (callback == null) {
            return;
        }

        super.dispatch(packet, reader, code);
    }
}
