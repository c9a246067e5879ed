package cn.jpush.android.timeformat;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The push server's rules for tags and aliases: letters (any script), digits, _ and the marks
 * @!#$&*+=.| ; an alias or tag at most 40 bytes (UTF-8); at most 1000 tags of at most 5000 bytes
 * together. The validate methods answer 0 or the error code the app receives.
 */
public class TagAliasValidator {
    public static final int ALIAS_INVALID = 6003;
    public static final int ALIAS_TOO_LONG = 6004;
    public static final int TAG_INVALID = 6005;
    public static final int TAG_TOO_LONG = 6006;
    public static final int TOO_MANY_TAGS = 6007;
    public static final int TAGS_TOO_LONG = 6008;

    private static final Pattern VALID = Pattern.compile("^[\\p{L}\\p{N}_@!#$&*+=.|]+$");
    private static final int MAX_BYTES = 40;
    private static final int MAX_TAGS = 1000;
    private static final int MAX_TAGS_BYTES = 5000;

    public static boolean isValidTag(String tag) {
        return !TextUtils.isEmpty(tag) && VALID.matcher(tag).matches();
    }

    public static int validateAlias(String alias) {
        if (alias == null) {
            return 0;
        }
        if (!alias.isEmpty() && !VALID.matcher(alias).matches()) {
            return ALIAS_INVALID;
        }
        return alias.getBytes(StandardCharsets.UTF_8).length > MAX_BYTES ? ALIAS_TOO_LONG : 0;
    }

    public static int validateTags(Set<String> tags) {
        if (tags == null || tags.isEmpty()) {
            return 0;
        }
        if (tags.size() > MAX_TAGS) {
            return TOO_MANY_TAGS;
        }
        int total = 0;
        for (String tag : tags) {
            if (!isValidTag(tag)) {
                return TAG_INVALID;
            }
            int bytes = tag.getBytes(StandardCharsets.UTF_8).length;
            if (bytes > MAX_BYTES) {
                return TAG_TOO_LONG;
            }
            total += bytes;
        }
        return total > MAX_TAGS_BYTES ? TAGS_TOO_LONG : 0;
    }
}
