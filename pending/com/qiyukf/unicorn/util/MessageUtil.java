/*
 * Helpers for messages the user sent: a recall tip, masking of flagged words, and recording a send
 * failure reported by the server. markMessageFailed stores the reported words and result code in
 * the stored message's local extension and updates it through YsfService. When that message is the
 * newest one of its session, it also rewrites the session's recent-contact entry as a custom
 * failed item, saves it and notifies listeners. maskWords replaces each flagged word with an
 * equal-length run of one mark character, working from the longest word down via LENGTH_DESC.
 */
package com.qiyukf.unicorn.util;

import android.text.TextUtils;

import com.qiyukf.nimlib.dispatch2.ServiceNotifier;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.ysf.YsfService;
import com.qiyukf.nimlib.session.HistoryMessage;
import com.qiyukf.nimlib.session.SessionUtils;
import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.Unicorn2;
import com.qiyukf.unicorn.protocol.attach.notification.FailedMessageData;
import com.qiyukf.unicorn.protocol.attach.notification.FailedMessageInfo;
import com.qiyukf.unicorn.worksheet.RichTextAttachment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public final class MessageUtil {

    // Decodes an XOR-obfuscated string from the table below.
    private static String decode(final int i, final int i2, final int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * One table serves every decode call in this class, addressed by start and end indices.
     */
    private static short[] encodedStrings = {7998, 408, 396, 413, 400, 397, 427, 412, 394, 396, 405, 397, 1408, 1468, 1457, 1524,
            1465, 1457, 1447, 1447, 1461, 1459, 1457, 1524, 1463, 1467, 1466, 1440, 1461, 1469, 1466, 1447, 1524, 1444,
            1446, 1467, 1468, 1469, 1462, 1469, 1440, 1457, 1456, 1524, 1469, 1466, 1458, 1467, 1446, 1465, 1461, 1440,
            1469, 1467, 1466, 1524, 1461, 1466, 1456, 1524, 1458, 1461, 1469, 1464, 1457, 1456, 1524, 1440, 1467, 1524,
            1447, 1457, 1466, 1456, 6412, 6410, 6425, 6411, 6416, 6447, 6423, 6410, 6428, 6411, 6067, 6055, 6070, 6075,
            6054, 6016, 6071, 6049, 6055, 6078, 6054, 5900, 5927, 5950, 5940, 5923, 5922, 5925, 5938, 5898};
    // Longest words first, so that a longer word is masked before any word it contains.
    private static Comparator<String> LENGTH_DESC = MessageUtil::compareLengthDescending;

    /**
     * Repeats one single-character string i times, so the result has exactly i characters; 0 gives
     * an empty string.
     */
    private static String getMark(final int i) {
        StringBuilder sb = new StringBuilder();
        for (int i2 = 0; i2 < i; i2++) {
            sb.append(decode(0, 1, 7956));
        }
        return sb.toString();
    }

    /**
     * Gives a tip only for outgoing text, image or rich-text messages whose local extension holds
     * the integer 1 under one key; every other case returns null.
     */
    public static String getRecallTip(final IMMessage message) {
        if (message.getDirect() != MsgDirectionEnum.Out) {
            return null;
        }
        if ((message.getMsgType() != MsgTypeEnum.text && message.getMsgType() != MsgTypeEnum.image && !(message.getAttachment() instanceof RichTextAttachment)) || message.getLocalExtension() == null || message.getLocalExtension().get(decode(1, 12, 505)) == null || ((Integer) message.getLocalExtension().get(decode(1, 12, 505))).intValue() != 1) {
            return null;
        }
        // Without an Android context, a built-in string from the table is returned instead of the
        // resource.
        if (Unicorn2.getContext() != null) {
            return Unicorn2.getContext().getString(R.string.ysf_recall_tip);
        }
        return decode(12, 74, 1492);
    }

    /**
     * Returns the text unchanged when words is null or holds no non-empty entry.
     */
    public static String maskWords(String text, JSONArray words) {
        if (words == null) {
            return text;
        }
        List<String> wordList = new ArrayList<>(words.length());
        for (int i = 0; i < words.length(); i++) {
            String word = JsonUtils.getString(words, i);
            if (!TextUtils.isEmpty(word)) {
                wordList.add(word);
            }
        }
        if (wordList.isEmpty()) {
            return text;
        }
        // Longest first matters: for words "ab" and "abc" in "xabcx", "abc" is masked whole,
        // giving x, three marks, x; in the other order only "ab" would be masked and "c" would
        // remain.
        Collections.sort(wordList, LENGTH_DESC);
        for (String word : wordList) {
            // String.replace masks every occurrence, and the mark has the word's length, so the
            // text keeps its length.
            text = text.replace(word, getMark(word.length()));
        }
        return text;
    }

    /**
     * Does nothing when the info is null or invalid or when no stored message has the reported
     * uuid.
     */
    public static void markMessageFailed(FailedMessageInfo failedMessageInfo) {
        if (failedMessageInfo != null && failedMessageInfo.isValid()) {
            IMMessage message = SessionUtils.queryMessageByUuid(failedMessageInfo.getMessageId());
            if (message == null) {
                return;
            }
            // An existing local extension is reused so its other entries are kept.
            Map localExtension = message.getLocalExtension() == null ? new HashMap() : message.getLocalExtension();
            JSONArray words = failedMessageInfo.getWords();
            localExtension.put(decode(74, 84, 6520), words);
            Integer resultCode = failedMessageInfo.getResultCode();
            localExtension.put(decode(84, 95, 6098), resultCode);
            message.setLocalExtension(localExtension);
            NIMClient.getService(YsfService.class).updateMessage(message, true);
            HistoryMessage recentContact = SessionUtils.queryRecentContact(message.getSessionId(), message.getSessionType());
            // Only the session's latest message is shown in the recent contact entry.
            if (recentContact != null && TextUtils.equals(recentContact.getRecentMessageId(), message.getUuid())) {
                FailedMessageData failedMessageData = new FailedMessageData();
                // The recent-contact preview shows a fixed attach-failure text for images, the
                // rich-text JSON for rich text, and the plain content otherwise.
                if (message.getMsgType() == MsgTypeEnum.image) {
                    if (Unicorn2.getContext() != null) {
                        failedMessageData.setContent(Unicorn2.getContext().getString(R.string.ysf_send_attach_fail));
                    } else {
                        failedMessageData.setContent(Unicorn2.getContext() != null ? Unicorn2.getContext().getString(R.string.ysf_send_attach_fail) : decode(95, 104, 5975));
                    }
                } else if (message.getAttachment() instanceof RichTextAttachment) {
                    failedMessageData.setContent(((RichTextAttachment) message.getAttachment()).toJson(false));
                    failedMessageData.markRichText();
                } else {
                    failedMessageData.setContent(message.getContent());
                }
                failedMessageData.setWords(failedMessageInfo.getWords());
                failedMessageData.setResultCode(failedMessageInfo.getResultCode());
                // The entry is turned into a custom item holding the failure data JSON with failed
                // status, saved, then announced through notifyRoamMessage.
                recentContact.setMsgTypeValue(MsgTypeEnum.custom.getValue());
                recentContact.setAttachmentJson(failedMessageData.toJson(false));
                recentContact.setMsgStatus(MsgStatusEnum.fail);
                SessionUtils.saveRecentContact(recentContact);
                ServiceNotifier.notifyRoamMessage(recentContact);
            }
        }
    }

    /**
     * Longer strings sort first: "ab" against "abc" gives 3 - 2 = 1, placing "abc" ahead; equal
     * lengths give 0 and keep their order because Collections.sort is stable.
     */
    private static int compareLengthDescending(String str, String str2) {
        return str2.length() - str.length();
    }
}
