package com.qiyukf.nimlib.log.desensitize;

import android.util.Base64;

import com.qiyukf.nimlib.sdk.misc.model.LogDesensitizationConfig;
import com.qiyukf.nimlib.util.StringUtils2;

import java.nio.charset.StandardCharsets;

import androidx.annotation.Nullable;

/**
 * 日志动态脱敏策略
 */
public final class LogDesensitizer {

    /**
     * 对字符串进行模糊化处理
     *
     * @param raw 待处理字符串
     * @return 处理后的字符串
     */
    public static @Nullable String obfuscate(@Nullable final String raw) {
        // Null and empty input are returned unchanged, so callers get back exactly what they
        // passed.
        if(StringUtils2.isEmpty(raw))return raw;
        // With Base64.DEFAULT the output is wrapped with line breaks, so long input yields
        // multi-line text.
        byte[] bytes = Base64.encode(raw.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        String rawBase64 = new String(bytes, StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        // Case is swapped in the encoded text: 'A' (0x41) becomes 0x41 + 0x61 - 0x41 = 0x61 'a',
        // and 'z' becomes 'Z'. Digits, '+', '/', '=' and line breaks pass through, so swapping
        // case again and decoding gives back the raw bytes.
        for (char ch : rawBase64.toCharArray()) {
            if (ch >= 0x41 && ch <= 0x5a) { // A ~ Z
                ch += 0x61;
                ch -= 0x41;
            } else if (ch >= 0x61 && ch <= 0x7a) { // a ~ z
                ch += 0x41;
                ch -= 0x61;
            }
            sb.append(ch);
        }
        return  sb.toString();
    }

    /**
     * A null config or a config with the flag off leaves raw untouched.
     */
    public static @Nullable String obfuscateIfEnabled(@Nullable String raw, @Nullable LogDesensitizationConfig config) {
        if (config != null && config.isHideDownloadUrl()) {
            return obfuscate(raw);
        }

        return raw;
    }
}
