/*
 * Turns a successful pending-record list response into a list of IMMessage objects and passes it
 * to complete. A failed response completes with a null result. Each record map goes through
 * MessageFactory.createMessage with false as its second argument.
 */
package com.qiyukf.nimlib.handler;

import com.qiyukf.nimlib.dispatch.BaseHandler;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.d.d.records.PendingRecordListPacket;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.session.MessageFactory;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.util.CollectionUtils;

public final class MessageListSyncHandler extends BaseHandler {
    private static IMMessage toIMMessage(SparseStringMap sparseStringMap) {
        return MessageFactory.createMessage(sparseStringMap, false);
    }

    @Override
    public final void handle(Response response) {
        if (!response.isSuccess()) {
            complete(response, null);
            return;
        }
        // A successful response of any other type falls through and complete is not called.
        if (response instanceof PendingRecordListPacket) {
            PendingRecordListPacket pendingRecordListPacket = (PendingRecordListPacket) response;
            complete(pendingRecordListPacket, CollectionUtils.transform(pendingRecordListPacket.getRecords(), true,
                    sparseStringMap -> toIMMessage(sparseStringMap)));
        }
    }
}
