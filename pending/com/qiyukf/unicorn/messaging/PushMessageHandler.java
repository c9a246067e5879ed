/*
 * Processes incoming messages of remote type 2 and passes them to registered listeners.
 * handleMessage reads an account id from the message's remote extension, posts a SessionEvent for
 * the session, records the id in UnicornPrefs and caches any shop config carried by the message.
 * It then uses parseExtension to build the sender and action details, rewrites the message's
 * from-account, saves the message through YsfService and calls each listener. addListener and
 * removeListener edit the listener list that handleMessage reads; the two providers given to the
 * constructor are used on every handled message.
 */
package com.qiyukf.unicorn.messaging;

import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.ysf.YsfService;
import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.unicorn.api.msg.OnPushMessageListener;
import com.qiyukf.unicorn.api.msg.PushMessageExtension;
import com.qiyukf.unicorn.config.AgentUserInfoProvider;
import com.qiyukf.unicorn.config.ShopInfoModel;
import com.qiyukf.unicorn.config.ShopUserInfoProvider;
import com.qiyukf.unicorn.prefs.UnicornPrefs;
import com.qiyukf.unicorn.protocol.attach.notification.SessionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PushMessageHandler {
    /**
     * Each string used by this class is a half-open slice [start, end) of this table, each slice
     * read with its own key.
     */
    private static short[] encoded = {813, 815, 824, 805, 803, 802, 9888, 9910, 9917, 9911, 9910, 9889, 9882, 9917, 9909,
            9916, 8560, 8567, 8546, 8549, 8549, 8525, 8546, 8558, 8550, 3327, 3320, 3309, 3306, 3306, 3269, 3311, 3299,
            3298, 7727, 7720, 7741, 7738, 7738, 7701, 7736, 1686, 1681, 1679, 7816, 7813, 7814, 7809, 7816, 5412, 5433,
            5429, 5412, 5423, 5426, 5416, 5422, 5423, 5383, 5427, 5422, 5420, 5388, 5412, 5426, 5426, 5408, 5414, 5412,
            5473, 5416, 5426, 5473, 5412, 5433, 5410, 5412, 5425, 5429, 5416, 5422, 5423, 2000, 1998, 2010, 2030, 2008,
            1998, 1998, 2004, 2002, 2003, 2036, 2009};

    private final Logger LOG = LoggerFactory.getLogger(PushMessageHandler.class);
    /**
     * Holds no duplicates, because addListener checks contains() before adding.
     */
    private List<OnPushMessageListener> listeners = new ArrayList<>();
    private ShopUserInfoProvider notifier;
    private AgentUserInfoProvider userInfoManager;

    // Rebuilds a string kept XOR-encoded in the table above
    private static String decode(int start, int end, int key) {
        // The result length is end - start, so decode(0, 6, 844) gives six chars from entries 0 to
        // 5. A start greater than end or an end past the table throws.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public PushMessageHandler(ShopUserInfoProvider notifier, AgentUserInfoProvider userInfoManager) {
        this.notifier = notifier;
        this.userInfoManager = userInfoManager;
    }

    /**
     * Always returns a non-null extension. Its sender and action stay null unless the matching
     * remote-extension entry is a HashMap or a JSONObject; entries of any other type are ignored.
     */
    private PushMessageExtension parseExtension(IMMessage msg) {
        String actionStr = decode(0, 6, 844);
        String senderStr = decode(6, 16, 9939);
        PushMessageExtension pushMsgExtension = new PushMessageExtension();
        try {
            if (msg.getRemoteExtension() != null && msg.getRemoteExtension().get(senderStr) != null) {
                String nameStr = decode(16, 25, 8451);
                String headStr = decode(25, 34, 3212);
                String idStr = decode(34, 41, 7772);
                if (msg.getRemoteExtension().get(senderStr) instanceof HashMap) {
                    HashMap map = (HashMap) msg.getRemoteExtension().get(senderStr);
                    if (map != null) {
                        PushMessageExtension.Sender sender = new PushMessageExtension.Sender();
                        // String.valueOf turns a missing key into the text "null", so an id taken
                        // from a map is never empty and passes the isEmpty check in handleMessage.
                        sender.setId(String.valueOf(map.get(idStr)));
                        sender.setAvatar(String.valueOf(map.get(headStr)));
                        sender.setName(String.valueOf(map.get(nameStr)));
                        pushMsgExtension.setSender(sender);
                    }
                } else if (msg.getRemoteExtension().get(senderStr) instanceof JSONObject) {
                    JSONObject obj = (JSONObject) msg.getRemoteExtension().get(senderStr);
                    if (obj != null) {
                        PushMessageExtension.Sender sender = new PushMessageExtension.Sender();
                        sender.setId(JsonUtils.getString(obj, idStr));
                        sender.setAvatar(JsonUtils.getString(obj, headStr));
                        sender.setName(JsonUtils.getString(obj, nameStr));
                        pushMsgExtension.setSender(sender);
                    }
                }
            }
            // Parsed separately from the sender, so a message can carry an action with no sender,
            // or a sender with no action.
            if (msg.getRemoteExtension() != null && msg.getRemoteExtension().get(actionStr) != null) {
                String labelStr = decode(44, 49, 7908);
                String urlStr = decode(41, 44, 1763);
                if (msg.getRemoteExtension().get(actionStr) instanceof HashMap) {
                    HashMap map = (HashMap) msg.getRemoteExtension().get(actionStr);
                    if (map != null) {
                        PushMessageExtension.Action action = new PushMessageExtension.Action();
                        action.setLabel(String.valueOf(map.get(labelStr)));
                        action.setUrl(String.valueOf(map.get(urlStr)));
                        pushMsgExtension.setAction(action);
                    }
                } else if (msg.getRemoteExtension().get(actionStr) instanceof JSONObject) {
                    JSONObject obj = (JSONObject) msg.getRemoteExtension().get(actionStr);
                    if (obj != null) {
                        PushMessageExtension.Action action = new PushMessageExtension.Action();
                        action.setLabel(JsonUtils.getString(obj, labelStr));
                        action.setUrl(JsonUtils.getString(obj, urlStr));
                        pushMsgExtension.setAction(action);
                    }
                }
            }
        } catch (ClassCastException e) {
            LOG.error(decode(49, 82, 5441), e);
        }
        return pushMsgExtension;
    }

    public final void handleMessage(IMMessage msg) {
        int msgType = MessageUtils.getRemoteType(msg);
        // Outgoing messages, and messages of any other remote type, return here with no side
        // effects.
        if (msg.getDirect() != MsgDirectionEnum.In || msgType != 2) {
            return;
        }
        String accId = null;
        // accId stays null when the entry is absent, and that null is passed on to SessionEvent
        // and UnicornPrefs.
        if (msg.getRemoteExtension() != null && msg.getRemoteExtension().get(decode(82, 94, 1981)) != null) {
            accId = String.valueOf(msg.getRemoteExtension().get(decode(82, 94, 1981)));
        }

        SessionEvent event = new SessionEvent(accId, 1);
        MessageUtils.sendNotification(event, msg.getSessionId());
        UnicornPrefs.appendString(accId);
        ShopInfoModel remoteConfig = MessageUtils.getRemoteConfig(msg);
        if (remoteConfig != null) {
            notifier.cacheShopInfo(remoteConfig);
        }
        PushMessageExtension ext = parseExtension(msg);
        // With a sender id "42" and uuid "u1", the from-account becomes "42u1", and
        // registerUserWithSuffix gets the same two parts. Without a usable id, the account is
        // derived from the session id.
        if (ext.getSender() != null && !TextUtils.isEmpty(ext.getSender().getId())) {
            userInfoManager.registerUserWithSuffix(ext.getSender().getId(), ext.getSender().getName(), ext.getSender().getAvatar(), msg.getUuid());
            msg.setFromAccount(ext.getSender().getId() + msg.getUuid());
        } else {
            msg.setFromAccount(AgentUserInfoProvider.toAccount(msg.getSessionId()));
        }
        // Runs after the from-account is rewritten, so the saved message and the message the
        // listeners receive both carry the new account.
        YsfService service = NIMClient.getService(YsfService.class);
        service.updateMessage(msg, true);

        // The loop runs over a copy, so a listener may add or remove listeners inside onReceive.
        for (OnPushMessageListener listener : new ArrayList<>(listeners)) {
            listener.onReceive(msg, ext);
        }
    }

    /**
     * Null listeners are ignored, and so are listeners already present (compared with equals).
     */
    public final void addListener(OnPushMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removing a listener that is not registered does nothing.
     */
    public final void removeListener(OnPushMessageListener listener) {
        listeners.remove(listener);
    }
}
