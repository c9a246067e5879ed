package unnamed;

import android.graphics.Color;
import android.graphics.PointF;
import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One named style of an SSA/ASS subtitle ("Style:" line of the styles section), read through the
 * columns that the section's "Format:" line names (StyleBuilder). Unset values: alignment -1,
 * primaryColor null, fontSize -Float.MAX_VALUE.
 */
public final class WebvttCssStyle {

    private static final String TAG = "SsaStyle";

    public final String name;
    public final int alignment;
    @Nullable
    public final Integer primaryColor;
    public final float fontSize;
    public final boolean bold;
    public final boolean italic;
    public final boolean underline;
    public final boolean strikeout;

    public WebvttCssStyle(String name, int alignment, @Nullable Integer primaryColor, float fontSize, boolean bold,
            boolean italic, boolean underline, boolean strikeout) {
        this.name = name;
        this.alignment = alignment;
        this.primaryColor = primaryColor;
        this.fontSize = fontSize;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strikeout = strikeout;
    }

    /** The style of "Style: Default,Arial,20,&H00FFFFFF,...", or null when its column count is wrong. */
    @Nullable
    public static WebvttCssStyle fromStyleLine(String styleLine, StyleBuilder format) {
        Assertions2.checkArgument(styleLine.startsWith("Style:"));
        String[] values = styleLine.substring("Style:".length()).split(",", -1);
        if (values.length != format.length) {
            Log2.w(TAG, "Skipping malformed 'Style:' line (expected " + format.length + " values, found "
                    + values.length + "): '" + styleLine + "'");
            return null;
        }
        try {
            return new WebvttCssStyle(
                    values[format.nameIndex].trim(),
                    format.alignmentIndex != -1 ? parseAlignment(values[format.alignmentIndex].trim()) : -1,
                    format.primaryColorIndex != -1 ? parseColor(values[format.primaryColorIndex].trim()) : null,
                    format.fontSizeIndex != -1 ? parseFontSize(values[format.fontSizeIndex].trim()) : -Float.MAX_VALUE,
                    format.boldIndex != -1 && parseBoolean(values[format.boldIndex].trim()),
                    format.italicIndex != -1 && parseBoolean(values[format.italicIndex].trim()),
                    format.underlineIndex != -1 && parseBoolean(values[format.underlineIndex].trim()),
                    format.strikeoutIndex != -1 && parseBoolean(values[format.strikeoutIndex].trim()));
        } catch (RuntimeException e) {
            Log2.w(TAG, "Skipping malformed 'Style:' line: '" + styleLine + "'");
            return null;
        }
    }

    /** Numpad alignment 1 to 9; -1 for anything else. */
    public static int parseAlignment(String value) {
        try {
            int alignment = Integer.parseInt(value.trim());
            if (alignment >= 1 && alignment <= 9) {
                return alignment;
            }
        } catch (NumberFormatException e) {
            // falls through to unset
        }
        Log2.w(TAG, "Ignoring unknown alignment: " + value);
        return -1;
    }

    /** An SSA colour, "&HAABBGGRR" or decimal, with alpha 00 meaning opaque; null when unreadable. */
    @Nullable
    public static Integer parseColor(String value) {
        long abgr;
        try {
            abgr = value.startsWith("&H") ? Long.parseLong(value.substring(2), 16) : Long.parseLong(value);
            Assertions2.checkArgument(abgr >= 0 && abgr <= 0xFFFFFFFFL);
        } catch (IllegalArgumentException e) {
            Log2.w(TAG, "Failed to parse color expression: '" + value + "'");
            return null;
        }
        int a = (int) (((abgr >> 24) & 0xFF) ^ 0xFF);
        int b = (int) ((abgr >> 16) & 0xFF);
        int g = (int) ((abgr >> 8) & 0xFF);
        int r = (int) (abgr & 0xFF);
        return Color.argb(a, r, g, b);
    }

    private static float parseFontSize(String value) {
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            Log2.w(TAG, "Failed to parse font size: '" + value + "'");
            return -Float.MAX_VALUE;
        }
    }

    /** SSA writes true as -1 (and 1), false as 0. */
    private static boolean parseBoolean(String value) {
        try {
            int v = Integer.parseInt(value);
            return v == 1 || v == -1;
        } catch (NumberFormatException e) {
            Log2.w(TAG, "Failed to parse boolean value: '" + value + "'");
            return false;
        }
    }

    /** The columns of the "Style:" lines, from the styles section's "Format:" line. */
    public static final class StyleBuilder {
        public final int nameIndex;
        public final int alignmentIndex;
        public final int primaryColorIndex;
        public final int fontSizeIndex;
        public final int boldIndex;
        public final int italicIndex;
        public final int underlineIndex;
        public final int strikeoutIndex;
        public final int length;

        StyleBuilder(int nameIndex, int alignmentIndex, int primaryColorIndex, int fontSizeIndex, int boldIndex,
                int italicIndex, int underlineIndex, int strikeoutIndex, int length) {
            this.nameIndex = nameIndex;
            this.alignmentIndex = alignmentIndex;
            this.primaryColorIndex = primaryColorIndex;
            this.fontSizeIndex = fontSizeIndex;
            this.boldIndex = boldIndex;
            this.italicIndex = italicIndex;
            this.underlineIndex = underlineIndex;
            this.strikeoutIndex = strikeoutIndex;
            this.length = length;
        }

        /** The columns of "Format: Name, Fontname, Fontsize, PrimaryColour, ..."; null without a Name column. */
        @Nullable
        public static StyleBuilder fromFormatLine(String styleFormatLine) {
            int name = -1;
            int alignment = -1;
            int primaryColor = -1;
            int fontSize = -1;
            int bold = -1;
            int italic = -1;
            int underline = -1;
            int strikeout = -1;
            String[] keys = styleFormatLine.substring("Format:".length()).split(",", -1);
            for (int i = 0; i < keys.length; i++) {
                switch (keys[i].trim().toLowerCase(Locale.US)) {
                    case "name":
                        name = i;
                        break;
                    case "alignment":
                        alignment = i;
                        break;
                    case "primarycolour":
                        primaryColor = i;
                        break;
                    case "fontsize":
                        fontSize = i;
                        break;
                    case "bold":
                        bold = i;
                        break;
                    case "italic":
                        italic = i;
                        break;
                    case "underline":
                        underline = i;
                        break;
                    case "strikeout":
                        strikeout = i;
                        break;
                    default:
                        break;
                }
            }
            return name != -1 ? new StyleBuilder(name, alignment, primaryColor, fontSize, bold, italic, underline,
                    strikeout, keys.length) : null;
        }
    }

    /**
     * The layout overrides inside a dialogue text's braces: "{\an8}" sets the alignment, "{\pos(x,y)}"
     * the position in script pixels. The last one of each kind wins.
     */
    public static final class CueLayout {
        private static final Pattern BRACES_PATTERN = Pattern.compile("\\{([^}]*)\\}");
        private static final String PADDED_DECIMAL = "\\s*\\d+(?:\\.\\d+)?\\s*";
        private static final Pattern POSITION_PATTERN =
                Pattern.compile("\\\\pos\\((" + PADDED_DECIMAL + "),(" + PADDED_DECIMAL + ")\\)");
        private static final Pattern ALIGNMENT_PATTERN = Pattern.compile("\\\\an(\\d+)");

        public final int alignment;
        @Nullable
        public final PointF position;

        CueLayout(int alignment, @Nullable PointF position) {
            this.alignment = alignment;
            this.position = position;
        }

        public static CueLayout parseFromDialogue(String text) {
            int alignment = -1;
            PointF position = null;
            Matcher matcher = BRACES_PATTERN.matcher(text);
            while (matcher.find()) {
                String braceContents = matcher.group(1);
                Matcher pos = POSITION_PATTERN.matcher(braceContents);
                while (pos.find()) {
                    position = new PointF(Float.parseFloat(pos.group(1).trim()), Float.parseFloat(pos.group(2).trim()));
                }
                Matcher an = ALIGNMENT_PATTERN.matcher(braceContents);
                while (an.find()) {
                    int parsed = parseAlignment(an.group(1));
                    if (parsed != -1) {
                        alignment = parsed;
                    }
                }
            }
            return new CueLayout(alignment, position);
        }

        public static String stripStyleOverrides(String text) {
            return BRACES_PATTERN.matcher(text).replaceAll("");
        }
    }
}
