package unnamed;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;

// TextLayoutBuilder is a helper to create a {@link StaticLayout} object. On API 23 and above it
// wraps {@link StaticLayout.Builder}; on older versions the non-public {@code StaticLayout}
// constructor is called through reflection.
@Keep2(Keep2.KeepTarget.CLASS)
public final class TextLayoutBuilder {

    public static final float DEFAULT_SPACING_ADD = 0.0f;
    public static final float DEFAULT_SPACING_MULT = 1.0f;

    /**
     * Evaluates to 1 on API 23 and above and 0 below.
     */
    public static final int DEFAULT_HYPHENATION_FREQUENCY =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 1 : 0;

    private static short[] encodedTable = {10006, 10009, 10003, 9989, 10008, 10014, 10003, 10073, 9987, 10002, 9999, 9987, 10073,
            10019, 10002, 9999, 9987, 10035, 10014, 9989, 10002, 10004, 9987, 10014, 10008, 10009, 10047, 10002, 9986,
            9989, 10014, 9988, 9987, 10014, 10004, 4166, 4169, 4163, 4181, 4168, 4174, 4163, 4105, 4179, 4162, 4191,
            4179, 4105, 4211, 4162, 4191, 4179, 4195, 4174, 4181, 4162, 4164, 4179, 4174, 4168, 4169, 4207, 4162, 4178,
            4181, 4174, 4180, 4179, 4174, 4164, 4180, 9447, 9471, 9465, 7426, 7428, 7452};
    /**
     * Decoded once at class initialization; the two slices give 35 and 36 chars.
     */
    public static String textValue = decodeString(0, 35, 10103);
    public static String textValueAlt = decodeString(35, 71, 4135);
    /**
     * The two short values are 3 chars each, from indices 71 to 73 and 74 to 76.
     */
    public static String shortTextValue = decodeString(71, 74, 9387);
    public static String shortTextValueAlt = decodeString(74, 77, 7504);

    /**
     * Returns the i4 - i table entries starting at index i, each XORed with key i5. For example,
     * (0, 35, k) yields a 35-char string. i4 < i throws NegativeArraySizeException, and a range
     * past the table throws ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(int i, int i4, int i5) {
        char[] chars = new char[i4 - i];
        for (int i6 = 0; i6 < i4 - i; i6++) {
            char k = (char) (encodedTable[i + i6] ^ i5);
            chars[i6] = k;
        }
        return new String(chars);
    }


    public static class LayoutException extends Exception {
        private static short[] encodedTable = {7542, 7489, 7489, 7516, 7489, 7443, 7495, 7515, 7489, 7516, 7492, 7517, 7443, 7514, 7517, 7514, 7495, 7514, 7506, 7519, 7514, 7497, 7514, 7517, 7508, 7443, 7520, 7495, 7506, 7495, 7514, 7504, 7551, 7506, 7498, 7516, 7494, 7495, 7443};
        private static String decodeString(int i, int i4, int i5) {
            char[] chars = new char[i4 - i];
            for (int i6 = 0; i6 < i4 - i; i6++) {
                char k = (char) (encodedTable[i + i6] ^ i5);
                chars[i6] = k;
            }
            return new String(chars);
        }

        public LayoutException(Throwable th) {
            // The message is a decoded 39-char prefix plus the cause's message, so th must not be
            // null.
            super(decodeString(0, 39, 7475) + th.getMessage(), th);
        }
    }

    public int start;
    public int end;
    public final TextPaint paint;
    public final int width;
    public CharSequence text;
    public Layout.Alignment alignment;
    public int maxLines;
    public float lineSpacingAdd;
    public float lineSpacingMult;
    public int hyphenationFrequency;
    public boolean includePad;
    public boolean rtl;

    @Nullable
    public TextUtils.TruncateAt ellipsize;

    public TextLayoutBuilder(CharSequence text, TextPaint paint, int width) {
        this.text = text;
        this.paint = paint;
        this.width = width;
        this.start = 0;
        // Reads text.length(), so the constructor throws NullPointerException on null text.
        this.end = text.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.maxLines = Integer.MAX_VALUE;
        this.lineSpacingAdd = DEFAULT_SPACING_ADD;
        this.lineSpacingMult = DEFAULT_SPACING_MULT;
        this.hyphenationFrequency = DEFAULT_HYPHENATION_FREQUENCY;
        this.includePad = true;
        this.ellipsize = null;
    }

    @NonNull
    public static TextLayoutBuilder obtain(@NonNull CharSequence text, @NonNull TextPaint paint, @IntRange(from = 0) int width) {
        return new TextLayoutBuilder(text, paint, width);
    }

    public StaticLayout build() throws LayoutException {
        // The text field is public and can be set to null after construction; it is replaced with
        // an empty string, so the layout has zero length.
        if (this.text == null) {
            this.text = "";
        }
        CharSequence charSequence;
        // The layout width is never negative.
        int validLayoutWidth = Math.max(0, width);

        // The output text is potentially ellipsized depending on the parameter and the layout width.
        charSequence = text;
        // Ellipsize the text if we only allow to have one line.
        if (maxLines == 1) {
            // Ellipsizing can shorten the text, so end must be clipped against the ellipsized
            // length afterwards, not the original. For example, with end 40 and a result of 12
            // chars, end becomes 12.
            charSequence = TextUtils.ellipsize(charSequence, paint, validLayoutWidth, ellipsize);
        }
        // The end range, which is exclusive, will be clipped into the valid range.
        end = Math.min(charSequence.length(), end);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This overwrites the alignment field itself, so a later build() on the same builder
            // keeps ALIGN_OPPOSITE even after rtl is cleared or maxLines changes.
            if (rtl && maxLines == 1) {
                // Single-line RTL text uses the opposite alignment.
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
            }
            final StaticLayout.Builder builder = StaticLayout.Builder.obtain(charSequence, start, end,
                    paint, validLayoutWidth);
            builder.setAlignment(alignment)
                    .setIncludePad(includePad)
                    .setTextDirection(rtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
            if (ellipsize != null) {
                builder.setEllipsize(ellipsize);
            }
            builder.setMaxLines(maxLines);
            // setLineSpacing is called only when a value differs from its default, so the platform
            // defaults apply otherwise.
            if (lineSpacingAdd != DEFAULT_SPACING_ADD ||
                    lineSpacingMult != DEFAULT_SPACING_MULT) {
                builder.setLineSpacing(lineSpacingAdd, lineSpacingMult);
            }
            // Hyphenation is applied only when more than one line is allowed, since single-line
            // text was ellipsized instead.
            if (maxLines > 1) {
                builder.setHyphenationFrequency(hyphenationFrequency);
            }
            return builder.build();
        } else {
            initReflection();
            try {
                // Any failure, from a missing cached value to an exception inside the constructor,
                // is wrapped in LayoutException.
                return NullChecks.checkNotNull(staticLayoutConstructor).newInstance(charSequence, start, end, paint,
                        validLayoutWidth, alignment, NullChecks.checkNotNull(textDirectionHeuristic), DEFAULT_SPACING_MULT,
                        DEFAULT_SPACING_ADD, includePad, null, validLayoutWidth, maxLines);
            } catch (Exception e) {
                throw new LayoutException(e);
            }
        }
    }

    /**
     * Static and shared by every builder, with no synchronization.
     */
    public static boolean reflectionInitialized = false;

    @Nullable
    public static Constructor<StaticLayout> staticLayoutConstructor;
    @Nullable
    public static Object textDirectionHeuristic;

    /**
     * Runs the lookup once per process; later calls return at once, even from builders with a
     * different rtl value. A failure leaves the flag false, so the next build() retries.
     */
    public final void initReflection() throws LayoutException {
        if (reflectionInitialized) {
            return;
        }
        try {
            textDirectionHeuristic = rtl && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
            staticLayoutConstructor = StaticLayout.class.getDeclaredConstructor(
                    CharSequence.class, int.class, int.class, TextPaint.class, int.class,
                    Layout.Alignment.class, TextDirectionHeuristic.class, float.class, float.class,
                    boolean.class, TextUtils.TruncateAt.class, int.class, int.class);
            staticLayoutConstructor.setAccessible(true);
            // Set only after the constructor is found and made accessible, so a partial failure is
            // never cached.
            reflectionInitialized = true;
        } catch (Exception e) {
            throw new LayoutException(e);
        }
    }

    /**
     * Set the alignment. The alignment defaults to {@link Layout.Alignment#ALIGN_NORMAL}.
     *
     * @param alignment Alignment for the resulting {@link StaticLayout}
     */
    @NonNull
    public TextLayoutBuilder setAlignment(@NonNull Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    /**
     * Set the TextUtils.TruncateAt, or abbreviation strategy.
     *
     * @param ellipsize TruncateAt to determine how the resulting {@link StaticLayout} should handle
     *                  line breaks. Pass null to turn off ellipsizing.
     */
    @NonNull
    public TextLayoutBuilder setEllipsize(@Nullable TextUtils.TruncateAt ellipsize) {
        this.ellipsize = ellipsize;
        return this;
    }

    /**
     * Set he index into the text source at which to stop the layout, exclusive. The default is
     * {@code text.length()}.
     *
     * @param end Index into the source text to stop the layout, exclusive
     */
    @NonNull
    public TextLayoutBuilder setEnd(@IntRange(from = 0) int end) {
        this.end = end;
        return this;
    }

    /**
     * Set the hyphenation frequency, used on API 23 and above when more than one line is allowed.
     * Default is {@link Layout#HYPHENATION_FREQUENCY_NORMAL} on API 23 and above, 0 otherwise.
     *
     * @param hyphenationFrequency A hyphenation frequency as defined in {@link Layout}.
     */
    @NonNull
    public TextLayoutBuilder setHyphenationFrequency(int hyphenationFrequency) {
        this.hyphenationFrequency = hyphenationFrequency;
        return this;
    }

    /**
     * Set whether to include extra space beyond font ascent and descent. The extra space is included
     * by default.
     *
     * @param includePad Whether to include extra space beyond font ascent and descent, which are
     *                   needed to avoid clipping in certain languages and scripts
     */
    @NonNull
    public TextLayoutBuilder setIncludePad(boolean includePad) {
        this.includePad = includePad;
        return this;
    }

    /**
     * Set whether the text will be rendered as an RTL or LTR block. The default is LTR.
     *
     * @param rtl true is the layout direction is RTL.
     */
    public TextLayoutBuilder setRtl(boolean rtl) {
        this.rtl = rtl;
        return this;
    }

    /**
     * Set the line spacing. The defaults are 0 for the added value and 1 for the multiplier.
     *
     * @param lineSpacingAdd   The value in pixels that should be added to each line
     * @param lineSpacingMult  The value by which each line's height will be multiplied
     */
    @NonNull
    public TextLayoutBuilder setLineSpacing(float lineSpacingAdd, float lineSpacingMult) {
        this.lineSpacingAdd = lineSpacingAdd;
        this.lineSpacingMult = lineSpacingMult;
        return this;
    }

    /**
     * Set the maximum number of lines to display in the layout. The default is Integer.MAX_VALUE.
     *
     * @param maxLines The maximum number of lines to display in the layout.
     */
    @NonNull
    public TextLayoutBuilder setMaxLines(@IntRange(from = 0) int maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    /**
     * Set the index into the source text at which to start the layout. The default is 0.
     *
     * @param start Index into the source text from which to start the layout, inclusive.
     */
    @NonNull
    public TextLayoutBuilder setStart(@IntRange(from = 0) int start) {
        this.start = start;
        return this;
    }

}
