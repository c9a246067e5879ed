package unnamed;

import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class SearchSpec {

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface SortDirection {
    }

    public static final int SCORE_NONE = 0;

    public static final int SCORE_PREFIX = 1;

    public static final int SCORE_SUFFIX = 2;

    public static final int SCORE_SEPARATOR = 3;

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface AlignmentMode {
    }

    public static final int ALIGN_NONE = 0;

    public static final int ALIGN_LEFT = 1;

    public static final int ALIGN_RIGHT = 2;

    public static final int ALIGN_CENTER = 3;

    /**
     * -1 serves two roles: "unset" for the int fields below, and "mismatch" in matchScore.
     */
    public static final int NO_MATCH = -1;

    public static final int MODE_SINGLE = 1;

    public boolean verbose = false;

    public String prefix = "";

    public String separator = "";

    public String suffix = "";

    public Set<String> requiredTags = Collections.emptySet();

    @Nullable
    public String format = null;

    public float weight;

    public int minLength;

    @ColorInt
    public int maxLength;

    /**
     * These flags tell an unset bound apart from a bound of 0. The getters throw while a flag is
     * false.
     */
    public boolean hasMinLength = false;

    public boolean hasMaxLength = false;

    public int minScore = NO_MATCH;

    public int maxScore = NO_MATCH;

    /**
     * These fields have three states: NO_MATCH when unset, MODE_SINGLE (1) for true, ALIGN_NONE
     * (0) for false.
     */
    public int forward = NO_MATCH;

    public int backward = NO_MATCH;

    public int leftAligned = NO_MATCH;

    public int rightAligned = NO_MATCH;

    public boolean hasMinLength() {
        return hasMinLength;
    }

    public boolean hasMaxLength() {
        return hasMaxLength;
    }

    public int getMinLength() {
        if (hasMinLength) {
            return minLength;
        } else {
            throw new IllegalStateException(decodeString(0, 29, 7331));
        }
    }

    public int getMaxLength() {
        if (hasMaxLength) {
            return maxLength;
        } else {
            throw new IllegalStateException(decodeString(29, 51, 7808));
        }
    }

    public boolean isForward() {
        return forward == MODE_SINGLE;
    }

    public boolean isBackward() {
        return backward == MODE_SINGLE;
    }

    @Nullable
    public String getFormat() {
        return format;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public float getWeight() {
        return weight;
    }

    public int getMinScore() {
        return minScore;
    }

    public int getMaxScore() {
        return maxScore;
    }

    /**
     * Returns NO_MATCH only when both sides are unset. Otherwise left gives 1 and right gives 2,
     * and an unset side counts as not aligned. For example, left true with right unset gives 1,
     * and both true gives 3, which is ALIGN_CENTER.
     */
    public int getAlignment() {
        if (leftAligned == NO_MATCH && rightAligned == NO_MATCH) return NO_MATCH;
        return (leftAligned == MODE_SINGLE ? ALIGN_LEFT : ALIGN_NONE)
                | (rightAligned == MODE_SINGLE ? ALIGN_RIGHT : ALIGN_NONE);
    }

    public SearchSpec() {
    }

    public SearchSpec setMinLength(int value) {
        minLength = value;
        hasMinLength = true;
        return this;
    }

    public SearchSpec setMaxLength(int value) {
        maxLength = value;
        hasMaxLength = true;
        return this;
    }

    public SearchSpec setMinScore(int value) {
        this.minScore = value;
        return this;
    }

    public SearchSpec setMaxScore(int value) {
        this.maxScore = value;
        return this;
    }

    public SearchSpec setForward(boolean isForward) {
        this.forward = isForward ? MODE_SINGLE : ALIGN_NONE;
        return this;
    }

    public SearchSpec setBackward(boolean isBackward) {
        this.backward = isBackward ? MODE_SINGLE : ALIGN_NONE;
        return this;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setRequiredTags(String[] requiredTags) {
        // Duplicate tags collapse into one entry. A null array throws.
        this.requiredTags = new HashSet<>(Arrays.asList(requiredTags));
    }

    public SearchSpec setFormat(@Nullable String value) {
        // Only non-null values are normalized, and null clears the format.
        this.format = value == null ? null : StringNormalizer.normalize(value);
        return this;
    }

    public SearchSpec setVerbose(boolean isVerbose) {
        this.verbose = isVerbose;
        return this;
    }

    public SearchSpec setWeight(float weight) {
        this.weight = weight;
        return this;
    }

    public SearchSpec setLeftAligned(boolean leftAligned) {
        this.leftAligned = leftAligned ? MODE_SINGLE : ALIGN_NONE;
        return this;
    }

    public SearchSpec setRightAligned(boolean rightAligned) {
        this.rightAligned = rightAligned ? MODE_SINGLE : ALIGN_NONE;
        return this;
    }

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < (end - start); i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedStrings = {7393, 7362, 7360, 7368, 7364, 7377, 7372, 7382, 7373, 7367, 7299, 7360, 7372, 7375, 7372, 7377, 7299, 7373, 7372, 7383, 7299, 7367, 7366, 7365, 7370, 7373, 7366, 7367, 7309, 7878, 7919, 7918, 7924, 7840, 7907, 7919, 7916, 7919, 7922, 7840, 7918, 7919, 7924, 7840, 7908, 7909, 7910, 7913, 7918, 7909, 7908};

    /**
     * Returns 0 for no match and a positive score otherwise. A spec with no prefix, separator,
     * suffix or tags matches, returning 1, only when the given separator is null or empty.
     */
    public int matches(@Nullable String prefix, @Nullable String separator, Set<String> queries, @Nullable String suffix) {
        if (this.prefix.isEmpty() && this.suffix.isEmpty() && this.requiredTags.isEmpty() && this.separator.isEmpty()) {
            return TextUtils.isEmpty(separator) ? MODE_SINGLE : ALIGN_NONE;
        }
        // 每个匹配上的非空字段按各自的权重加分
        int match = matchScore(ALIGN_NONE, this.prefix, prefix, 1 << 30);
        match = matchScore(match, this.separator, separator, 2);
        match = matchScore(match, this.suffix, suffix, 4);
        // Each required tag adds 4 (1 << 2). For example, a matching prefix and suffix with two
        // tags gives 2^30 + 4 + 8. A -1 total or any missing tag returns 0.
        return (match == NO_MATCH || !queries.containsAll(this.requiredTags)) ? ALIGN_NONE : match + (MODE_SINGLE << SCORE_SUFFIX) * this.requiredTags.size();
    }

    /**
     * Once score is -1 it stays -1. A null target never equals a non-empty value.
     */
    public static int matchScore(int score, String value, @Nullable String target, int bonus) {
        if (value.isEmpty() || score == -1) {
            return score;
        }
        return value.equals(target) ? score + bonus : -1;
    }
}
