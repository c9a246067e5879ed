package unnamed;

import android.text.TextUtils;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses selector blocks and the property declarations inside them.
 */
public final class CueTagParser {
    // Encoded text, read through decode().
    private static short[] stringTable = {2586, 2589, 2608, 2601, 2607, 2597, 2595, 2683, 2660, 2670, 2589, 2584, 2660, 2587, 2668, 2671, 2660, 2586, 2587, 7389, 7339, 7339, 7356, 7353, 7384, 7347, 7342, 7354, 7390, 7337, 7391, 7341, 7338, 7356, 7384, 7347, 7342, 7354, 7390, 7336, 7338, 7339, 7411, 7419, 7423, 7398, 7406, 7423, 7334, 7338, 7335, 9525, 9490, 9482, 9501, 9488, 9493, 9496, 9564, 9498, 9491, 9490, 9480, 9553, 9487, 9493, 9478, 9497, 9542, 9564, 9563, 7698, 7707, 2988, 2974, 2969, 2957, 2959, 2959, 3000, 2952, 2952, 2987, 2970, 2953, 2952, 2974, 2953, 3329, 3337, 7630, 7622, 3811, 2128, 7264, 499, 499, 426, 444, 428, 8022, 6514, 8055, 8709, 4575, 6549, 4165, 4169, 4170, 4169, 4180, 48, 51, 49, 57, 53, 32, 61, 39, 60, 54, 127, 49, 61, 62, 61, 32, 1420, 1419, 1436, 1415, 1491, 1422, 1425, 1421, 1431, 1418, 1431, 1425, 1424, 8863, 8838, 8853, 8834, 7279, 7284, 7294, 7295, 7272, 5194, 5211, 5190, 5194, 5139, 5213, 5201, 5203, 5212, 5207, 5200, 5211, 5139, 5195, 5198, 5196, 5207, 5209, 5206, 5194, 5631, 5618, 5618, 619, 614, 616, 614, 635, 636, 9229, 9244, 9217, 9229, 9300, 9245, 9244, 9242, 9238, 9227, 9240, 9229, 9232, 9238, 9239, 1719, 1708, 1702, 1703, 1712, 1710, 1707, 1708, 1703, 5023, 5014, 5015, 5005, 5076, 5023, 5016, 5012, 5008, 5013, 4992, 1355, 1346, 1347, 1369, 1280, 1370, 1352, 1348, 1354, 1349, 1369, 8500, 8505, 8506, 8498, 4307, 4314, 4315, 4289, 4248, 4294, 4289, 4300, 4313, 4304, 4687, 4690, 4679, 4682, 4687, 4677, 8539, 8530, 8531, 8521, 8464, 8526, 8532, 8519, 8536, 3375, 3421, 5781, 9725, 214, 228, 227, 247, 245, 245, 194, 242, 242, 209, 224, 243, 242, 228, 243, 6076, 833, 5572, 5576, 5579, 5576, 5589, 6971, 6968, 6970, 6962, 6974, 6955, 6966, 6956, 6967, 6973, 7028, 6970, 6966, 6965, 6966, 6955, 7765, 7772, 7773, 7751, 7710, 7765, 7762, 7774, 7770, 7775, 7754, 2424, 2417, 2416, 2410, 2355, 2409, 2427, 2423, 2425, 2422, 2410, 8274, 8283, 8282, 8256, 8217, 8263, 8285, 8270, 8273, 588, 587, 604, 583, 531, 590, 593, 589, 599, 586, 599, 593, 592, 2910, 2887, 2900, 2883, 4442, 4417, 4427, 4426, 4445, 655, 670, 643, 655, 726, 664, 660, 662, 665, 658, 661, 670, 726, 654, 651, 649, 658, 668, 659, 655, 559, 546, 546, 5510, 5515, 5509, 5515, 5526, 5521, 4751, 4766, 4739, 4751, 4822, 4767, 4766, 4760, 4756, 4745, 4762, 4751, 4754, 4756, 4757, 1723, 1718, 1717, 1725, 8920, 8899, 8905, 8904, 8927, 8897, 8900, 8899, 8904, 3163, 3154, 3155, 3145, 3088, 3150, 3145, 3140, 3153, 3160, 261, 280, 269, 256, 261, 271};

    /**
     * Applied to the part of a selector from its first '['; group 1 is passed to the cue builder.
     */
    public static final Pattern bracketPattern = Pattern.compile(decode(0, 19, 2630));
    /**
     * Applied to a position value; group 1 holds the number, group 2 the keyword that follows it.
     */
    public static final Pattern tagLinePattern = Pattern.compile(decode(19, 51, 7299));
    /**
     * Reused by every parseCues call. It is reset to cover only the current block of lines before
     * parsing begins.
     */
    public final ParsableByteArray reader;
    /**
     * Shared scratch space for name reading. Callers must take its content as a String before the
     * next read.
     */
    public final StringBuilder buffer;

    public CueTagParser() {
        reader = new ParsableByteArray();
        buffer = new StringBuilder();
    }

    /**
     * Skips a block comment if one starts at the current position.
     * If the comment is not closed, the reading position is moved to the end of {@code reader}.
     *
     * @param reader target reader.
     * @return whether a block comment was skipped.
     */
    public static boolean skipBlockComment(ParsableByteArray reader) {
        // This position is local. The reader only moves at the final skipBytes, so a failed check
        // leaves the reader untouched.
        int startPosition = reader.getPosition();
        int limit = reader.limit();
        byte[] data = reader.getData();
        // Check for the start '/*'.
        if (startPosition + 2 <= limit && data[startPosition++] == '/' && data[startPosition++] == '*') {
            // The +1 bound keeps the look-ahead read of nextChar inside the limit.
            while (startPosition + 1 < limit) {
                char skipped = (char) data[startPosition++];
                char nextChar = (char) data[startPosition];
                if (skipped == '*' && nextChar == '/') {
                    startPosition++;
                    limit = startPosition;
                }
            }
            reader.skipBytes(limit - reader.getPosition());
            return true;
        }
        return false;
    }

    /**
     * Skips the next character if it is whitespace and returns whether it did.
     */
    public static boolean skipWhitespace(ParsableByteArray reader) {
        // The backing array is read directly without a bytesLeft check, so callers must make sure
        // at least one byte remains.
        char next = charAt(reader, reader.getPosition());
        if (next == '\t' || next == '\n' || next == '\f' || next == '\r' || next == ' ') {
            reader.skipBytes(1);
            return true;
        }
        return false;
    }

    /**
     * Applies a position value to the cue.
     * A value that doesn't match {@link #tagLinePattern} is logged and ignored.
     *
     * @param positionStr the position value.
     * @param cueBuilder  the target cue info.
     */
    public static void applyPosition(String positionStr, SearchSpec cueBuilder) {
        Matcher positionMatcher = tagLinePattern.matcher(StringNormalizer.normalize(positionStr));
        if (!positionMatcher.matches()) {
            Log2.w(decode(73, 88, 3067), decode(51, 71, 9596) + positionStr + decode(71, 73, 7733));
            return;
        }

        String positionAnchorString = Assertions2.checkNotNull(positionMatcher.group(2));
        if (decode(88, 90, 3441).equals(positionAnchorString)) {
            cueBuilder.setMinScore(1);
        } else if (decode(90, 92, 7595).equals(positionAnchorString)) {
            cueBuilder.setMinScore(2);
        } else if (decode(92, 93, 3782).equals(positionAnchorString)) {
            cueBuilder.setMinScore(3);
        } else {
            throw new IllegalStateException();
        }
        cueBuilder.setWeight(Float.parseFloat(Assertions2.checkNotNull(positionMatcher.group(1))));
    }

    /**
     * Reads a name made of letters, digits, '#', '-', '.' and '_', or an empty string if the next character can't start one.
     *
     * @param reader target reader.
     * @param builder string builder for intermediate results.
     * @return The name read.
     */
    public static String readName(ParsableByteArray reader, StringBuilder builder) {
        // The builder is cleared first, so anything left in it from an earlier call is dropped.
        builder.setLength(0);
        int position = reader.getPosition();
        int limit = reader.limit();
        boolean identifierFinished = false;
        while (position < limit && !identifierFinished) {
            // Only ASCII letters and digits and the four marks are accepted. Any other byte,
            // including one of 128 or above, ends the name and is not consumed.
            char c = (char) reader.getData()[position];
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '#' || c == '-' || c == '.' || c == '_') {
                position++;
                builder.append(c);
            } else {
                identifierFinished = true;
            }
        }
        // The reader only moves past the accepted characters. An empty result leaves it where it
        // was.
        reader.skipBytes(position - reader.getPosition());
        return builder.toString();
    }

    /**
     * Skips whitespace and comments, then reads and returns the next name, or else the next single character.
     * If the end of input is reached, null is returned.
     *
     * @param reader target reader.
     * @param builder string builder for intermediate results.
     * @return next token, or null.
     */
    @Nullable
    public static String readToken(ParsableByteArray reader, StringBuilder builder) {
        skipWhitespaceAndComments(reader);
        if (reader.bytesLeft() == 0) {
            return null;
        }
        String token;
        token = readName(reader, builder);
        // When no name can be read, exactly one byte is consumed. This way every call that does
        // not return null advances the reader, so the loops that call it always make progress.
        if (!"".equals(token)) {
            // A name was read.
            return token;
        } else {
            // Otherwise a single character is the token.
            char delimiter = (char) reader.readUnsignedByte();
            return new StringBuilder(1).append(delimiter).toString();
        }
    }

    /**
     * Reads tokens up to the next delimiter token and returns them joined.
     * If the end of input is reached first, null is returned. Otherwise, {@code reader}'s position will be left pointing at the delimiter.
     *
     * @param reader target reader.
     * @param builder string builder for intermediate results.
     * @return The value read, or null.
     */
    @Nullable
    public static String readValue(ParsableByteArray reader, StringBuilder builder) {
        StringBuilder stringBuilder = new StringBuilder();
        String token;
        boolean ruleEnded = false;
        while (!ruleEnded) {
            // The position is saved before each token so that a delimiter can be pushed back for
            // the caller.
            int position = reader.getPosition();
            token = readToken(reader, builder);
            if (token == null) {
                return null;
            } else if (decode(93, 94, 2093).equals(token) || decode(94, 95, 7259).equals(token)) {
                reader.setPosition(position);
                ruleEnded = true;
            } else {
                // Tokens are joined with no separator because readToken drops the whitespace
                // between them. The input "1 em" becomes "1em".
                stringBuilder.append(token);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Reads and returns the selector of the next block.
     * Returns an empty string if the block has no selector, and null if no valid block header follows.
     *
     * @param reader target reader.
     * @param builder string builder for intermediate results.
     * @return The selector, or null.
     */
    @Nullable
    public static String readStyleSelector(ParsableByteArray reader, StringBuilder builder) {
        skipWhitespaceAndComments(reader);
        // Five bytes are needed for the fixed block prefix. Fewer than five means there is no
        // header.
        if (reader.bytesLeft() < 5) {
            return null;
        }
        // These five bytes are consumed even when they don't match. A null result therefore still
        // leaves the reader moved.
        String token = reader.readString(5);
        if (!decode(95, 100, 457).equals(token)) {
            return null;
        }
        int position = reader.getPosition();
        token = readToken(reader, builder);
        if (token == null) {
            return null;
        }
        if (decode(100, 101, 7981).equals(token)) {
            // The token is pushed back so that parseCues reads it as the opening of the block.
            reader.setPosition(position);
            return "";
        } else {
            // Only this token starts a selector. Any other token leaves selector as null, so null
            // is returned whether or not the closing check passes.
            String selector = decode(101, 102, 6490).equals(token) ? readUntilParen(reader) : null;
            // readUntilParen stops at ')', so this token must be the closing mark checked below.
            token = readToken(reader, builder);
            if (!decode(102, 103, 8030).equals(token)) {
                return null;
            }
            return selector;
        }
    }

    /**
     * Called when a property declaration is encountered.
     * Reads tokens from {@code reader} until the declaration is parsed.
     * The reading position will be left immediately after the declaration or at the end of the input.
     *
     * @param reader target reader.
     * @param builder The target builder for generated {@link SearchSpec}.
     * @param helper string builder for intermediate results.
     */
    public static void parseDeclaration(ParsableByteArray reader, SearchSpec builder, StringBuilder helper) {
        skipWhitespaceAndComments(reader);
        // The property name is read directly, so it must begin right after any whitespace or
        // comments.
        String property = readName(reader, helper);
        if ("".equals(property)) {
            return;
        }
        String token = readToken(reader, helper);
        if (!decode(103, 104, 8767).equals(token)) {
            return;
        }
        skipWhitespaceAndComments(reader);
        String value = readValue(reader, helper);
        // An empty value or end of input drops the declaration without changing the builder.
        if (value == null || "".equals(value)) {
            return;
        }
        int position = reader.getPosition();
        token = readToken(reader, helper);
        // The first terminator is consumed. The second is pushed back so that parseCues sees it
        // and closes the block. Any other token drops the declaration.
        if (!decode(104, 105, 4580).equals(token)) {
            if (!decode(105, 106, 6632).equals(token)) {
                return;
            }
            reader.setPosition(position);
        }
        if (decode(106, 111, 4134).equals(property)) {
            builder.setMinLength(Utf8Helper.parse(value));
        } else if (decode(111, 127, 82).equals(property)) {
            builder.setMaxLength(Utf8Helper.parse(value));
        } else if (decode(127, 140, 1534).equals(property)) {
            // Values other than these two leave the mode unchanged.
            if (decode(140, 144, 8944).equals(value)) {
                builder.setMaxScore(1);
            } else if (decode(144, 149, 7194).equals(value)) {
                builder.setMaxScore(2);
            }
        } else if (decode(149, 169, 5182).equals(property)) {
            // An exact match, or a value that starts with the prefix, counts as set. Every other
            // value clears the flag.
            boolean underline = decode(169, 172, 5534).equals(value) || value.startsWith(decode(172, 178, 527));
            builder.setVerbose(underline);
        } else if (decode(178, 193, 9337).equals(property)) {
            if (decode(193, 202, 1730).equals(value)) {
                builder.setBackward(true);
            }
        } else if (decode(202, 213, 5113).equals(property)) {
            builder.setFormat(value);
        } else if (decode(213, 224, 1325).equals(property)) {
            if (decode(224, 228, 8534).equals(value)) {
                builder.setLeftAligned(true);
            }
        } else if (decode(228, 238, 4277).equals(property)) {
            if (decode(238, 244, 4646).equals(value)) {
                builder.setRightAligned(true);
            }
        } else if (decode(244, 253, 8509).equals(property)) {
            applyPosition(value, builder);
        }
    }

    /**
     * Returns the char at the given {@code position} in {@code reader}.
     */
    public static char charAt(ParsableByteArray reader, int position) {
        // No check against limit is made. The position must lie inside the readable data.
        return (char) reader.getData()[position];
    }

    /**
     * Returns the trimmed text from the current position up to the first right parenthesis (")"), leaving the reading position at that parenthesis.
     * If no right parenthesis was found, the text up to the last character of {@code reader} is returned.
     */
    public static String readUntilParen(ParsableByteArray reader) {
        int position = reader.getPosition();
        int limit = reader.limit();
        boolean isEnd = false;
        while (position < limit && !isEnd) {
            isEnd = charAt(reader, position++) == ')';
        }
        // The -1 removes the ')' because position is one past it. With "abc)" from 0, position is
        // 4 and "abc" is read, leaving the reader on ')'. If there is no ')', position equals the
        // limit and the -1 drops the last character.
        return reader.readString(position - 1 - reader.getPosition()).trim();
    }

    public static void skipEmptyLines(ParsableByteArray reader) {
        // TextUtils.isEmpty also treats null as empty, so the loop ends at the first empty line or
        // when readLine returns null.
        while (!TextUtils.isEmpty(reader.readLine())) {
            // Reads lines up to and including the first empty one.
        }
    }

    public static void skipWhitespaceAndComments(ParsableByteArray webvttData) {
        boolean foundTarget = true;
        // This repeats until a pass skips neither whitespace nor a comment. The bytesLeft check
        // keeps skipWhitespace's direct read in range.
        while (webvttData.bytesLeft() > 0 && foundTarget) {
            foundTarget = skipWhitespace(webvttData) || skipBlockComment(webvttData);
        }
    }

    public final void applyCueSettings(SearchSpec cueBuilder, String cueSettingsStr) {
        if ("".equals(cueSettingsStr)) {
            return;
        }
        // The bracket part is cut off before splitting, so it never reaches the tag name or the
        // tokens. It is applied only when the whole remainder matches.
        int boxOrClassIndex = cueSettingsStr.indexOf('[');
        if (boxOrClassIndex != -1) {
            Matcher matcher = bracketPattern.matcher(cueSettingsStr.substring(boxOrClassIndex));
            if (matcher.matches()) {
                cueBuilder.setSuffix(Assertions2.checkNotNull(matcher.group(1)));
            }
            cueSettingsStr = cueSettingsStr.substring(0, boxOrClassIndex);
        }

        String[] tagValueTokens = Util2.split(cueSettingsStr, decode(253, 255, 3443));
        String tagName = tagValueTokens[0];
        // The text before '#' is the tag name and the text after it is the id. With no '#', the
        // whole first piece is the tag name.
        int cssClassIndex = tagName.indexOf('#');
        if (cssClassIndex != -1) {
            cueBuilder.setSeparator(tagName.substring(0, cssClassIndex));
            cueBuilder.setPrefix(tagName.substring(cssClassIndex + 1));
        } else {
            cueBuilder.setSeparator(tagName);
        }
        if (tagValueTokens.length > 1) {
            // Pieces after the first become the target tokens. Nothing is set when there is only
            // one piece.
            cueBuilder.setRequiredTags(Util2.copyOfRange(tagValueTokens, 1, tagValueTokens.length));
        }
    }

    /**
     * Parses {@link SearchSpec}s from the lines of {@code webvttData} that come before the next empty line.
     * The reading position of {@code webvttData} is left after that empty line or at the end of data.
     *
     * @param webvttData target reader.
     * @return A List of {@link SearchSpec}s.
     */
    public List<SearchSpec> parseCues(ParsableByteArray webvttData) {
        buffer.setLength(0);
        int initialPosition = webvttData.getPosition();
        // This moves webvttData past the block's empty line. That is where webvttData is left,
        // whatever the parse below finds.
        skipEmptyLines(webvttData);
        // The limit is set to that end point and reading restarts at the block's start. Parsing
        // therefore can't run past the empty line.
        reader.reset(webvttData.getData(), webvttData.getPosition());
        reader.setPosition(initialPosition);

        List<SearchSpec> styles = new ArrayList<>();
        String token;

        while (true) {
            String selector = readStyleSelector(reader, buffer);
            if (selector == null) {
                return styles;
            }
            token = readToken(reader, buffer);
            // Each selector must be followed by the opening token. If it isn't, the styles parsed
            // so far are returned.
            if (!decode(255, 256, 5870).equals(token)) {
                return styles;
            }

            SearchSpec cueBuilder = new SearchSpec();
            applyCueSettings(cueBuilder, selector);
            boolean isClosed = false;
            while (!isClosed) {
                int position = reader.getPosition();
                token = readToken(reader, buffer);
                isClosed = token == null || decode(256, 257, 9600).equals(token);
                if (!isClosed) {
                    // The token is pushed back so that parseDeclaration reads the property name
                    // itself.
                    reader.setPosition(position);
                    parseDeclaration(reader, cueBuilder, buffer);
                }
            }
            // A block cut off by the end of data yields null here and is not added.
            if (decode(256, 257, 9600).equals(token)) {
                styles.add(cueBuilder);
            }
        }
    }

    public static String textConstantC = decode(257, 272, 129);

    public static String textConstantD = decode(272, 273, 6087);

    public static String textConstantE = decode(273, 274, 828);

    public static String textConstantF = decode(274, 279, 5543);

    public static String textConstantG = decode(279, 295, 7001);

    public static String textConstantH = decode(295, 306, 7731);

    public static String textConstantI = decode(306, 317, 2334);

    public static String textConstantJ = decode(317, 326, 8244);

    public static String textConstantK = decode(326, 339, 574);

    public static String textConstantL = decode(339, 343, 2865);

    public static String textConstantM = decode(343, 348, 4399);

    public static String textConstantN = decode(348, 368, 763);

    public static String textConstantO = decode(368, 371, 590);

    public static String textConstantP = decode(371, 377, 5602);

    public static String textConstantQ = decode(377, 392, 4859);

    public static String textConstantR = decode(392, 396, 1753);

    public static String textConstantS = decode(396, 405, 8877);

    public static String textConstantT = decode(405, 415, 3133);

    public static String textConstantU = decode(415, 421, 364);

    /**
     * Each char is the table entry in [start, end) XORed with key. For example, decode(93, 94,
     * 2093) yields one char.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (stringTable[start + i] ^ key);
        }
        return new String(chars);
    }
}
