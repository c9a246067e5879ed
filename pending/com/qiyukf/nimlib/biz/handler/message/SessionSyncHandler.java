/*
 * Applies session save, remove and update responses to local storage, chosen by command id. Ids
 * 12, 13 and 14 save, remove or update a session and reply to the waiting request. Ids 112, 113
 * and 114 do the same work but announce it through ServiceNotifier instead of replying. Every
 * branch passes its time tag to updateSessionTimeTag, which never moves the stored tag back.
 * Failed responses are replied with null, and other command ids are ignored.
 */
package com.qiyukf.nimlib.biz.handler.message;

import com.qiyukf.nimlib.config.LoginManager;
import com.qiyukf.nimlib.config.PreferenceStore;
import com.qiyukf.nimlib.dispatch.BaseHandler;
import com.qiyukf.nimlib.biz.request.message.SessionAckPacket;
import com.qiyukf.nimlib.biz.response.Response;
import com.qiyukf.nimlib.biz.response.message.SessionRemovePacket;
import com.qiyukf.nimlib.biz.response.message.SessionSyncPacket;
import com.qiyukf.nimlib.biz.response.message.SessionUpdatePacket;
import com.qiyukf.nimlib.dispatch2.ServiceNotifier;
import com.qiyukf.nimlib.session.MessageSyncEvent;
import com.qiyukf.nimlib.session.SessionUtils;

/**
 * Handler of session sync responses
 *
 */
public final class SessionSyncHandler extends BaseHandler {
    /**
     * Keeps the stored session time tag monotonic: a tag of 100 replaces 90, but a later 95 is
     * ignored, so out-of-order responses cannot rewind the sync point.
     */
    private static void updateSessionTimeTag(long timeTag) {
        if (timeTag > PreferenceStore.getSessionTimeTag()) {
            PreferenceStore.saveSessionTimeTag(timeTag);
        }
    }

    @Override
    public final void handle(Response response) {
        if (!response.isSuccess()) {
            reply(response, null);
            return;
        }
        // Each case casts to the packet type tied to its command id; a response of another type
        // under that id would throw ClassCastException.
        switch (response.getCommandId()) {
            case 12: {
                SessionSyncPacket sessionSyncPkt = (SessionSyncPacket) response;
                MessageSyncEvent messageSyncEvent = sessionSyncPkt.getSession();
                SessionUtils.saveSession(messageSyncEvent);
                // Save and update cases take the time tag from the session's update time, while
                // the removal cases use the packet's own time tag.
                updateSessionTimeTag(messageSyncEvent.getUpdateTime());
                reply(sessionSyncPkt, messageSyncEvent);
                break;
            }
            case 13: {
                SessionRemovePacket sessionRemovePkt = (SessionRemovePacket) response;
                long timestamp = sessionRemovePkt.getTimeTag();
                // The session id to remove comes from the paired request packet returned by
                // LoginManager, not from the response.
                SessionAckPacket sessionAckPkt = (SessionAckPacket) LoginManager.getInstance().encodePacket(sessionRemovePkt);
                SessionUtils.removeSession(sessionAckPkt.getSessionId());
                updateSessionTimeTag(timestamp);
                reply(sessionRemovePkt, null);
                break;
            }
            case 14: {
                SessionSyncPacket sessionSyncPkt = (SessionSyncPacket) response;
                MessageSyncEvent messageSyncEvent = sessionSyncPkt.getSession();
                SessionUtils.updateSession(messageSyncEvent.getSessionId(), messageSyncEvent.getSessionType(), messageSyncEvent.getExt(), messageSyncEvent.getUpdateTime());
                updateSessionTimeTag(messageSyncEvent.getUpdateTime());
                reply(sessionSyncPkt, messageSyncEvent);
                break;
            }

            // Pushed variants: the same storage work as cases 12 to 14, but no reply is sent and
            // listeners are notified instead.
            case 112: {
                MessageSyncEvent messageSyncEvent = ((SessionSyncPacket) response).getSession();
                SessionUtils.saveSession(messageSyncEvent);
                updateSessionTimeTag(messageSyncEvent.getUpdateTime());
                ServiceNotifier.notifyMessageSync(messageSyncEvent);
                break;
            }
            case 113: {
                SessionUpdatePacket guardSessionUpdatePkt = (SessionUpdatePacket) response;
                long timestamp = guardSessionUpdatePkt.getTimeTag();
                MessageSyncEvent messageSyncEvent = guardSessionUpdatePkt.getSession();
                // Here the session id is read from the response's own session, unlike case 13,
                // which reads it from the request packet.
                SessionUtils.removeSession(messageSyncEvent.getSessionId());
                updateSessionTimeTag(timestamp);
                ServiceNotifier.notifyMessageDeleted(messageSyncEvent);
                break;
            }
            case 114: {
                MessageSyncEvent messageSyncEvent = ((SessionSyncPacket) response).getSession();
                SessionUtils.updateSession(messageSyncEvent.getSessionId(), messageSyncEvent.getSessionType(), messageSyncEvent.getExt(), messageSyncEvent.getUpdateTime());
                updateSessionTimeTag(messageSyncEvent.getUpdateTime());
                ServiceNotifier.notifyMessageResult(messageSyncEvent);
                break;
            }
        }
    }
}
