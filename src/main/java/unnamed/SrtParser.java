/*
 * Turns a byte buffer of numbered subtitle entries into a list of cues and a matching list of
 * times in microseconds. decode reads line by line: an integer count line, then a timing line
 * matched by timeLinePattern whose two timestamps parseTimestamp converts, then text lines up to a
 * blank line. stripTags takes tagPattern matches out of each text line and collects them in
 * tagList. The joined text is parsed as HTML, and the first collected tag that matches a further
 * pattern goes to buildCue, which turns it into anchors and fractions through fractionFor. Every
 * fixed string, including the regular expressions, comes from decodeString over the shared
 * encodedStrings table.
 */
package unnamed;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SrtParser extends SubtitleDecoder2 {
    /**
     * fractionFor returns these same values for anchor values 2, 1 and 0.
     */
    public static final float LINE_BOTTOM_FRACTION = 0.92f;
    public static final float LINE_MIDDLE_FRACTION = 0.5f;
    public static final float LINE_TOP_FRACTION = 0.08f;
    // Encoded string table, read through decodeString.
    private static short[] encodedStrings = {1487, 1504, 1465, 1467, 1467, 1452, 1449, 1467, 1487, 1527, 1464, 1466, 1449, 1466,
            1452, 1467, 1487, 1527, 1464, 1466, 1449, 1467, 1487, 1527, 1464, 1466, 1467, 1452, 1449, 1471, 1467, 1487,
            1527, 1464, 1466, 1466, 1452, 1466, 1487, 1504, 1465, 1470, 1470, 1453, 1487, 1504, 1465, 1467, 1467, 1452,
            1449, 1467, 1487, 1527, 1464, 1466, 1449, 1466, 1452, 1467, 1487, 1527, 1464, 1466, 1449, 1467, 1487, 1527,
            1464, 1466, 1467, 1452, 1449, 1471, 1467, 1487, 1527, 1464, 1466, 1466, 1452, 1466, 1487, 1504, 1465, 4393,
            4366, 4393, 4393, 4443, 4447, 4426, 4393, 4360, 5261, 5291, 5308, 5292, 5303, 5294, 5274, 5307, 5309, 5297,
            5306, 5307, 5292, 194, 229, 216, 215, 128, 196, 5164, 5131, 5174, 5177, 5231, 5162, 7461, 7426, 7487, 7472,
            7529, 7459, 2238, 2201, 2212, 2219, 2291, 2232, 5609, 5582, 5619, 5628, 5543, 5615, 6797, 6826, 6807, 6808,
            6850, 6795, 4478, 4441, 4452, 4459, 4406, 4472, 1179, 1212, 1153, 1166, 1234, 1181, 1485, 1514, 1495, 1496,
            1415, 1483, 5524, 5554, 5541, 5557, 5550, 5559, 5507, 5538, 5540, 5544, 5539, 5538, 5557, 9824, 9819, 9808,
            9805, 9797, 9808, 9814, 9793, 9808, 9809, 9749, 9808, 9819, 9809, 3639, 3689, 3705, 3637, 1945, 1982, 1945,
            1945, 1956, 1963, 1950, 2036, 2024, 2044, 1944, 1945, 1976, 8162, 8154, 8152, 8129, 8129, 8152, 8159, 8150,
            8081, 8152, 8159, 8135, 8144, 8157, 8152, 8149, 8081, 8133, 8152, 8156, 8152, 8159, 8150, 8075, 8081, 9095,
            9151, 9149, 9124, 9124, 9149, 9146, 9139, 9204, 9149, 9146, 9122, 9141, 9144, 9149, 9136, 9204, 9149, 9146,
            9136, 9137, 9132, 9198, 9204, 2473, 2446, 2483, 2492, 2529, 2479, 7325, 7354, 7303, 7304, 7378, 7323, 6064,
            6039, 6058, 6053, 6142, 6070, 2949, 2978, 2975, 2960, 3016, 2947, 335, 360, 341, 346, 259, 329, 8794, 8829,
            8768, 8783, 8729, 8796, 3010, 3045, 3032, 3031, 2944, 3012, 3370, 3340, 3355, 3339, 3344, 3337, 3389, 3356,
            3354, 3350, 3357, 3356, 3339, 3580, 3563, 3566, 3580, 3464, 3504, 3583, 3581, 3566, 3581, 3563, 3580, 3464,
            3504, 3583, 3581, 3566, 3580, 3464, 3504, 3583, 3581, 3580, 3563, 3566, 3576, 3580, 3464, 3504, 3583, 3581,
            3581, 3563, 393, 430, 393, 393, 436, 443, 398, 484, 504, 492, 392, 393, 424, 2325, 2354, 2319, 2304, 2399,
            2323, 6857, 6894, 6867, 6876, 6784, 6863};
    /**
     * Compiled once in the static block. stripTags uses it to find each tag it removes from a
     * subtitle line.
     */
    public static final Pattern tagPattern;
    /**
     * decode passes group offsets 1 and 6 to parseTimestamp, which reads offset+1 to offset+4.
     * This pattern must therefore define groups 2 to 5 for the start time and groups 7 to 10 for
     * the end time.
     */
    public static final Pattern timeLinePattern;
    /**
     * Each decodedText field holds the table slice that begins at the index in its name, decoded
     * once at class load with its own key.
     */
    public static String decodedText355;
    public static String decodedText290;
    public static String decodedText284;
    public static String decodedText254;
    public static String decodedText260;
    public static String decodedText278;
    public static String decodedText296;
    public static String decodedText342;
    public static String decodedText361;
    public static String decodedText272;
    public static String decodedText266;
    public static String decodedText309;

    static {
        // encodedStrings is declared above this block, so Java has already filled it when these
        // decodeString calls run. Moving the block above that declaration would make them read
        // null.
        timeLinePattern = Pattern.compile(decodeString(0, 85, 1427));
        tagPattern = Pattern.compile(decodeString(85, 94, 4469));
        decodedText254 = decodeString(254, 260, 2514);
        decodedText260 = decodeString(260, 266, 7398);
        decodedText266 = decodeString(266, 272, 6091);
        decodedText272 = decodeString(272, 278, 3070);
        decodedText278 = decodeString(278, 284, 308);
        decodedText284 = decodeString(284, 290, 8737);
        decodedText290 = decodeString(290, 296, 3001);
        decodedText296 = decodeString(296, 309, 3449);
        decodedText309 = decodeString(309, 342, 3540);
        decodedText342 = decodeString(342, 355, 469);
        decodedText355 = decodeString(355, 361, 2414);
        decodedText361 = decodeString(361, 367, 6834);
    }

    // Fields for re-use.
    public final StringBuilder textBuffer = new StringBuilder();
    /**
     * Both buffers outlive a single decode call. decode empties them before each entry's text, so
     * nothing from the previous entry carries into the next.
     */
    public final ArrayList<String> tagList = new ArrayList<>();

    /**
     * Reads the half-open range from start up to end of encodedStrings and XORs each value with
     * key, narrowing each result to a char. A range that runs past the table throws
     * ArrayIndexOutOfBoundsException, and an end below start throws NegativeArraySizeException.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public SrtParser() {
        // The superclass receives the string decoded from table entries 94 to 106.
        super(decodeString(94, 107, 5342));
    }

    /**
     * Maps an anchor value to a fraction of the frame: 0 to 0.08, 1 to 0.5 and 2 to 0.92. Any
     * other value throws IllegalArgumentException.
     */
    public static float fractionFor(int verticalType) {
        switch (verticalType) {
            case 0:
                return 0.08f;
            case 1:
                return 0.5f;
            case 2:
                return 0.92f;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Reads hours, minutes, seconds and milliseconds from groups startGroupIndex+1 to +4. A
     * missing hours or milliseconds group counts as 0, while minutes and seconds are parsed
     * unconditionally, so non-numeric text throws NumberFormatException. The sum is in
     * milliseconds and is multiplied by 1000 to give microseconds. For example, 1 h, 2 min, 3 s
     * and 500 ms gives 3600000 + 120000 + 3000 + 500 = 3723500 ms, which is returned as
     * 3723500000.
     */
    public static long parseTimestamp(Matcher matcher, int startGroupIndex) {
        String hours = matcher.group(startGroupIndex + 1);
        long timestampMs = hours != null ? Long.parseLong(hours) * 60 * 60 * 1000 : 0;
        timestampMs += Long.parseLong(Assertions2.checkNotNull(matcher.group(startGroupIndex + 2))) * 60 * 1000;
        timestampMs += Long.parseLong(Assertions2.checkNotNull(matcher.group(startGroupIndex + 3))) * 1000;

        String millis = matcher.group(startGroupIndex + 4);
        if (millis != null) {
            timestampMs += Long.parseLong(millis);
        }

        return timestampMs * 1000;
    }

    /**
     * Without an alignment tag, the cue carries only its text and no anchors or fractions are set.
     */
    public final Cue buildCue(Spanned text, @Nullable String alignmentTag) {
        Cue.Builder builder = new Cue.Builder().setText(text);
        if (alignmentTag == null) {
            return builder.build();
        }
        // Digits in each name: the value given to x(), then the value given to u().
        String tag20 = decodeString(107, 113, 185);
        String tag10 = decodeString(113, 119, 5207);
        String tag00 = decodeString(119, 125, 7518);
        String tag21 = decodeString(125, 131, 2245);
        String tag11 = decodeString(131, 137, 5522);
        String tag01 = decodeString(137, 143, 6902);
        String tag22 = decodeString(143, 149, 4357);
        String tag12 = decodeString(149, 155, 1248);
        String tag02 = decodeString(155, 161, 1462);
        // The position anchor follows the first digit of the tag that matches: tag0x gives 0,
        // tag2x gives 2, and anything else gives 1, including tag1x and strings equal to none of
        // the nine.
        if (alignmentTag.equals(tag02) || alignmentTag.equals(tag01) || alignmentTag.equals(tag00)) {
            builder.setPositionAnchor(0);
        } else if (alignmentTag.equals(tag22) || alignmentTag.equals(tag21) || alignmentTag.equals(tag20)) {
            builder.setPositionAnchor(2);
        } else {
            builder.setPositionAnchor(1);
        }
        // The line anchor follows the second digit in the same way: tagx2 gives 2, tagx0 gives 0,
        // and anything else gives 1.
        if (alignmentTag.equals(tag02) || alignmentTag.equals(tag12) || alignmentTag.equals(tag22)) {
            builder.setLineAnchor(2);
        } else if (alignmentTag.equals(tag00) || alignmentTag.equals(tag10) || alignmentTag.equals(tag20)) {
            builder.setLineAnchor(0);
        } else {
            builder.setLineAnchor(1);
        }
        return builder
                .setPosition(fractionFor(builder.getPositionAnchor()))
                .setLine(fractionFor(builder.getLineAnchor()), 0)
                .build();
    }

    /**
     * Returns the trimmed text with every tagPattern match deleted, and appends each deleted match
     * in order to tagOutput. It does not clear tagOutput first, so matches pile up across calls
     * until the caller clears the list.
     */
    public final String stripTags(String text, ArrayList<String> tagOutput) {
        text = text.trim();
        StringBuilder strippedText = new StringBuilder(text);

        Matcher matcher = tagPattern.matcher(text);
        int removedCharactersCount = 0;
        while (matcher.find()) {
            String tag = matcher.group();
            tagOutput.add(tag);
            // Matching runs on the unchanged trimmed string while deletions shrink the builder, so
            // each start must move left by the characters already removed. For matches at 3
            // (length 4) and 10 (length 5), the second match is cut at 10 − 4 = 6.
            int start = matcher.start() - removedCharactersCount;
            int tagLength = tag.length();
            strippedText.replace(start, start + tagLength, "");
            removedCharactersCount += tagLength;
        }

        return strippedText.toString();
    }

    @Override
    public TrackIndex decode(byte[] bytes, int length, boolean bool) {
        String logTag = decodeString(161, 174, 5575);
        ArrayList<Cue> cues = new ArrayList<>();
        TimeListBuilder cueTimesUs = new TimeListBuilder();
        ParsableByteArray subripData = new ParsableByteArray(bytes, length);

        String currentLine;

        // The loop ends when readLine returns null. Every skip below returns here, so after a bad
        // count or timing line the following lines are tried one at a time as count lines.
        while ((currentLine = subripData.readLine()) != null) {
            if (currentLine.length() == 0) {
                // Skip blank lines.
                continue;
            }

            // Read and parse the count.
            try {
                // This only checks that the line parses as an integer; the count is thrown away
                // and never compared with the entry order.
                Integer.parseInt(currentLine);
            } catch (NumberFormatException e) {
                Log2.w(logTag, decodeString(230, 254, 9172) + currentLine);
                continue;
            }

            // Read and parse the timing line.
            currentLine = subripData.readLine();
            // If input ends right after a count line, decoding stops and the entries already
            // collected are kept.
            if (currentLine == null) {
                Log2.w(logTag, decodeString(174, 188, 9781));
                break;
            }
            Matcher matcher = timeLinePattern.matcher(currentLine);
            if (matcher.matches()) {
                cueTimesUs.add(parseTimestamp(matcher, 1));
                cueTimesUs.add(parseTimestamp(matcher, 6));
            } else {
                // No times are added here, so a bad timing line drops the whole entry and cues and
                // times stay paired.
                Log2.w(logTag, decodeString(205, 230, 8113) + currentLine);
                continue;
            }

            // Read and parse the text and tags.
            textBuffer.setLength(0);
            tagList.clear();
            currentLine = subripData.readLine();
            // TextUtils.isEmpty is true for both null and an empty string, so text collection
            // stops at a blank line or at the end of input. The decoded separator goes only
            // between lines, never before the first one.
            while (!TextUtils.isEmpty(currentLine)) {
                if (textBuffer.length() > 0) {
                    textBuffer.append(decodeString(188, 192, 3595));
                }
                currentLine = stripTags(currentLine, tagList);
                textBuffer.append(currentLine);
                currentLine = subripData.readLine();
            }

            // Tags were already removed by stripTags, so tagPattern matches never reach fromHtml;
            // only the remaining text is parsed as HTML.
            Spanned text = Html.fromHtml(textBuffer.toString());
            String alignmentTag = null;
            // Only the first tag that matches the decoded pattern is used; later matching tags are
            // ignored.
            for (int i = 0; i < tagList.size(); i++) {
                String tag = tagList.get(i);
                if (tag.matches(decodeString(192, 205, 1989))) {
                    alignmentTag = tag;
                    break;
                }
            }
            cues.add(buildCue(text, alignmentTag));
            cues.add(Cue.EMPTY);
        }
        Cue[] cuesArray = new Cue[cues.size()];
        cues.toArray(cuesArray);
        long[] cueTimes = cueTimesUs.toArray();
        return new SubtitleResult(cuesArray, cueTimes);
    }
}
