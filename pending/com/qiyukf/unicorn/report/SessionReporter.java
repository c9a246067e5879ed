/*
 * Sends a session event to the server as a notification: report wraps the event type, its JSON
 * data and the session's recorded time in a SessionReportAttachment and passes it to MessageUtils
 * for the given session.
 */
package com.qiyukf.unicorn.report;

import com.qiyukf.unicorn.messaging.ConfigManager;
import com.qiyukf.unicorn.messaging.MessageUtils;
import com.qiyukf.unicorn.protocol.attach.notify.SessionReportAttachment;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 会话事件上报
 *
 */
public class SessionReporter {
    private static short[] decodeTable = new short[]{23004, 32430, 22310, -31950, -3813, 22310, -31950, 23944, 22775};

    /**
     * Builds a string of length end - start by XOR-ing each decodeTable entry from index start up
     * to, but not including, end with key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; ; i++) {
            if (i >= end - start) {
                return new String(chars);
            }
            chars[i] = ((char) (key ^ decodeTable[(i + start)]));
        }
    }

    private static final Logger logger = LoggerFactory.getLogger(SessionReporter.class);

    /**
     * Any exception while building or sending is logged and swallowed, so callers never see a
     * failure from this method.
     */
    public static void report(String sessionId, String type, JSONObject data) {
        try {
            SessionReportAttachment attachment = new SessionReportAttachment();
            attachment.setType(type);
            attachment.setData(data);
            attachment.setTime(ConfigManager.getInstance().getSessionTime(sessionId));

            MessageUtils.sendNotification(attachment, sessionId);
        } catch (Exception e) {
            logger.error(decodeString(0, 9, 3607), e);
        }
    }

}
