/*
 * Applies "delete for self" events from the server to local messages and records a deletion time
 * in PreferenceStore. handle dispatches on the response type. Both server-time responses store the
 * time and complete with it. A single deletion record removes one message. A sync response goes
 * through handleDeleteList. A list response builds stub messages and notifies listeners in one
 * batch. Each removal path rebuilds a SessionMessage stub through buildMessage from the option's
 * session id, type, creation time, client id, sender and server id. Successful branches store a
 * deletion time, except when the incoming list is empty.
 */
package com.qiyukf.nimlib.handler;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.dispatch2.ServiceNotifier;
import com.qiyukf.nimlib.config.PreferenceStore;
import com.qiyukf.nimlib.dispatch.BaseHandler;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.protocol.response.message.BatchServerTimeResponse;
import com.qiyukf.nimlib.protocol.response.message.DeleteSelfListResponse;
import com.qiyukf.nimlib.d.d.records.DeleteSelfResponse;
import com.qiyukf.nimlib.d.d.records.ServerTimeResponse;
import com.qiyukf.nimlib.protocol.response.sync.DeleteSelfSyncResponse;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.session.ExtensionUtils;
import com.qiyukf.nimlib.session.SessionMessage;
import com.qiyukf.nimlib.session.SessionUtils;
import com.qiyukf.nimlib.sdk.msg.MessageBuilder;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.msg.model.MsgDeleteSelfOption;
import com.qiyukf.nimlib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class MsgDeleteSelfHandler extends BaseHandler {
    // XOR-encoded string data
    private static short[] ENCODED = {9571, 9538, 9547, 9538, 9555, 9538, 9578, 9556, 9536, 9588, 9538, 9547, 9537, 9589,
            9538, 9556, 9559, 9544, 9545, 9556, 9538, 9583, 9542, 9545, 9539, 9547, 9538, 9557, 163, 162, 171, 162, 179,
            162, 139, 168, 164, 166, 171, 138, 180, 160, 134, 169, 163, 137, 168, 179, 174, 161, 190, 231, 176, 174,
            179, 175, 231, 162, 170, 183, 179, 190, 231, 170, 162, 180, 180, 166, 160, 162};

    /**
     * Rebuilds a string by XORing each ENCODED element in the half-open range [start, end) with
     * key. end must not be below start, or the array allocation throws. The range must also stay
     * inside ENCODED.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Sorts by getTime in ascending order. Two nulls compare equal, and a null sorts before any
     * non-null option. A maximum search therefore lands on a null only when every entry is null.
     */
    private static int compareByTime(MsgDeleteSelfOption msgDeleteSelfOption,
                                     MsgDeleteSelfOption msgDeleteSelfOption2) {
        if (msgDeleteSelfOption == null && msgDeleteSelfOption2 == null) {
            return 0;
        }
        if (msgDeleteSelfOption == null) {
            return -1;
        }
        if (msgDeleteSelfOption2 == null) {
            return 1;
        }
        return Long.compare(msgDeleteSelfOption.getTime(), msgDeleteSelfOption2.getTime());
    }

    /**
     * Converts each packet to an option and stores the time of the newest one. It then removes the
     * messages one at a time, in packet order, with one notifyDeleteSelf call per packet.
     */
    private void handleDeleteList(DeleteSelfSyncResponse deleteSelfSyncResponse) {
        int latestIndex;
        List<SparseStringMap> packets = deleteSelfSyncResponse.getPackets();
        List<MsgDeleteSelfOption> transform = CollectionUtils.transform(packets, true, MsgDeleteSelfOption::new);
        Comparator<MsgDeleteSelfOption> comparator = new Comparator<MsgDeleteSelfOption>() {
            @Override
            public int compare(MsgDeleteSelfOption msgDeleteSelfOption, MsgDeleteSelfOption msgDeleteSelfOption2) {
                return compareByTime(msgDeleteSelfOption, msgDeleteSelfOption2);
            }
        };
        // index of the option with the latest time
        if (CollectionUtils.isCollectionEmpty(transform) || comparator == null) {
            // With no options, -1 makes the range check below skip saving a time.
            latestIndex = -1;
        } else {
            // Linear scan that starts with the first element as the current maximum. A later
            // option replaces it only when strictly newer, so ties keep the earliest index.
            // Example: times 5, 9, 9 give latestIndex 1.
            Iterator<MsgDeleteSelfOption> it = transform.iterator();
            MsgDeleteSelfOption next = it.next();
            MsgDeleteSelfOption obj = next;
            int i = 0;
            latestIndex = 0;
            while (it.hasNext()) {
                MsgDeleteSelfOption next2 = it.next();
                i++;
                if (comparator.compare(obj, next2) < 0) {
                    obj = next2;
                    latestIndex = i;
                }
            }
        }
        // The range check handles the -1 case. A null at the chosen index, which happens only when
        // all entries are null, saves nothing.
        if (latestIndex >= 0 && latestIndex < transform.size()) {
            MsgDeleteSelfOption msgDeleteSelfOption = transform.get(latestIndex);
            if (msgDeleteSelfOption != null) {
                PreferenceStore.saveDeleteSelfTime(msgDeleteSelfOption.getTime());
            }
        }
        // Each packet is wrapped in a fresh MsgDeleteSelfOption and removed on its own.
        for (SparseStringMap msgDeleteSelfOption2 : packets) {
            deleteMessage(new MsgDeleteSelfOption(msgDeleteSelfOption2));
        }
    }

    /**
     * Removes the stub from the session store, then informs the extension layer, then notifies
     * listeners. When no stub can be built, a warning is logged and notifyDeleteSelf still fires
     * with null, so every event reaches listeners.
     */
    private void deleteMessage(MsgDeleteSelfOption msgDeleteSelfOption) {
        SessionMessage buildMessage = buildMessage(msgDeleteSelfOption);
        if (buildMessage == null) {
            LogFacade.warn(decode(0, 28, 9511), decode(28, 70, 199));
            ServiceNotifier.notifyDeleteSelf(null);
            return;
        }
        SessionUtils.removeMessage(buildMessage);
        ExtensionUtils.onMessageRemoved((IMMessage) buildMessage);
        ServiceNotifier.notifyDeleteSelf(buildMessage);
    }

    /**
     * Returns null when the option is null or lacks a session id, session type or client id.
     * Otherwise the stub gets the deleted message's creation time, client id and sender. The
     * server id is parsed from a string; a null or non-numeric value throws inside the try, the
     * trace is printed, and the server id stays as createEmptyMessage left it.
     */
    private SessionMessage buildMessage(MsgDeleteSelfOption msgDeleteSelfOption) {
        SessionMessage sessionMessage = null;
        if (msgDeleteSelfOption == null) {
            return null;
        }
        String sessionId = msgDeleteSelfOption.getSessionId();
        SessionTypeEnum type = msgDeleteSelfOption.getType();
        String deleteMsgClientId = msgDeleteSelfOption.getDeleteMsgClientId();
        if (!(sessionId == null || type == null || deleteMsgClientId == null)) {
            sessionMessage = (SessionMessage) MessageBuilder.createEmptyMessage(sessionId, type, msgDeleteSelfOption.getDeleteMsgCreateTime());
            sessionMessage.setClientMsgId(msgDeleteSelfOption.getDeleteMsgClientId());
            sessionMessage.setFromAccount(msgDeleteSelfOption.getFrom());
            try {
                sessionMessage.setServerId(Long.parseLong(msgDeleteSelfOption.getDeleteMsgServerId()));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return sessionMessage;
    }


    @Override
    public final void handle(Response response) {
        // A failed response completes the pending request with no result, and nothing else runs.
        if (!response.isSuccess()) {
            complete(response, null);
            return;
        }
        // BatchServerTimeResponse is a ServerTimeResponse, so it is tested first. Both branches
        // store the server time and complete with it boxed as a Long.
        if (response instanceof BatchServerTimeResponse) {
            ServerTimeResponse serverTimeResponse = (BatchServerTimeResponse) response;
            long serverTime = serverTimeResponse.getServerTime();
            PreferenceStore.saveDeleteSelfTime(serverTime);
            complete(serverTimeResponse, Long.valueOf(serverTime));

        } else if (response instanceof DeleteSelfListResponse) {
            List<SparseStringMap> records = ((DeleteSelfListResponse) response).getRecords();
            // An empty list notifies listeners with an empty list and returns without storing a
            // time or calling complete.
            if (CollectionUtils.isCollectionEmpty(records)) {
                ServiceNotifier.notifyDeleteSelfList(new ArrayList<>(0));
                return;
            }
            List<MsgDeleteSelfOption> options = CollectionUtils.convert(records, MsgDeleteSelfOption::new);
            // The first option's time is stored, not the largest. The server's record order
            // therefore decides which time is kept.
            PreferenceStore.saveDeleteSelfTime(options.get(0).getTime());
            ArrayList<SessionMessage> deletedMessages;
            if (CollectionUtils.isCollectionEmpty(options)) {
                deletedMessages = new ArrayList<>(0);
            } else {
                // Only the first option's session is looked up, so the whole list is handled as
                // one session.
                MsgDeleteSelfOption firstOption = options.get(0);
                // no recent contact for the session, nothing to remove locally
                if (SessionUtils.queryRecent(firstOption.getSessionId(), firstOption.getType()) == null) {
                    deletedMessages = new ArrayList<>(0);
                } else {
                    // buildMessage returns null for any option that lacks a session id, type or
                    // client id. Removal goes through the extension layer's batch call with false.
                    deletedMessages = CollectionUtils.convert(options, option -> buildMessage(option));
                    ExtensionUtils.onMessagesRemoved(deletedMessages, false);
                }
            }
            // Listeners receive the list even when it is empty. This branch does not call
            // complete.
            ServiceNotifier.notifyDeleteSelfList(deletedMessages);

        } else if (response instanceof ServerTimeResponse) {
            ServerTimeResponse serverTimeResponse = (ServerTimeResponse) response;
            long serverTime = serverTimeResponse.getServerTime();
            PreferenceStore.saveDeleteSelfTime(serverTime);
            complete(serverTimeResponse, Long.valueOf(serverTime));

        } else if (response instanceof DeleteSelfResponse) {
            // A single deletion stores its own time and removes one message. No complete call
            // follows.
            MsgDeleteSelfOption msgDeleteSelfOption = new MsgDeleteSelfOption(((DeleteSelfResponse) response).getRecord());
            PreferenceStore.saveDeleteSelfTime(msgDeleteSelfOption.getTime());
            deleteMessage(msgDeleteSelfOption);

        } else if (response instanceof DeleteSelfSyncResponse) {
            handleDeleteList((DeleteSelfSyncResponse) response);
        }
    }
}
