/*
 * Turns team read-receipt packets into receipt objects: each ack info becomes a
 * TeamMessageReceipt, and the whole list goes to the receipt sync manager in one call.
 */
package com.qiyukf.nimlib.handler;

import com.qiyukf.nimlib.message.ReceiptSyncManager;
import com.qiyukf.nimlib.dispatch.BaseHandler;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.protocol.response.team.TeamReceiptPacket;
import com.qiyukf.nimlib.sdk.msg.model.TeamMessageReceipt;
import com.qiyukf.nimlib.sdk.msg.model.TeamMsgAckInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 群的已读回执
 */
public final class TeamReceiptHandler extends BaseHandler {

    /**
     * Class-level synchronization hands one batch at a time to the manager. A null list does
     * nothing, and an empty list passes an empty receipt list.
     */
    public synchronized static void sendReceipts(List<TeamMsgAckInfo> ackInfos) {
        if (ackInfos != null) {
            List<TeamMessageReceipt> receipts = new ArrayList<>(ackInfos.size());
            for (TeamMsgAckInfo ackInfo : ackInfos) {
                TeamMessageReceipt receipt = new TeamMessageReceipt(ackInfo);
                receipts.add(receipt);
            }
            ReceiptSyncManager.getInstance().handleReceipts(receipts);
        }
    }

    @Override
    public final void handlePacket(Response packet) {
        // Packets of any other type are ignored.
        if (packet instanceof TeamReceiptPacket) {
            sendReceipts(((TeamReceiptPacket) packet).getRecord());
        }
    }
}
