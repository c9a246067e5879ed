/*
 * Gives summary text for a message from fixed character tables, with an XorStringTable created on
 * the first getStrings call. The attachment's runtime class is tested in the order audio, image,
 * file, location, Ysf. A Ysf attachment with non-empty content returns that content. A null
 * message has its own text, and an unknown or missing attachment gives an empty string.
 * LocaleTextProvider builds a new instance of this class on each call for its language, so each
 * instance builds its own table.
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
 * 不同语言环境的国际化
 */
public final class OtherLanguageTextProvider implements TextProvider {

    /**
     * Built lazily and held only by this instance.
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
            // A null message returns its own text, not the empty string used for unrecognised
            // attachments.
            return decodeString(0, 14, 7029);
        }

        // Checked in order, and the first matching class wins. For a Ysf attachment, null or empty
        // content falls back to the text from range 46-60.
        return message.getAttachment() instanceof AudioAttachment ? decodeString(14, 21, 229)
                : message.getAttachment() instanceof ImageAttachment ? decodeString(21, 30, 1709)
                : message.getAttachment() instanceof FileAttachment ? decodeString(30, 36, 1692)
                : message.getAttachment() instanceof LocationAttachment ? decodeString(36, 46, 3930)
                : message.getAttachment() instanceof YsfAttachment ? (TextUtils.isEmpty(((YsfAttachment) message.getAttachment()).getContent()) ? decodeString(46, 60, 9128) : ((YsfAttachment) message.getAttachment()).getContent())
                : "";
    }

    /**
     * Ranges by index: 0-14 null message, 14-21 audio, 21-30 image, 30-36 file, 36-46 location,
     * and 46-60 empty Ysf content, each decoded with its own key.
     */
    private static short[] encoded = {6934, 6912, 6918, 6913,
                        6938, 6936, 6997, 6936,
                        6928, 6918, 6918, 6932,
                        6930, 6928, 190, 179,
                        138, 140, 134, 128,
                        184, 1782, 1757, 1732,
                        1742, 1753, 1752, 1759,
                        1736, 1776, 1735, 1754,
                        1781, 1776, 1785, 1729,
                        3841, 3862, 3893, 3897,
                        3899, 3886, 3891, 3893,
                        3892, 3847, 9195, 9181,
                        9179, 9180, 9159, 9157,
                        9096, 9189, 9165, 9179,
                        9179, 9161, 9167, 9165};

    /**
     * Returns the chars for indices start to end-1, each entry XORed with key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
}
