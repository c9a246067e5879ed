/*
 * Gathers the numbered parts of one split attachment per account and group. Once the count reaches
 * the part's total, it joins their contents in index order, Base64-decodes the result and parses
 * it into an attachment. A part of type 1 is passed to b_2.a as the result of a_2.a. Any other
 * type goes out as a custom notification, but only when the parsed attachment is a BaseAttachment.
 * The single shared instance comes from InstanceHolder, and incomplete groups live only in the
 * in-memory cache between calls.
 */
package com.qiyukf.unicorn.messaging;

import android.util.Base64;
import android.util.SparseArray;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.CustomNotification;
import com.qiyukf.nimlib.ysf.a_2;
import com.qiyukf.nimlib.ysf.b_2;
import com.qiyukf.unicorn.protocol.attach.AttachmentParser;
import com.qiyukf.unicorn.protocol.attach.BaseAttachment;
import com.qiyukf.unicorn.protocol.attach.worksheet.MessagePart;

import unnamed.LruCache2;

/**
 * Collects the Base64 parts of a split attachment and, once all parts have arrived,
 * delivers the joined attachment as a message or as a custom notification.
 */
public final class MessagePartAssembler {
    /**
     * Table read by decode; the one-character slice used here is placed between the account and
     * the group id in the cache key.
     */
    private static short[] encodedStrings = {7986};
    /**
     * Keyed by account plus group id, each value holds the parts seen so far, indexed by part
     * index; the cache is created with a size of 5.
     */
    private LruCache2<String, SparseArray<MessagePart>> messageCache;

    // XOR-decodes the slice [start, end) of the encoded string table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    public static final class InstanceHolder {
        /**
         * Built once, when InstanceHolder is first loaded, through the byte constructor.
         */
        private static MessagePartAssembler instance = new MessagePartAssembler((byte) 0);

        public static MessagePartAssembler getInstance() {
            return instance;
        }
    }

    private MessagePartAssembler() {
        this.messageCache = new LruCache2<>(5);
    }

    /**
     * The byte argument is ignored, so construction is the same as with the no-argument
     * constructor.
     */
    public MessagePartAssembler(byte b) {
        this();
    }

    public final void addMessagePart(long time, String account, MessagePart part) {
        String cacheKey = account + decode(0, 1, 7965) + part.getGroupId();
        SparseArray<MessagePart> sparseArray = this.messageCache.get(cacheKey);
        if (sparseArray == null) {
            sparseArray = new SparseArray<>();
            this.messageCache.put(cacheKey, sparseArray);
        }
        // A repeated index replaces the earlier part, so duplicates do not count toward the total.
        sparseArray.put(part.getIndex(), part);
        // Completion is judged by count alone: with total 3, parts at indexes 0, 2 and 1 may
        // arrive in any order, and the group finishes on the third distinct index.
        if (sparseArray.size() != part.getTotal()) {
            return;
        }
        // The group is removed before assembly, so a later part with the same key starts a new
        // group even if parsing then fails.
        this.messageCache.remove(cacheKey);
        StringBuilder sb = new StringBuilder();
        // Reads indexes 0 through size−1, so parts are expected to be numbered from 0 up to
        // total−1.
        for (int i = 0; i < sparseArray.size(); i++) {
            sb.append(sparseArray.get(i).getContent());
        }
        // Base64 flag 0 selects the default alphabet, and the decoded bytes become a string in the
        // platform charset; a null parse result drops the whole group.
        MsgAttachment attachment = AttachmentParser.getInstance().parse(new String(Base64.decode(sb.toString(), 0)));
        if (attachment == null) {
            return;
        }
        if (part.getType() == 1) {
            b_2.a(a_2.a(account, account, SessionTypeEnum.Ysf, part.getMessageId(), attachment, time));
        } else if (attachment instanceof BaseAttachment) {
            CustomNotification customNotification = new CustomNotification();
            customNotification.setSessionType(SessionTypeEnum.Ysf);
            customNotification.setSessionId(account);
            customNotification.setFromAccount(account);
            customNotification.setContent(attachment.toJson(true));
            // A time of zero or below is replaced with the current clock before the notification
            // is stamped.
            if (time <= 0) {
                time = System.currentTimeMillis();
            }
            customNotification.setTime(time);
            com.qiyukf.nimlib.j.b.a(customNotification);
        }
    }
}
