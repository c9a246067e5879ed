/*
 * Holds chat-entrance display settings filled from JSON. Each @JsonField binds a JSON name to a
 * field, and plain getters expose the values. Only getDialogColor applies a fallback: when the
 * stored color is null or empty, it returns a fixed 7-char string decoded from the table.
 */
package com.qiyukf.unicorn.config;

import android.text.TextUtils;

import com.qiyukf.nimlib.ysf.attach.JsonAttachment;
import com.qiyukf.nimlib.ysf.attach.annotation.JsonField;

public final class ChatEntranceConfig implements JsonAttachment {
    /**
     * The int settings (open, the two switches and the portrait position) stay 0 until they are
     * filled.
     */
    @JsonField(name = "open")
    private int open;
    @JsonField(name = "dialogColor")
    private String dialogColor;
    @JsonField(name = "audioSwitch")
    private int audioSwitch;
    @JsonField(name = "emojiSwitch")
    private int emojiSwitch;
    @JsonField(name = "placeHolder")
    private String placeHolder;
    @JsonField(name = "staffPortraitPosition")
    private int staffPortraitPosition;
    private static short[] obfuscatedChars = {4630,4614,4614,4610,4720,4723,4723};

    // XOR-decodes the slice [start, end) of the table
    private static String decodeString(int start, int end, int xorKey) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (obfuscatedChars[start + i] ^ xorKey);
        }
        return new String(chars);
    }

    public final int getOpen() {
        return open;
    }

    public final String getDialogColor() {
        // TextUtils.isEmpty treats both null and "" as missing, so either one yields the decoded
        // default. Any non-empty value is returned unchanged, whatever it contains.
        if (TextUtils.isEmpty(dialogColor)) {
            return decodeString(0, 7, 4661);
        }
        return dialogColor;
    }

    public final int getAudioSwitch() {
        return audioSwitch;
    }

    public final int getEmojiSwitch() {
        return emojiSwitch;
    }

    public final String getPlaceHolder() {
        return placeHolder;
    }

    public final int getStaffPortraitPosition() {
        return staffPortraitPosition;
    }
}
