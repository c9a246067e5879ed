package unnamed;

import androidx.annotation.Nullable;
import java.util.Locale;

/**
 * The columns of the dialogue lines of an SSA/ASS subtitle, read from its "Format:" line: where
 * the start and end times, the style name and the text stand, and how many columns there are.
 */
public final class CueFormat {

    public final int startTimeIndex;
    public final int endTimeIndex;
    public final int styleIndex;
    public final int textIndex;
    public final int length;

    public CueFormat(int startTimeIndex, int endTimeIndex, int styleIndex, int textIndex, int length) {
        this.startTimeIndex = startTimeIndex;
        this.endTimeIndex = endTimeIndex;
        this.styleIndex = styleIndex;
        this.textIndex = textIndex;
        this.length = length;
    }

    /** The format of "Format: Layer, Start, End, Style, ..., Text"; null without start, end or text. */
    @Nullable
    public static CueFormat fromFormatLine(String formatLine) {
        int start = -1;
        int end = -1;
        int style = -1;
        int text = -1;
        Assertions2.checkArgument(formatLine.startsWith("Format:"));
        String[] keys = formatLine.substring("Format:".length()).split(",", -1);
        for (int i = 0; i < keys.length; i++) {
            switch (keys[i].trim().toLowerCase(Locale.US)) {
                case "start":
                    start = i;
                    break;
                case "end":
                    end = i;
                    break;
                case "style":
                    style = i;
                    break;
                case "text":
                    text = i;
                    break;
                default:
                    break;
            }
        }
        return start != -1 && end != -1 && text != -1 ? new CueFormat(start, end, style, text, keys.length) : null;
    }
}
