/*
 * Gives summary text for a message from a short character table and creates a plain NimStrings
 * lazily. getMessageText starts from a default text and replaces it according to the attachment's
 * class. The default survives for a null message and for a Ysf attachment with empty content. Any
 * attachment not in the chain, or none at all, gives an empty string.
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

/**
 * <pre>
 * SDK内文案获取
 */
public final class LanguageTextProvider implements TextProvider {

    /**
     * Created on the first getStrings call and reused afterwards.
     */
    private NimStrings strings;

    @Override
    public NimStrings getStrings() {
        if (strings == null) {
            strings = new NimStrings();
        }
        return strings;
    }

    @Override
    public String getMessageText(IMMessage message) {
        // Computed first, so a null message and a Ysf attachment with empty content both return
        // this same text.
        String text = decodeString(0, 5, 9706);
        if (message == null) {
            return text;
        }

        if (message.getAttachment() instanceof AudioAttachment) {
            text = decodeString(5, 9, 1971);
        } else if (message.getAttachment() instanceof ImageAttachment) {
            text = decodeString(9, 13, 8008);
        } else if (message.getAttachment() instanceof FileAttachment) {
            text = decodeString(13, 17, 36);
        } else if (message.getAttachment() instanceof LocationAttachment) {
            text = decodeString(17, 21, 2050);
        } else if (message.getAttachment() instanceof YsfAttachment) {
            // Null or empty content leaves the default in place, so the result is never empty for
            // a Ysf attachment.
            if (!TextUtils.isEmpty(((YsfAttachment) message.getAttachment()).getContent())) {
                text = ((YsfAttachment) message.getAttachment()).getContent();
            }
        } else {
            // Unknown attachments, or no attachment, clear the default.
            text = "";
        }

        return text;
    }

    /**
     * Ranges: 0-5 default, 5-9 audio, 9-13 image, 13-17 file, 17-21 location. Negative entries
     * still give valid chars, because the short is widened to int before the XOR and the cast
     * keeps the low 16 bits.
     */
    private static short[] encoded = {-23552, 32368, 27555, 18530,
                        17797, 2024, -29602, -28608,
                        2030, 7955, 18870, 27919,
                        7957, 127, 26019, 20178,
                        121, 2137, 18255, 30572,
                        2143};

    /**
     * XORs each table entry in the range with key and keeps the low 16 bits as a char.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
}
