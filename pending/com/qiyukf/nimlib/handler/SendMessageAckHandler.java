/*
 * Handles the server's acknowledgement of a sent message. It reads the server time, server id and
 * extension fields from the response record, recovers the original SessionMessage from the Request
 * inside the encoded outbound packet, or from a packet kept earlier under the same request id, and
 * writes status, time and blacklist changes to the database and the message. It then notifies
 * listeners, updates team receipts when field 112 is present, records the response for tracking
 * and posts the status code back to the originating Request. pendingTasks is shared between
 * handlePacket and the delayed removal tasks, so it is a ConcurrentHashMap.
 */
package com.qiyukf.nimlib.handler;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.dispatch2.Request;
import com.qiyukf.nimlib.dispatch2.ServiceNotifier;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.message.ReceiptManager;
import com.qiyukf.nimlib.config.LoginManager;
import com.qiyukf.nimlib.config.PreferenceStore;
import com.qiyukf.nimlib.dispatch.BaseHandler;
import com.qiyukf.nimlib.packet.OutboundPacket;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.d.d.records.SingleRecordPacket;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.report2.MessageTracker;
import com.qiyukf.nimlib.session.ExtensionUtils;
import com.qiyukf.nimlib.session.SessionContext;
import com.qiyukf.nimlib.session.SessionMessage;
import com.qiyukf.nimlib.session.SessionUtils;
import com.qiyukf.nimlib.strings.DatabaseManager;
import com.qiyukf.nimlib.thread.HandlerManager;
import com.qiyukf.nimlib.sdk.SecondTimeoutConfig;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.TeamMessageReceipt;
import com.qiyukf.nimlib.sdk.msg.model.TeamMsgAckInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 发送消息ACK handler
 */
public class SendMessageAckHandler extends BaseHandler {
    /**
     * Character table read only through decode; each log or format string is a slice of it
     * restored with its own key.
     */
    private static short[] encoded = {9180, 9160, 9213, 9182, 9182, 9153, 9172, 9155, 9105, 9154, 9157, 9168, 9160, 9154,
            9105, 9183, 9156, 9181, 9181, 9105, 9168, 9175, 9157, 9172, 9155, 9105, 9153, 9155, 9172, 9153, 9168, 9155,
            9172, 2009, 2012, 1992, 1997, 2008, 1993, 1964, 2016, 2047, 2040, 2017, 2047, 2027, 1964, 2047, 2025, 2040,
            1964, 2017, 2047, 2027, 2047, 2040, 2029, 2040, 2041, 2047, 1969, 1963, 1961, 2047, 1963, 1964, 2043, 2020,
            2025, 2046, 2025, 1964, 2017, 2025, 2047, 2047, 2029, 2027, 2025, 1989, 2024, 1969, 1963, 1961, 2047, 1963,
            3776, 3781, 3793, 3796, 3777, 3792, 3765, 3833, 3814, 3809, 3832, 3814, 3826, 3765, 3814, 3824, 3809, 3765,
            3832, 3814, 3826, 3814, 3809, 3828, 3809, 3808, 3814, 3752, 3762, 3760, 3814, 3762, 3769, 3809, 3836, 3832,
            3824, 3752, 3762, 3760, 3814, 3762, 3765, 3810, 3837, 3824, 3815, 3824, 3765, 3832, 3824, 3814, 3814, 3828,
            3826, 3824, 3804, 3825, 3752, 3762, 3760, 3814, 3762, 9670, 9667, 9687, 9682, 9671, 9686, 9651, 9726, 9696,
            9716, 9723, 9722, 9696, 9703, 9724, 9697, 9706, 9651, 9696, 9718, 9703, 9651, 9712, 9714, 9727, 9727, 9713,
            9714, 9712, 9720, 9718, 9707, 9703, 9646, 9652, 4250, 4253, 4298, 4309, 4312, 4303, 4312, 4253, 4304, 4312,
            4302, 4302, 4316, 4314, 4312, 4308, 4313, 4224, 4250, 103, 334, 8647, 8657, 8666, 8656, 8596, 8665, 8657,
            8647, 8647, 8661, 8659, 8657, 8596, 8661, 8663, 8671, 8590, 8596, 9436, 9418, 9409, 9419, 9359, 9410, 9418,
            9436, 9436, 9422, 9416, 9418, 9359, 9417, 9422, 9414, 9411, 9418, 9419, 9365, 9359, 9123, 9140, 9122, 9121,
            9150, 9151, 9122, 9140, 9201, 9138, 9150, 9141, 9140, 9201, 9196, 9201, 4434, 4399, 2282, 201};

    /**
     * Bound in the constructor to the constructing thread's Looper, or to the default handler when
     * no Looper can be obtained.
     */
    private final Handler handler;
    // 按请求序号暂存的请求，key=序号
    private Map<Short, OutboundPacket> pendingTasks = new ConcurrentHashMap<>();

    // 将 encoded[start, end) 与 key 异或还原为字符串
    private static String decode(int start, int end, int key) {
        // The result has end - start characters, so decode(204, 205, k) yields a one-character
        // string; each element is XORed with key and cast to char.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * If the calling thread has no Looper, one is prepared here. After prepare, myLooper is
     * non-null, so the default handler is only a fallback.
     */
    public SendMessageAckHandler() {
        Handler curHandler;
        // Returns the Looper bound to the current thread, or null on a plain thread that never
        // called prepare.
        Looper curLooper = Looper.myLooper();
        if (curLooper == null) {
            // 如果是新线程这里返回null，需要调用Looper.prepare()
            Looper.prepare();
            // After prepare the thread owns a Looper, but it only processes posted messages once
            // Looper.loop runs on that thread.
            curLooper = Looper.myLooper();
        }
        if (curLooper != null) {
            curHandler = new Handler(curLooper);
        } else {
            curHandler = HandlerManager.getInstance().getDefaultHandler();
            // A verbose line is logged only when the fallback handler is used.
            LogFacade.logVerbose(decode(0, 33, 9137));
        }
        this.handler = curHandler;
    }

    /**
     * 移除指定序号
     *
     * @param requestId 序号
     */
    private void removePending(short requestId) {
        // Called by the scheduled task once the timeout has passed.
        pendingTasks.remove(requestId);
    }

    @Override
    public final void handlePacket(Response packet) {
        // Assumes every response reaching this handler is a SingleRecordPacket; any other type
        // throws ClassCastException here.
        SingleRecordPacket recordPacket = (SingleRecordPacket) packet;
        SparseStringMap record = recordPacket.getRecord();
        // These defaults are what a failed response leaves on the message.
        long timetag = 0;
        long serverId = 0;
        String sno = null;
        String serverExt = null;
        if (packet.isSuccess()) {
            // 使用服务器时间戳作为消息的发送时间
            timetag = record.getLong(7);
            // On failure, timetag and serverId stay 0 and sno and serverExt stay null. These
            // values are still copied onto the message below.
            serverId = record.getLong(12);
            // Field 40 later becomes the message's callback extension, and field 45 its server
            // extension.
            sno = record.getString(40);
            serverExt = record.getString(45);
            // The server time is reported only on success, when it was actually read.
            PreferenceStore.reportTime(timetag);
        }
        // The int form is what updateStatus stores; the enum form drives the branches below.
        MsgStatusEnum statusEnum = packet.isSuccess() ? MsgStatusEnum.success : MsgStatusEnum.fail;
        int status = statusEnum.getValue();

        // Stays 0 when the SDK options carry no timeout config, which turns off keeping packets in
        // pendingTasks.
        long timeout = 0;
        SecondTimeoutConfig secondTimeoutConfig = NimClient.getSdkOptions().secondTimeoutForSendMessage;
        if (secondTimeoutConfig != null) {
            timeout = secondTimeoutConfig.sendMessageSecondTimeout;
        }

        // The response is passed to encodePacket; only a body that is a Request lets the message
        // be recovered.
        final OutboundPacket out = LoginManager.getInstance().encodePacket(packet);
        // Key for pendingTasks; put replaces any packet already kept under the same id, e.g. two
        // id-5 responses within the timeout leave only the second.
        final short requestId = packet.getHeader().getRequestId();
        // The outbound packet is kept only when a timeout above 0 is set, so a later response with
        // the same id can still find it. The timeout is applied in milliseconds.
        if (out != null && timeout > 0) {
            // 暂存请求，超时后移除该序号
            pendingTasks.put(requestId, out);
            // Each kept request gets its own executor. shutdown still runs the already scheduled
            // delayed task.
            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
            executor.schedule(
                    () -> SendMessageAckHandler.this.removePending(requestId), timeout, TimeUnit.MILLISECONDS);
            executor.shutdown();
        }

        // Both stay null when neither source yields a Request, and then only MessageTracker below
        // runs, with a null message.
        SessionMessage msg = null;
        Request originalRequest = null;
        if (out != null && out.getBody() instanceof Request) {
            originalRequest = (Request) out.getBody();
            // 请求的第一个参数为消息对象
            msg = (SessionMessage) originalRequest.getArgs()[0];
        } else {
            // This fallback is used when encodePacket returns null or its body is not a Request.
            OutboundPacket outboundPacket = pendingTasks.get(requestId);
            if (outboundPacket != null && outboundPacket.getBody() instanceof Request) {
                originalRequest = (Request) outboundPacket.getBody();
                // Same assumption as above: the first argument of the kept request is the message.
                msg = (SessionMessage) originalRequest.getArgs()[0];
            }
        }

        if (msg != null) {
            String sessionId = msg.getSessionId();
            String uuid = msg.getUuid();
            SessionTypeEnum typeEnum = msg.getSessionType();

            if (statusEnum != MsgStatusEnum.fail) {
                // 更新消息状态
                SessionUtils.updateStatus(msg.getDbId(), status, timetag, serverId);
                // The status is applied to the session only when this message is still its latest
                // one (same uuid); otherwise only a log line is written.
                SessionMessage session = SessionUtils.findSession(sessionId, typeEnum.getValue());
                // 检查UUID一致性
                if (session != null && !TextUtils.isEmpty(uuid) && uuid.equals(session.getUuid())) {
                    // statusOfValue turns the stored int back into the enum before it is applied.
                    ExtensionUtils.applyStatus(msg, MsgStatusEnum.statusOfValue(status), timetag);
                } else {
                    String ff;
                    // Without a server time the log takes two values (status, uuid); otherwise it
                    // takes three (status, timetag, uuid).
                    if (timetag <= 0) {
                        // Two values (status, uuid) fill this format; the other format takes
                        // three.
                        ff = String.format(decode(33, 86, 1932), status, msg.getUuid());
                    } else {
                        ff = String.format(decode(86, 149, 3733), status, timetag, msg.getUuid());
                    }
                    // Written to the recent-contacts database log when the session's latest
                    // message is a different one.
                    DatabaseManager.getInstance().getRecentContactsDb().writeLog(ff);
                }
                // Written in every non-failure case; a null sno shows as the text null through
                // string concatenation.
                DatabaseManager.getInstance().getRecentContactsDb().writeLog(
                        decode(149, 184, 9619)
                                + sno
                                + decode(184, 203, 4285)
                                + msg.getDbId()
                                + decode(203, 204, 64));
                // 更新黑名单显示
                if (packet.isSuccess() && msg.isInBlackList()) {
                    // Database and in-memory flag are both cleared so they stay in agreement.
                    SessionUtils.updateBlackList(msg.getDbId(), false);
                    msg.setInBlackList(false);
                }
            } else {
                // 发送失败情况下是否进入黑名单
                if (packet.getStatusCode() == 7101) {
                    // Only status code 7101 marks the message as blacklisted; other failures leave
                    // the flag as it was.
                    SessionUtils.updateBlackList(msg.getDbId(), true);
                    msg.setInBlackList(true);
                }
            }
            // These setters run for success and failure alike, so a failed message gets serverId 0
            // and null extensions.
            msg.setStatus(statusEnum);
            // 更新消息时间戳
            if (timetag > 0) {
                // With no server time, e.g. on failure, the message keeps its local send time.
                msg.setTime(timetag);
            }
            msg.setServerId(serverId);
            msg.setCallbackExtension(sno);
            msg.setServerExtension(serverExt);
            // Listeners are notified before the uuid is dropped from SessionContext.
            ServiceNotifier.notifyMessageReceived(msg);
            // 回包后移除uuid
            SessionContext.getInstance().removeUuid(msg.getUuid());
            // A negative count in field 112 is ignored. The receipt carries 0 and the count.
            if (packet.isSuccess() && record != null && record.containsKey(112)) {
                // For example, a count of 3 builds a TeamMsgAckInfo with 0 and 3 as its last two
                // arguments.
                int ackCount = record.getInt(112);
                if (ackCount >= 0) {
                    TeamMessageReceipt receipt = new TeamMessageReceipt(
                            new TeamMsgAckInfo(msg.getSessionId(), msg.getUuid(), 0, ackCount));
                    List<TeamMessageReceipt> receipts = new ArrayList<>(1);
                    receipts.add(receipt);
                    // ReceiptManager is updated before listeners hear of the same single-element
                    // list.
                    ReceiptManager.getInstance().updateReceipts(receipts);
                    ServiceNotifier.notifyTeamMessageReceipts(receipts);
                }
            }
        }
        short statusCode = packet.getStatusCode();
        // 记录消息回复
        MessageTracker.getInstance().recordResponse(msg, statusCode);
        // 发送回执到请求点
        if (originalRequest != null) {
            short code = packet.getStatusCode();
            StringBuilder message = new StringBuilder();
            // One-character separators between the logged fields.
            String splitStr = decode(204, 205, 277);
            // Status 200 appends one fixed piece; any other code is appended between two pieces so
            // the code itself appears in the log.
            if (code == 200) {
                message.append(decode(205, 223, 8628));
            } else {
                message.append(decode(223, 244, 9391));
                message.append(splitStr);
                message.append(decode(244, 260, 9169));
                message.append(code);
                message.append(decode(260, 262, 4367));
            }
            // msg is set wherever originalRequest is, since both come from the same Request.
            message.append(splitStr).append(msg.getSessionType());
            // Session id, uuid and callback extension are separated by a different one-character
            // string than the status part.
            splitStr = decode(262, 263, 2250);
            message.append(splitStr);
            message.append(msg.getSessionId());
            message.append(splitStr);
            message.append(msg.getUuid());
            message.append(splitStr);
            message.append(msg.getCallbackExtension());
            // A one-character piece closes the log line.
            message.append(decode(263, 264, 148));
            LogFacade.logVerbose(message.toString());
            // The caller gets the raw status code, where 200 means success.
            originalRequest.setCode(statusCode).post();
        }
    }
}
