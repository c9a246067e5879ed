/*
 * Routes session-message responses by their numeric type. A failed response is completed with no
 * result. Otherwise each case casts the response to its packet class and asks LoginManager to turn
 * the packet into a typed response object. It then writes the change to local storage through
 * SessionUtils or the recent-contacts database, and either completes the pending call or pushes a
 * notification through ServiceNotifier. Cases 15, 16, 17 and 21 answer requests through complete,
 * while 18/115, 19/116 and 20/117 only notify listeners. In every case the storage step runs
 * before the callback or notification, so listeners that read the store already see the change.
 */
package com.qiyukf.nimlib.config.dispatch.session;

import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.config.LoginManager;
import com.qiyukf.nimlib.dispatch.BaseHandler;
import com.qiyukf.nimlib.config.packet.session.MessageExtraResponse;
import com.qiyukf.nimlib.config.packet.session.MessageKeyResponse;
import com.qiyukf.nimlib.config.packet.session.MessageQueryResponse;
import com.qiyukf.nimlib.config.packet.session.MessageSendResponse;
import com.qiyukf.nimlib.config.response.Response;
import com.qiyukf.nimlib.config.response.session.MessageAckPacket;
import com.qiyukf.nimlib.config.response.session.MessageExtraNotifyPacket;
import com.qiyukf.nimlib.config.response.session.MessageExtraPacket;
import com.qiyukf.nimlib.config.response.session.MessagePacket;
import com.qiyukf.nimlib.config.response.session.MessageRemovePacket;
import com.qiyukf.nimlib.config.response.session.MessageStatusPacket;
import com.qiyukf.nimlib.config.response.session.SessionBatchPacket;
import com.qiyukf.nimlib.dispatch2.ServiceNotifier;
import com.qiyukf.nimlib.sdk.msg.model.MessageKey;
import com.qiyukf.nimlib.session.MessageExtra;
import com.qiyukf.nimlib.session.MessageFactory;
import com.qiyukf.nimlib.session.MessageStatusChange;
import com.qiyukf.nimlib.session.SessionQueryResult;
import com.qiyukf.nimlib.session.SessionUtils;
import com.qiyukf.nimlib.strings.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

public final class MessageHandler extends BaseHandler {
    /**
     * Character table read only by decode; each entry becomes one char after an XOR with a key.
     */
    private static short[] encodedChars = {7827, 7826, 7835, 7826, 7811, 7826, 7927, 7825, 7813, 7832, 7834, 7927, 7866, 7844,
            7856, 7816, 7847, 7870, 7865, 7927, 7808, 7839, 7826, 7813, 7826, 7927, 7844, 7858, 7844, 7844, 7870, 7864,
            7865, 7816, 7870, 7859, 7914, 7920, 7922, 7844, 7920};

    /**
     * Builds a string from the half-open range [start, end) by XORing each entry with key and
     * narrowing the result to char. For example, decode(0, 41, 7895) yields a 41-character string.
     * An end below start, or past the array length, throws.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public final void handle(Response response) {
        // A failed response is completed with null, and none of the casts below run, so packet
        // getters are never read on failure.
        if (!response.isSuccess()) {
            complete(response, null);
            return;
        }

        // A type value without a case leaves the switch without calling complete or any notifier.
        switch (response.getType()) {
            case 15: {
                MessageAckPacket p1 = (MessageAckPacket) response;
                long time = p1.getTime();

                // The encodePacket result is cast per case; any other runtime class throws
                // ClassCastException here, before storage is touched.
                MessageSendResponse resp1 = (MessageSendResponse) LoginManager.getInstance().encodePacket(p1);

                // 存会话
                MessageStatusChange statusChange = new MessageStatusChange(resp1.getKey(), new MessageExtra(NimClient.getAccount(), resp1.getExt(), time, time));
                // The ack time serves as both the create and the update time of the extra, and the
                // sender account comes from NimClient. saveMessages takes a list, hence the
                // one-element list.
                List<MessageStatusChange> statusChangeList = new ArrayList<>(1);
                statusChangeList.add(statusChange);
                SessionUtils.saveMessages(statusChangeList);

                // 回调给用户
                complete(p1, time);
                break;
            }
            case 16: {
                MessageExtraPacket p2 = (MessageExtraPacket) response;
                long time2 = p2.getTime();

                // The decoded key supplies both the uuid and, through MessageFactory, the session
                // id that locate the stored message to update.
                MessageExtraResponse resp2 = (MessageExtraResponse) LoginManager.getInstance().encodePacket(p2);
                MessageKey key2 = resp2.getKey();
                // 修改会话
                SessionUtils.updateMessageState(key2.getUuid(), MessageFactory.createSessionId(key2), resp2.getExt(), time2);

                // 回调给用户
                complete(p2, time2);
                break;
            }
            case 17: {
                MessageRemovePacket p3 = (MessageRemovePacket) response;

                // Same lookup as the update case, but the stored message is deleted and the caller
                // receives the packet's time.
                MessageKeyResponse resp3 = (MessageKeyResponse) LoginManager.getInstance().encodePacket(p3);
                MessageKey key3 = resp3.getKey();
                // 删消息
                SessionUtils.deleteMessage(key3.getUuid(), MessageFactory.createSessionId(key3));

                // 回调给用户
                complete(p3, p3.getTime());
                break;
            }
            case 21: {
                SessionBatchPacket p4 = (SessionBatchPacket) response;
                long time4 = p4.getTime();
                // flag4 decides whether local storage is touched at all, and it is also handed to
                // the caller inside SessionQueryResult. When it is false, only the callback runs,
                // still carrying the packet's changes.
                boolean flag4 = p4.isFlag();
                ArrayList<MessageStatusChange> statusList4 = p4.getChanges();

                MessageQueryResponse resp4 = (MessageQueryResponse) LoginManager.getInstance().encodePacket(p4);
                if (flag4) {
                    String deleteUuidList = resp4.getUuids();
                    // Null or empty uuid text skips the database statement, so nothing runs when
                    // there is nothing to list.
                    if (!TextUtils.isEmpty(deleteUuidList)) {
                        // The decoded 41-character text is the String.format pattern, and the uuid
                        // text is its only argument. The result runs on the recent-contacts
                        // database before the changes are saved.
                        String sql = String.format(decode(0, 41, 7895), deleteUuidList);
                        DatabaseManager.getInstance().getRecentContactsDb().insert(sql);
                    }
                    // 存会话
                    SessionUtils.saveMessages(statusList4);
                }

                // 回调给用户
                complete(p4, new SessionQueryResult(time4, flag4, statusList4));
                break;
            }
            case 19:
            case 116: {
                MessageExtraNotifyPacket p6 = (MessageExtraNotifyPacket) response;
                // Notifications carry uuid and info separately, and MessageStatusChange derives
                // the key and extra from them.
                MessageStatusChange statusChange6 = new MessageStatusChange(p6.getUuid(), p6.getInfo());
                MessageKey key6 = statusChange6.getKey();
                MessageExtra extra6 = statusChange6.getExtra();
                // If either the key or the extra is null, the local update is skipped, but
                // listeners are still notified with the change.
                if (key6 != null && extra6 != null) {
                    SessionUtils.updateMessageState(key6.getUuid(), MessageFactory.createSessionId(key6),
                            extra6.getExt(), extra6.getUpdateTime());
                }

                // 回调给用户
                ServiceNotifier.notifyMessageUpdated(statusChange6);
                break;
            }
            case 18:
            case 115: {
                MessagePacket p7 = (MessagePacket) response;
                // Unlike the 19/116 case there is no null check here; the change is saved and
                // announced as built.
                MessageStatusChange statusChange7 = new MessageStatusChange(p7.getUuid(), p7.getInfo());

                // 保存消息
                List<MessageStatusChange> statusList7 = new ArrayList<>(1);
                statusList7.add(statusChange7);
                SessionUtils.saveMessages(statusList7);

                // Listeners hear of the status only after saveMessages has returned.
                ServiceNotifier.notifyMessageStatus(statusChange7);
                break;

            }
            case 20:
            case 117: {
                MessageStatusPacket p8 = (MessageStatusPacket) response;
                MessageStatusChange statusChange8 = new MessageStatusChange(p8.getUuid(), p8.getInfo());
                // 存数据库
                MessageKey key8 = statusChange8.getKey();
                // Without a key nothing can be located for deletion, but notifyMessageChanged
                // still fires with the change.
                if (key8 != null) {
                    SessionUtils.deleteMessage(key8.getUuid(), MessageFactory.createSessionId(key8));
                }

                // 回调给用户
                ServiceNotifier.notifyMessageChanged(statusChange8);
                break;
            }
        }

    }
}
