/*
 * Sends an acknowledgement back for a received packet that carries a nonzero sequence number. A
 * packet with no handler in the registry chosen by localOnly is skipped, and so is one with a
 * negative sequence or command 7 with subcommand 101. Otherwise a SyncPacket carrying the sequence
 * and the original packet is built. With localOnly it goes straight to the push manager; without
 * it, it goes through the login manager at normal priority with the request id copied when
 * positive.
 */
package com.qiyukf.nimlib.push.login;

import com.qiyukf.nimlib.config.LoginManager;
import com.qiyukf.nimlib.biz.handler.BaseHandler;
import com.qiyukf.nimlib.dispatch.HandlerRegistry;
import com.qiyukf.nimlib.biz.request.ack.SyncPacket;
import com.qiyukf.nimlib.biz.response.Response;
import com.qiyukf.nimlib.report.TaskPriority;
import com.qiyukf.nimlib.push.PushManager;
import com.qiyukf.nimlib.push.response.ErrorReportResponse;
import com.qiyukf.nimlib.push.packet.Packet;

public final class SyncPacketHandler extends BaseHandler {

    /**
     * Chooses both which handler registry is checked and which manager sends the acknowledgement.
     */
    private final boolean localOnly;

    public SyncPacketHandler(boolean localOnly) {
        this.localOnly = localOnly;
    }

    @Override
    public final void handleResponse(Response response) {
        ErrorReportResponse errorReport = (ErrorReportResponse) response;
        Packet packet = errorReport.getPacket();
        // A zero sequence means nothing is sent; a negative one passes this check and the handler
        // lookup but fails the positive test below.
        if (errorReport.getSequence() != 0L) {
            boolean hasHandler = HandlerRegistry.create(localOnly).hasHandler(packet);
            if (!hasHandler) {
                return;
            }
            // 命令 7 / 子命令 101 的包不回执
            boolean isSyncPacket = errorReport.getSequence() > 0L && !(packet.getCommandId() == 7
                    && packet.getSubCommand() == 101);
            if (isSyncPacket) {
                SyncPacket syncPacket = new SyncPacket();
                syncPacket.setSequence(errorReport.getSequence());
                syncPacket.setPacket(errorReport.getPacket());
                // The local path returns before the request id is copied, so that acknowledgement
                // never carries it.
                if (localOnly) {
                    PushManager.getInstance().sendRequest(syncPacket);
                    return;
                }
                // Only a positive request id is copied; zero or negative leaves the SyncPacket's
                // own value unchanged.
                if (errorReport.getRequestId() > 0) {
                    syncPacket.setRequestId(errorReport.getRequestId());
                }
                LoginManager.getInstance().sendRequestWith(syncPacket, TaskPriority.NORMAL);
            }
        }
    }
}
