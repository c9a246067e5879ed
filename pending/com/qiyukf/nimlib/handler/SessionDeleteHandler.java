/*
 * Applies server notices that a session's history was cleared up to a given time. For each option
 * it saves a clear record. When the session's recent contact is no newer than the clear time, it
 * also resets that contact through ExtensionUtils.resetRecent. A list packet stores the latest
 * clear time and notifies the recent-list and session-deleted listeners. A single packet stores
 * the time and notifies only when a recent contact was reset.
 */
package com.qiyukf.nimlib.handler;

import com.qiyukf.nimlib.dispatch2.ServiceNotifier;
import com.qiyukf.nimlib.config.PreferenceStore;
import com.qiyukf.nimlib.dispatch.BaseHandler;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.d.d.records.ChannelRecordListPacket;
import com.qiyukf.nimlib.d.d.records.EmptyRecordPacket;
import com.qiyukf.nimlib.session.ExtensionUtils;
import com.qiyukf.nimlib.session.HistoryMessage;
import com.qiyukf.nimlib.session.SessionUtils;
import com.qiyukf.nimlib.sdk.msg.model.SessionMsgDeleteOption;
import com.qiyukf.nimlib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class SessionDeleteHandler extends BaseHandler {
    /**
     * Sorts by getTime in ascending order. Both options must be non-null; a null would throw
     * NullPointerException inside Collections.max.
     */
    private static int compareByTime(SessionMsgDeleteOption sessionMsgDeleteOption,
                                     SessionMsgDeleteOption sessionMsgDeleteOption2) {
        return Long.compare(sessionMsgDeleteOption.getTime(), sessionMsgDeleteOption2.getTime());
    }

    @Override
    public final void handle(Response response) {
        if (!response.isSuccess()) {
            // A failed response completes with null. Neither success branch calls complete.
            complete(response, null);

        } else if (response instanceof ChannelRecordListPacket) {
            List<SessionMsgDeleteOption> transform = CollectionUtils.transform(
                    ((ChannelRecordListPacket) response).getRecords(), false, SessionMsgDeleteOption::fromProperty);
            if (!CollectionUtils.isCollectionEmpty(transform)) {
                List<HistoryMessage> arrayList = new ArrayList<>(transform.size());
                for (SessionMsgDeleteOption sessionMsgDeleteOption : transform) {
                    // The clear record is saved for every option, whether or not a recent contact
                    // exists.
                    SessionUtils.saveClearRecord(sessionMsgDeleteOption.getSessionId(), sessionMsgDeleteOption.getSessionType(), 0, sessionMsgDeleteOption.getTime());
                    HistoryMessage recent = SessionUtils.queryRecent(sessionMsgDeleteOption.getSessionId(), sessionMsgDeleteOption.getSessionType());
                    if (recent != null) {
                        // Equal times count as cleared: with clear time 100, a recent contact at
                        // 100 is reset and one at 101 is kept.
                        if (recent.getTime() <= sessionMsgDeleteOption.getTime()) {
                            arrayList.add(ExtensionUtils.resetRecent(sessionMsgDeleteOption.getSessionId(), sessionMsgDeleteOption.getSessionType(), recent));
                        }
                    }
                }
                // Collections.max picks the largest time regardless of order. Example: times 30,
                // 80, 50 store 80.
                PreferenceStore.saveSessionDeleteTime(((SessionMsgDeleteOption) Collections.max(transform, new Comparator<SessionMsgDeleteOption>() {
                    @Override
                    public int compare(SessionMsgDeleteOption sessionMsgDeleteOption, SessionMsgDeleteOption sessionMsgDeleteOption2) {
                        return compareByTime(sessionMsgDeleteOption, sessionMsgDeleteOption2);
                    }
                })).getTime());
                // Recent-list listeners are notified even when no contact was reset, in which case
                // they receive an empty list.
                ServiceNotifier.notifyRecentList(arrayList);
                ServiceNotifier.notifySessionDeleted(transform);
            }

        } else if (response instanceof EmptyRecordPacket) {
            SessionMsgDeleteOption fromProperty = SessionMsgDeleteOption.fromProperty(((EmptyRecordPacket) response).getRecord());
            SessionUtils.saveClearRecord(fromProperty.getSessionId(), fromProperty.getSessionType(), 0, fromProperty.getTime());
            HistoryMessage recent2 = SessionUtils.queryRecent(fromProperty.getSessionId(), fromProperty.getSessionType());
            // The clear record is already saved at this point. The time, the recent reset and both
            // notifications happen only when a recent contact exists and is not newer than the
            // clear time.
            if (recent2 != null && recent2.getTime() <= fromProperty.getTime()) {
                PreferenceStore.saveSessionDeleteTime(fromProperty.getTime());
                ServiceNotifier.notifyRecent(ExtensionUtils.resetRecent(fromProperty.getSessionId(), fromProperty.getSessionType(), recent2));
                ArrayList<SessionMsgDeleteOption> arrayList2 = new ArrayList<>(1);
                arrayList2.add(fromProperty);
                ServiceNotifier.notifySessionDeleted(arrayList2);
            }
        }
    }
}
