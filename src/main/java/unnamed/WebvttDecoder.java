/*
 * Decodes a text subtitle track into time-indexed lists of cues. Header sections come either from
 * the second initialization-data entry or from the start of each decoded buffer; they set style
 * definitions and the defaultLine and defaultTextSize scales. A format line fixes the field layout
 * used to split each dialogue line. Each dialogue line becomes one styled, positioned Cue.
 * insertTimeIndex keeps cueTimesUs sorted alongside a parallel list of the cues active from each
 * time, so a cue is added to every slot between its start and end.
 */
package unnamed;

import android.graphics.PointF;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WebvttDecoder extends SubtitleDecoder2 {
    private static final short[] MASKED = {7048, 7071, 7066, 7048, 7164, 7108, 7051, 7049, 7066, 7049, 7071, 7048, 7164, 7108,
            7051, 7049, 7066, 7048, 7164, 7108, 7051, 7049, 7163, 7066, 7054, 7165, 7048, 7164, 7108, 7051, 7049, 5395,
            5427, 5409, 5380, 5413, 5411, 5423, 5412, 5413, 5426, 2729, 2688, 2717, 2690, 2702, 2715, 2773, 8196, 8237,
            8240, 8239, 8227, 8246, 8312, 4916, 4883, 4894, 4875, 4866, 4957, 9798, 9854, 9852, 9829, 9829, 9852, 9851,
            9842, 9781, 9778, 9798, 9825, 9836, 9849, 9840, 9775, 9778, 9781, 9849, 9852, 9851, 9840, 9781, 9847, 9840,
            9843, 9850, 9831, 9840, 9781, 9778, 9811, 9850, 9831, 9848, 9844, 9825, 9775, 9778, 9781, 9849, 9852, 9851,
            9840, 9775, 9781, 3646, 3614, 3596, 3625, 3592, 3598, 3586, 3593, 3592, 3615, 6364, 6375, 6370, 6375, 6374,
            6398, 6375, 6313, 6376, 6373, 6368, 6382, 6375, 6372, 6380, 6375, 6397, 6323, 6313, 10015, 10047, 10029,
            9992, 10025, 10031, 10019, 10024, 10025, 10046, 9599, 9540, 9537, 9540, 9541, 9565, 9540, 9482, 9547, 9542,
            9539, 9549, 9540, 9543, 9551, 9540, 9566, 9488, 9482, 1466, 1434, 1416, 1453, 1420, 1418, 1414, 1421, 1420,
            1435, 9484, 9527, 9522, 9527, 9526, 9518, 9527, 9593, 9528, 9525, 9520, 9534, 9527, 9524, 9532, 9527, 9517,
            9571, 9593, 4263, 4231, 4245, 4272, 4241, 4247, 4251, 4240, 4241, 4230, 8813, 8768, 8776, 8773, 8774, 8782,
            8796, 8780, 8723, 343, 1470, 1438, 1420, 1449, 1416, 1422, 1410, 1417, 1416, 1439, 7604, 7564, 7566, 7575,
            7575, 7566, 7561, 7552, 7623, 7555, 7566, 7558, 7563, 7560, 7552, 7570, 7554, 7623, 7563, 7566, 7561, 7554,
            7623, 7568, 7566, 7571, 7567, 7623, 7553, 7554, 7568, 7554, 7573, 7623, 7556, 7560, 7563, 7570, 7562, 7561,
            7572, 7623, 7571, 7567, 7558, 7561, 7623, 7553, 7560, 7573, 7562, 7558, 7571, 7645, 7623, 6383, 6359, 6357,
            6348, 6348, 6357, 6354, 6363, 6300, 6357, 6354, 6346, 6365, 6352, 6357, 6360, 6300, 6344, 6357, 6353, 6357,
            6354, 6363, 6278, 6300, 4526, 4540, 1819, 5438, 5388, 7262, 7274, 6235, 8158, 8183, 8170, 8181, 8185, 8172,
            8098, 2305, 2348, 2340, 2345, 2346, 2338, 2352, 2336, 2431, 7605, 7565, 7567, 7574, 7574, 7567, 7560, 7553,
            7622, 7554, 7567, 7559, 7562, 7561, 7553, 7571, 7555, 7622, 7562, 7567, 7560, 7555, 7622, 7556, 7555, 7552,
            7561, 7572, 7555, 7622, 7557, 7561, 7563, 7574, 7562, 7555, 7570, 7555, 7622, 7552, 7561, 7572, 7563, 7559,
            7570, 7644, 7622, 9636, 9604, 9622, 9651, 9618, 9620, 9624, 9619, 9618, 9605, 8924, 8916, 8932, 8949, 8942,
            8951, 8947, 8871, 8910, 8937, 8929, 8936, 8922, 3745, 3756, 3790, 3793, 3802, 3753, 3726, 3715, 3734, 3743,
            3721, 3751, 5917, 5904, 6002, 5990, 5909, 5938, 5951, 5930, 5923, 5941, 5915, 5256, 5288, 5306, 5279, 5310,
            5304, 5300, 5311, 5310, 5289, 2497, 2508, 2478, 2490, 2505, 2542, 2531, 2550, 2559, 2537, 2503, 2490, 2555,
            2536, 2559, 2490, 2548, 2549, 2542, 2490, 2537, 2543, 2538, 2538, 2549, 2536, 2542, 2559, 2558, 2449, 2447,
            2492, 2479, 2468, 2494, 2489, 2455, 3982, 1704, 1716, 1721, 1697, 1706, 1725, 1707, 1696, 8831, 8803, 8814,
            8822, 8829, 8810, 8828, 8822, 8848, 8880, 8866, 8839, 8870, 8864, 8876, 8871, 8870, 8881, 8107, 8066, 8095,
            8064, 8076, 8089, 8151, 6319, 6280, 6277, 6288, 6297, 6342, 3391, 3346, 3354, 3351, 3348, 3356, 3342, 3358,
            3393};
    /**
     * The pattern must have four capture groups, which parseTimestamp reads as hours, minutes,
     * seconds and hundredths of a second.
     */
    public static final Pattern TIMESTAMP_PATTERN = Pattern.compile(unmask(0, 31, 7072));
    /**
     * This is the position returned for anchor 0 by getDefaultLinePosition; anchor 2 gets the
     * mirrored 0.95.
     */
    public static final float DEFAULT_TEXT_POSITION = 0.05f;
    /**
     * True when the constructor received initialization data; in that case the header comes only
     * from that data and decode skips parseHeader.
     */
    public final boolean HEADER;
    @Nullable
    public final CueFormat headerFormat;
    /**
     * Styles by name, null until a styles section is parsed; while it is null, parseCue applies no
     * style.
     */
    public Map<String, WebvttCssStyle> styles;
    /**
     * -Float.MAX_VALUE marks the value as unset; buildCue then falls back to default positions
     * instead of dividing by it.
     */
    public float defaultLine = -3.4028235E38f;
    /**
     * Also -Float.MAX_VALUE while unset. Once set, it divides style font sizes and the vertical
     * position in buildCue.
     */
    public float defaultTextSize = -3.4028235E38f;
    public static String markerText = unmask(485, 495, 8899);
    public static String prefixText = unmask(495, 502, 8173);
    public static String tagText = unmask(502, 508, 6396);
    public static String labelText = unmask(508, 517, 3451);

    // Rebuilds a string from MASKED[start..end) by XOR-ing each value with key.
    private static String unmask(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (MASKED[start + i] ^ key);
        }
        return new String(chars);
    }

    public WebvttDecoder() {
        this(null);
    }

    /**
     * With null or empty data, headers are read from each buffer instead. Otherwise entry 0 must
     * be a format line starting with the checked prefix, and entry 1 holds header text, so at
     * least two entries are expected.
     */
    public WebvttDecoder(@Nullable List<byte[]> initializationData) {
        super(unmask(31, 41, 5440));
        if (initializationData == null || initializationData.isEmpty()) {
            this.HEADER = false;
            this.headerFormat = null;
            return;
        }
        this.HEADER = true;
        String formatLine = Util2.fromUtf8Bytes(initializationData.get(0));
        Assertions2.checkArgument(formatLine.startsWith(unmask(41, 48, 2799)));
        this.headerFormat = Assertions2.checkNotNull(CueFormat.fromFormatLine(formatLine));
        parseHeader(new ParsableByteArray(initializationData.get(1)));
    }

    @Override
    public TrackIndex decode(byte[] data, int length, boolean reset) {
        ArrayList<List<Cue>> cues = new ArrayList<>();
        ArrayList<Long> cueTimesUs = new ArrayList<>();
        ParsableByteArray input = new ParsableByteArray(data, length);
        // Only when no header came from initialization data is the header read from this buffer.
        // parseHeader returns after its end-of-header line, leaving the remaining lines for
        // parseCueBlocks.
        if (!this.HEADER) {
            parseHeader(input);
        }
        parseCueBlocks(input, cues, cueTimesUs);
        return new WebvttSubtitle(cues, cueTimesUs);
    }

    /**
     * Reads line by line and dispatches on whole-line section titles, compared ignoring case. One
     * title parses the scale settings, one replaces styles, one is only logged, and one returns so
     * that the reader stays just past it. Lines that match no title are skipped.
     */
    public final void parseHeader(ParsableByteArray input) {
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (unmask(385, 398, 8839).equalsIgnoreCase(line)) {
                parseHeaderStyle(input);
            } else if (unmask(398, 410, 3834).equalsIgnoreCase(line)) {
                this.styles = parseStyles(input);
            } else if (unmask(410, 421, 5958).equalsIgnoreCase(line)) {
                Log2.i(unmask(421, 431, 5339), unmask(431, 460, 2458));
            } else if (unmask(460, 468, 2506).equalsIgnoreCase(line)) {
                return;
            }
        }
    }

    public final void parseHeaderStyle(ParsableByteArray input) {
        String str;
        while (true) {
            str = input.readLine();
            // If the next unread line starts with byte 91, it begins another section, and
            // returning here leaves it unread for parseHeader.
            if (str == null || (input.bytesLeft() != 0 && input.peekUnsignedByte() == 91)) {
                return;
            }
            String[] split = str.split(unmask(468, 469, 4020));
            // Only lines that split into exactly two parts are considered. The key is trimmed and
            // normalized before it is matched against two setting names.
            if (split.length == 2) {
                String key = StringNormalizer.normalize(split[0].trim());
                try {
                    if (key.equals(unmask(469, 477, 1752))) {
                        // This value becomes the horizontal divisor in buildCue; for example, a
                        // setting of 384 turns an x position of 192 into 0.5.
                        this.defaultLine = Float.parseFloat(split[1].trim());
                    } else if (key.equals(unmask(477, 485, 8719))) {
                        this.defaultTextSize = Float.parseFloat(split[1].trim());
                    }
                } catch (NumberFormatException e) {
                    // Values that are not numbers leave the current setting unchanged.
                }
            }
        }
    }

    /**
     * Returns a new insertion-ordered map on every call, so parseHeader replaces earlier styles
     * rather than merging them. A format line must come before the style lines, and each later
     * format line replaces the builder. A repeated style name overwrites the earlier entry, and
     * lines that fromStyleLine turns into null are dropped.
     */
    public static Map<String, WebvttCssStyle> parseStyles(ParsableByteArray input) {
        Map<String, WebvttCssStyle> styleMap = new LinkedHashMap<>();
        WebvttCssStyle.StyleBuilder styleBuilder = null;
        while (true) {
            String line = input.readLine();
            if (line == null) {
                return styleMap;
            }
            if (input.bytesLeft() != 0 && input.peekUnsignedByte() == 91) {
                return styleMap;
            }
            String str;
            if (line.startsWith(unmask(48, 55, 8258))) {
                styleBuilder = WebvttCssStyle.StyleBuilder.fromFormatLine(line);
            } else if (line.startsWith(unmask(55, 61, 4967))) {
                if (styleBuilder == null) {
                    str = unmask(61, 107, 9749);
                    // The offending line is appended to the warning text; an empty line leaves
                    // just the message.
                    Log2.w(unmask(107, 117, 3693), line.length() != 0 ? str.concat(line) : new String(str));
                } else {
                    WebvttCssStyle style = WebvttCssStyle.fromStyleLine(line, styleBuilder);
                    if (style != null) {
                        styleMap.put(style.name, style);
                    }
                }
            }
        }
    }

    /**
     * The format starts as headerFormat when HEADER is true, and as null otherwise until the
     * buffer supplies a format line. Any later format line replaces it for the dialogue lines that
     * follow. Dialogue lines seen while there is no format are logged and skipped, and all other
     * lines are ignored.
     */
    public final void parseCueBlocks(ParsableByteArray input, List<List<Cue>> cues, List<Long> cueTimesUs) {
        CueFormat cueFormat;
        if (this.HEADER) {
            cueFormat = this.headerFormat;
        } else {
            cueFormat = null;
        }
        while (true) {
            String line = input.readLine();
            if (line == null) {
                return;
            }
            if (line.startsWith(unmask(312, 319, 8088))) {
                cueFormat = CueFormat.fromFormatLine(line);
            } else if (line.startsWith(unmask(319, 328, 2373))) {
                if (cueFormat == null) {
                    String message = unmask(328, 375, 7654);
                    Log2.w(unmask(375, 385, 9719), line.length() != 0 ? message.concat(line) : new String(message));
                } else {
                    parseCue(line, cueFormat, cues, cueTimesUs);
                }
            }
        }
    }

    /**
     * Turns one dialogue line into a Cue and records it in every time slot from its start up to
     * its end. Lines with the wrong field count or a bad start or end time are logged and dropped
     * without changing the lists.
     */
    public final void parseCue(String dialogueLine, CueFormat format, List<List<Cue>> cues, List<Long> cueTimesUs) {
        Assertions2.checkArgument(dialogueLine.startsWith(unmask(204, 213, 8745)));
        // 9 is the length of the prefix checked above, so the values begin right after it.
        String dialogueValues = dialogueLine.substring(9);
        // The limit lets the last field keep any further separators, so text may contain them. A
        // result with fewer fields than format.length means the line is malformed.
        String[] values = dialogueValues.split(unmask(213, 214, 379), format.length);
        String tag = unmask(214, 224, 1517);
        if (values.length != format.length) {
            String countMessage = unmask(224, 279, 7655);
            Log2.w(tag, dialogueLine.length() != 0 ? countMessage.concat(dialogueLine) : new String(countMessage));
            return;
        }
        long startTimeUs = parseTimestamp(values[format.startTimeIndex]);
        String timestampMessage = unmask(279, 304, 6332);
        // parseTimestamp returns this value, Long.MIN_VALUE + 1, for an unparsable time.
        if (startTimeUs == -9223372036854775807L) {
            Log2.w(tag, dialogueLine.length() != 0 ? timestampMessage.concat(dialogueLine) : new String(timestampMessage));
            return;
        }
        long endTimeUs = parseTimestamp(values[format.endTimeIndex]);
        if (endTimeUs == -9223372036854775807L) {
            Log2.w(tag, dialogueLine.length() != 0 ? timestampMessage.concat(dialogueLine) : new String(timestampMessage));
            return;
        }
        Map<String, WebvttCssStyle> styleMap = this.styles;
        int styleIndex;
        WebvttCssStyle style;
        // A style is looked up only when styles were parsed and the format has a style column,
        // with -1 meaning none; an unknown name gives null.
        if (styleMap != null && (styleIndex = format.styleIndex) != -1) {
            style = styleMap.get(values[styleIndex].trim());
        } else {
            style = null;
        }
        String rawText = values[format.textIndex];
        // Layout overrides are read from the raw text before they are stripped out, so their
        // position and alignment still reach buildCue.
        WebvttCssStyle.CueLayout layout = WebvttCssStyle.CueLayout.parseFromDialogue(rawText);
        String text = WebvttCssStyle.CueLayout.stripStyleOverrides(rawText);
        String search = unmask(304, 306, 4594);
        String replacement = unmask(306, 307, 1809);
        // After stripping, three two-character sequences are each replaced by a single character.
        Cue cue = buildCue(text.replace(search, replacement).replace(unmask(307, 309, 5474), replacement)
                .replace(unmask(309, 311, 7170), unmask(311, 312, 6395)), style, layout, this.defaultLine,
                this.defaultTextSize);
        // Start is inserted before end. An end at or after the start lands at or after startIndex,
        // so startIndex stays valid, and an equal end returns startIndex, which leaves the loop
        // empty.
        int startIndex = insertTimeIndex(startTimeUs, cueTimesUs, cues);
        int endIndex = insertTimeIndex(endTimeUs, cueTimesUs, cues);
        // Continuing the insertTimeIndex example, a cue c from 1s to 3s gets slots 1 and 3, and
        // the cue lists become [[a], [a, c], [c], []].
        for (int i = startIndex; i < endIndex; i++) {
            cues.get(i).add(cue);
        }
    }

    /**
     * f is defaultLine and f2 is defaultTextSize, both passed in by parseCue. Every style span
     * covers the whole text with flag 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    public static Cue buildCue(String str, @Nullable WebvttCssStyle style, WebvttCssStyle.CueLayout layout, float f, float f2) {
        SpannableString spannableString = new SpannableString(str);
        Cue.Builder builder = new Cue.Builder().setText(spannableString);
        if (style != null) {
            if (style.primaryColor != null) {
                spannableString.setSpan(new ForegroundColorSpan(style.primaryColor.intValue()), 0, spannableString.length(), 33);
            }
            // The font size becomes a fraction of defaultTextSize, for example 20 / 400 = 0.05;
            // this is skipped when either value is unset.
            if (style.fontSize != -3.4028235E38f && f2 != -3.4028235E38f) {
                builder.setTextSize(style.fontSize / f2, 1);
            }
            // StyleSpan takes Typeface styles: 3 for bold-italic, 1 for bold and 2 for italic, so
            // both flags together share one span.
            if (style.bold && style.italic) {
                spannableString.setSpan(new StyleSpan(3), 0, spannableString.length(), 33);
            } else if (style.bold) {
                spannableString.setSpan(new StyleSpan(1), 0, spannableString.length(), 33);
            } else if (style.italic) {
                spannableString.setSpan(new StyleSpan(2), 0, spannableString.length(), 33);
            }
            if (style.underline) {
                spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 33);
            }
            if (style.strikeout) {
                spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), 33);
            }
        }
        // An alignment from the text layout overrides the style's alignment. -1 from both sources
        // yields a null alignment and Integer.MIN_VALUE anchors.
        int alignment = layout.alignment;
        if (alignment == -1) {
            if (style != null) {
                alignment = style.alignment;
            } else {
                alignment = -1;
            }
        }
        // Codes 1–9 form a 3×3 grid: (code − 1) mod 3 picks the position anchor, and the row picks
        // the line anchor, with codes 1–3 giving 2 and 7–9 giving 0.
        builder.setTextAlignment(toAlignment(alignment)).setPositionAnchor(mapPositionAnchor(alignment))
                .setLineAnchor(mapLineAnchor(alignment));
        PointF pointF = layout.position;
        if (pointF != null && f2 != -3.4028235E38f && f != -3.4028235E38f) {
            builder.setPosition(pointF.x / f);
            builder.setLine(layout.position.y / f2, 0);
        } else {
            builder.setPosition(getDefaultLinePosition(builder.getPositionAnchor()));
            builder.setLine(getDefaultLinePosition(builder.getLineAnchor()), 0);
        }
        return builder.build();
    }

    /**
     * Returns microseconds. For example, groups 1, 02, 03 and 45 give 3,600,000,000 + 120,000,000
     * + 3,000,000 + 450,000 = 3,723,450,000. Text that does not fully match after trimming gives
     * the sentinel instead.
     */
    public static long parseTimestamp(String str) {
        Matcher matcher = TIMESTAMP_PATTERN.matcher(str.trim());
        if (!matcher.matches()) {
            return -9223372036854775807L;
        }
        return Long.parseLong(Util2.castNonNull(matcher.group(1))) * 60L * 60L * 1000000L
                + Long.parseLong(Util2.castNonNull(matcher.group(2))) * 60L * 1000000L
                + Long.parseLong(Util2.castNonNull(matcher.group(3))) * 1000000L
                + Long.parseLong(Util2.castNonNull(matcher.group(4))) * 10000L;
    }

    /**
     * Keeps list sorted ascending with no duplicates, while list2 is a parallel list of the cues
     * shown from each time until the next. It scans from the end and returns the index of an equal
     * time if one exists. Otherwise it inserts after the last smaller time and copies that slot's
     * cues, so cues already running continue. For example, with times [0, 2s] and cues [[a], []],
     * inserting 1s returns index 1 and gives cues [[a], [a], []].
     */
    public static int insertTimeIndex(long j, List<Long> list, List<List<Cue>> list2) {
        int index = 0;
        for (int size = list.size() - 1; size >= 0; size--) {
            if (list.get(size).longValue() == j) {
                return size;
            }
            if (list.get(size).longValue() < j) {
                index = size + 1;
                break;
            }
        }
        list.add(index, Long.valueOf(j));
        // The slot gets a copied list rather than a shared one, so adding a cue to one slot leaves
        // its neighbours unchanged; index 0 starts empty.
        list2.add(index, index == 0 ? new ArrayList<>() : new ArrayList<>(list2.get(index - 1)));
        return index;
    }

    @Nullable
    public static Layout.Alignment toAlignment(int i) {
        switch (i) {
            case -1:
                return null;
            case 1:
            case 4:
            case 7:
                return Layout.Alignment.ALIGN_NORMAL;
            case 2:
            case 5:
            case 8:
                return Layout.Alignment.ALIGN_CENTER;
            case 3:
            case 6:
            case 9:
                return Layout.Alignment.ALIGN_OPPOSITE;
            default:
                StringBuilder stringBuilder = new StringBuilder(unmask(175, 194, 9561));
                stringBuilder.append(i);
                Log2.w(unmask(194, 204, 4340), stringBuilder.toString());
                return null;
        }
    }

    /**
     * Column index 0–2 for codes 1–9, so 5 maps to 1, for example. -1 and unknown codes give
     * Integer.MIN_VALUE, and unknown codes are also logged.
     */
    public static int mapPositionAnchor(int i) {
        switch (i) {
            case -1:
                return Integer.MIN_VALUE;
            case 1:
            case 4:
            case 7:
                return 0;
            case 2:
            case 5:
            case 8:
                return 1;
            case 3:
            case 6:
            case 9:
                return 2;
            default:
                StringBuilder stringBuilder = new StringBuilder(unmask(146, 165, 9514));
                stringBuilder.append(i);
                Log2.w(unmask(165, 175, 1513), stringBuilder.toString());
                return Integer.MIN_VALUE;
        }
    }

    /**
     * Row index counted from the top: codes 1–3 give 2, 4–6 give 1 and 7–9 give 0, so 8 maps to 0,
     * for example.
     */
    public static int mapLineAnchor(int i) {
        switch (i) {
            case -1:
                return Integer.MIN_VALUE;
            case 1:
            case 2:
            case 3:
                return 2;
            case 4:
            case 5:
            case 6:
                return 1;
            case 7:
            case 8:
            case 9:
                return 0;
            default:
                StringBuilder stringBuilder = new StringBuilder(unmask(117, 136, 6281));
                stringBuilder.append(i);
                Log2.w(unmask(136, 146, 10060), stringBuilder.toString());
                return Integer.MIN_VALUE;
        }
    }

    /**
     * Anchors 0, 1 and 2 map to 0.05, 0.5 and 0.95. Any other value, including Integer.MIN_VALUE,
     * gives the -Float.MAX_VALUE unset marker.
     */
    public static float getDefaultLinePosition(int i) {
        if (i == 0) {
            return DEFAULT_TEXT_POSITION;
        }
        if (i == 1) {
            return 0.5f;
        }
        if (i != 2) {
            return -3.4028235E38f;
        }
        return 0.95f;
    }
}
