/*
 * Gives summary text for a message from fixed character tables, and creates one XorStringTable the
 * first time getStrings is called. getMessageText chooses the text by the attachment's runtime
 * class, checked in the order audio, image, file, location, Ysf. A Ysf attachment with non-empty
 * content returns that content itself. A null message has its own text, while any other
 * attachment, including none at all, gives an empty string.
 */
package com.qiyukf.nimlib.ysf.locale.provider;

import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.NimStrings;
import com.qiyukf.nimlib.sdk.msg.attachment.AudioAttachment;
import com.qiyukf.nimlib.sdk.msg.attachment.FileAttachment;
import com.qiyukf.nimlib.sdk.msg.attachment.ImageAttachment;
import com.qiyukf.nimlib.sdk.msg.attachment.LocationAttachment;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.ysf.attach.attachment.YsfAttachment;
import com.qiyukf.nimlib.ysf.locale.TextProvider;
import com.qiyukf.nimlib.ysf.strings.XorStringTable;

/**
 * <pre>
 * 默认使用的内置文案获取
 */
public final class EmptyLocaleTextProvider implements TextProvider {

    /**
     * Null until the first getStrings call, then reused for the life of this provider.
     */
    private XorStringTable strings;

    @Override
    public NimStrings getStrings() {
        if (strings == null) {
            strings = new XorStringTable();
        }
        return strings;
    }

    @Override
    public String getMessageText(IMMessage message) {
        if (message == null) {
            // A null message gets its own decoded text rather than the empty string used for
            // unknown attachments.
            return decodeString(0, 14, 9175);
        }
        // The first matching instanceof wins, so this order decides the result when one attachment
        // class extends another.
        return message.getAttachment() instanceof AudioAttachment ? decodeString(14, 21, 644)
                : message.getAttachment() instanceof ImageAttachment ? decodeString(21, 30, 3337)
                : message.getAttachment() instanceof FileAttachment ? decodeString(30, 36, 2886)
                : message.getAttachment() instanceof LocationAttachment ? decodeString(36, 46, 5316)
                : message.getAttachment() instanceof YsfAttachment ? (TextUtils.isEmpty(((YsfAttachment) message.getAttachment()).getContent()) ? decodeString(46, 60, 1537) : ((YsfAttachment) message.getAttachment()).getContent())
                : "";
    }

    /**
     * Ranges by index: 0-14 null message, 14-21 audio, 21-30 image, 30-36 file, 36-46 location,
     * and 46-60 a Ysf attachment with empty content. Each range uses its own XOR key.
     */
    private static short[] encoded = {9140, 9122, 9124, 9123,
                        9144, 9146, 9207, 9146,
                        9138, 9124, 9124, 9142,
                        9136, 9138, 735, 722,
                        747, 749, 743, 737,
                        729, 3410, 3449, 3424,
                        3434, 3453, 3452, 3451,
                        3436, 3412, 2845, 2816,
                        2863, 2858, 2851, 2843,
                        5279, 5256, 5291, 5287,
                        5285, 5296, 5293, 5291,
                        5290, 5273, 1602, 1652,
                        1650, 1653, 1646, 1644,
                        1569, 1612, 1636, 1650,
                        1650, 1632, 1638, 1636};

    /**
     * Builds the string for one range by XORing each entry with that range's key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
}
