/*
 * Gives summary text for a message from a short character table, paired with an XorStringTable2
 * created on the first getStrings call. getMessageText sets a default first and replaces it in an
 * if chain over the attachment's class. A null message and a Ysf attachment with empty content
 * both keep the default. Unknown attachments, or none at all, give an empty string.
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
import com.qiyukf.nimlib.ysf.strings.XorStringTable2;

/**
 * <pre>
 * 按地区区分的SDK内文案获取
 */
public final class RegionTextProvider implements TextProvider {

    /**
     * Null until getStrings first runs, then reused by this instance.
     */
    private XorStringTable2 strings;

    @Override
    public NimStrings getStrings() {
        if (strings == null) {
            strings = new XorStringTable2();
        }
        return strings;
    }

    @Override
    public String getMessageText(IMMessage message) {
        // The default is set before the null check, so a null message returns it too.
        String text = decodeString(0, 5, 7206);
        if (message == null) {
            return text;
        }

        if (message.getAttachment() instanceof AudioAttachment) {
            text = decodeString(5, 9, 808);
        } else if (message.getAttachment() instanceof ImageAttachment) {
            text = decodeString(9, 13, 3249);
        } else if (message.getAttachment() instanceof FileAttachment) {
            text = decodeString(13, 17, 5898);
        } else if (message.getAttachment() instanceof LocationAttachment) {
            text = decodeString(17, 21, 1840);
        } else if (message.getAttachment() instanceof YsfAttachment) {
            // Only non-empty content replaces the default.
            if (!TextUtils.isEmpty(((YsfAttachment) message.getAttachment()).getContent())) {
                text = ((YsfAttachment) message.getAttachment()).getContent();
            }
        } else {
            // Reached for any attachment outside the chain, including a null one.
            text = "";
        }

        return text;
    }

    /**
     * Ranges: 0-5 default, 5-9 audio, 9-13 image, 13-17 file, 17-21 location. Negative shorts
     * decode correctly, since the XOR result is cast to a 16-bit char.
     */
    private static short[] encoded = {-25140, 18364, 25487, 29102,
                        31817, 883, -30282, -27429,
                        885, 3306, 23463, 32502,
                        3308, 5969, 29325, 23036,
                        5975, 1899, 18557, 30814,
                        1901};

    /**
     * XORs each entry in the range with key to build that range's text.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
}
