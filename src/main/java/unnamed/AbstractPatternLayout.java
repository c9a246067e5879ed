/*
 * A layout that compiles a pattern string into a linked chain of converters when started and
 * surrounds it with header and footer text. start parses the pattern, compiles it with properties
 * merged from subclass extras and the context, and starts the converters, marking the layout
 * started only if no PatternScanException occurs. buildHeader and appendPeriodicHeader both end
 * with appendConverterChain, which walks the chain from head and lists each named converter.
 * buildFooter embeds the header field and whatever footerWriter writes.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractPatternLayout<E> extends BaseLayout<E> {

    private static short[] encodedChars = new short[]{495, 460, 452, 449, 450, 448, 456, 387, 495, 460, 452, 387, 494, 454, 464, 464, 450, 452, 454, 464, 9673, 9629, 9607, 9690, 9675, 5427, 5503, 5425, 5443, 5472, 5480, 5423, 5500, 5482, 5500, 5500, 5478, 5472, 5473, 5423, 5500, 5499, 5486, 5501, 5499, 5423, 5499, 5478, 5474, 5482, 5423, 4253, 4238, 4305, 4255, 4253, 4305, 4255, 4253, 4238, 4305, 4255, 2058, 2114, 2135, 2132, 2138, 2131, 2070, 2133, 2131, 2138, 2138, 2117, 2118, 2135, 2133, 2143, 2136, 2129, 2059, 2068, 2054, 2068, 2056, 7094, 7077, 7144, 7141, 7150, 7155, 7092, 7094, 7077, 7138, 7166, 7143, 7142, 7092, 11442, 11439, 11466, 11457, 11469, 11482, 11479, 11486, 11467, 11438, 11494, 11514, 11491, 11490, 11438, 11486, 11483, 11468, 11458, 11463, 11469, 11438, 11436, 11427, 11425, 11425, 11481, 11453, 11469, 11425, 11425, 11466, 11482, 11466, 11438, 11478, 11462, 11482, 11459, 11458, 11438, 11455, 11424, 11454, 11438, 11485, 11514, 11516, 11495, 11501, 11514, 11425, 11425, 11467, 11456, 11436, 3196, 3198, 3124, 3112, 3112, 3116, 3174, 3187, 3187, 3115, 3115, 3115, 3186, 3115, 3183, 3186, 3123, 3118, 3131, 3187, 3080, 3086, 3187, 3108, 3124, 3112, 3121, 3120, 3181, 3187, 3096, 3080, 3096, 3187, 3108, 3124, 3112, 3121, 3120, 3181, 3185, 3119, 3112, 3118, 3125, 3135, 3112, 3186, 3128, 3112, 3128, 3198, 3170, 6000, 5924, 5944, 5921, 5920, 6002, 2995, 2995, 2991, 3067, 3062, 3058, 3063, 2989, 6466, 6466, 6466, 6466, 6494, 6422, 6411, 6422, 6414, 6407, 6492, 590, 605, 518, 539, 518, 542, 535, 588, 6089, 6089, 6101, 6086, 6017, 6028, 6024, 6029, 6103, 2859, 2933, 2936, 2931, 2926, 2857, 2501, 2518, 2445, 2456, 2459, 2453, 2460, 2503, 8768, 8785, 8780, 8768, 8731, 8796, 8768, 8793, 8792, 8029, 7957, 7955, 8001, 7938, 7949, 7936, 7954, 7954, 8028, 8003, 7945, 7940, 7936, 7941, 7940, 7955, 8003, 8031, 454, 398, 414, 474, 409, 406, 411, 393, 393, 455, 472, 985, 965, 2644, 2631, 2588, 2572, 2646, 5230, 5245, 5158, 5152, 5228, 8032, 8012, 8013, 8021, 8006, 8017, 8023, 8006, 8017, 2671, 2686, 2667, 2667, 2682, 2669, 2673, 2656, 2669, 2666, 2675, 2682, 2656, 2669, 2682, 2680, 2678, 2668, 2667, 2669, 2662, -16065, -16104, -16107, -16103, -16124, -16124, -16109, -16107, -16126, -16042, -16122, -16105, -16126, -16126, -16109, -16124, -16104, -16042, -16112, -16103, -16125, -16104, -16110, 3105, 3122, 3177, 3196, 3199, 3185, 3192, 3107, 11476, 11416, 11478, 11476, 11463, 11416, 11478, 7532, 7460, 7473, 7474, 7484, 7477, 7536, 7475, 7477, 7484, 7484, 7459, 7456, 7473, 7475, 7481, 7486, 7479, 7533, 7538, 7520, 7538, 7534};

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Source text that start compiles; set it with setPattern before calling start.
     */
    public String pattern;
    /**
     * First node of the converter chain; stays null until start compiles a pattern.
     */
    public PatternConverter<E> head;
    public String header = decodeString(0, 20, 419);
    /**
     * buildFooter calls describeTo on it directly, so setFooterWriter must run before buildFooter.
     */
    public Describable3 footerWriter;
    /**
     * Compared against 10000 in appendPeriodicHeader and reset to zero there.
     */
    public long counter = 0L;

    @Override
    public String buildHeader() {
        StringBuilder strb = new StringBuilder();
        strb.append(decodeString(20, 25, 9717));
        String ln = CoreConstants.LINE_SEPARATOR;
        strb.append(ln);
        strb.append(decodeString(25, 51, 5391));
        // The timestamp is the moment buildHeader runs, not the moment the layout started.
        strb.append(new Date());
        strb.append(decodeString(51, 62, 4257));
        strb.append(ln);
        strb.append(ln);
        strb.append(decodeString(62, 85, 2102));
        strb.append(ln);

        // The header closes with the converter listing, so before start has compiled head only the
        // fixed opening and closing lines of that listing appear.
        appendConverterChain(strb);

        return strb.toString();
    }

    @Override
    public String getFooter() {
        return CoreConstants.LINE_SEPARATOR + decodeString(85, 99, 7050);
    }

    @Override
    public String buildFooter() {
        StringBuilder sb = new StringBuilder();
        sb.append(decodeString(99, 155, 11406));
        sb.append(decodeString(155, 208, 3164));
        String ln = CoreConstants.LINE_SEPARATOR;
        sb.append(ln);
        sb.append(decodeString(208, 214, 5964));
        sb.append(ln);
        sb.append(decodeString(214, 222, 2963));
        sb.append(ln);
        sb.append(decodeString(222, 233, 6498));
        sb.append(header);
        sb.append(decodeString(233, 241, 626));
        sb.append(ln);
        // The footer writer's text goes between the embedded header and the closing lines.
        footerWriter.describeTo(sb);
        sb.append(ln);
        sb.append(decodeString(241, 250, 6121));
        sb.append(ln);
        sb.append(decodeString(250, 256, 2839));
        sb.append(ln);

        return sb.toString();
    }

    @Override
    public String getNullValue() {
        return "" + decodeString(256, 264, 2553);
    }

    @Override
    public String getContentType() {
        return decodeString(264, 273, 8756);
    }

    public final void appendConverterChain(StringBuilder sb) {
        // Walks with a local copy so the head field itself is not advanced.
        PatternConverter<E> head = this.head;
        sb.append(decodeString(273, 292, 8033));
        sb.append(CoreConstants.LINE_SEPARATOR);
        while (head != null) {
            // getConverterName is public and overridable; a null name leaves that converter out of
            // the listing.
            if (getConverterName(head) != null) {
                sb.append(decodeString(292, 303, 506));
                sb.append(getConverterName(head));
                sb.append(decodeString(303, 305, 1019));
                sb.append(getConverterName(head));
                sb.append(decodeString(305, 310, 2664));
                sb.append(CoreConstants.LINE_SEPARATOR);
            }
            head = head.getNext();
        }
        sb.append(decodeString(310, 315, 5202));
        sb.append(CoreConstants.LINE_SEPARATOR);
    }

    public String getConverterName(PatternConverter<E> pc) {
        // Cuts the simple class name at the first occurrence of a fixed marker; if the marker
        // starts at index 6, the first six characters come back, and without the marker the whole
        // name is returned. An anonymous class yields an empty name.
        String className = pc.getClass().getSimpleName();
        int i = className.indexOf(decodeString(315, 324, 7971));
        if (i == -1) {
            return className;
        } else {
            return className.substring(0, i);
        }
    }

    public Describable3 getFooterWriter() {
        return footerWriter;
    }

    public abstract Map<String, String> getExtraProperties();

    public Map<String, String> getMergedProperties() {
        Map<String, String> mergedMap = new HashMap<String, String>();
        Map<String, String> extraProperties = getExtraProperties();
        // A subclass may return null from getExtraProperties; the map then starts empty.
        if (extraProperties != null) {
            mergedMap.putAll(extraProperties);
        }

        ConnectionHandle context = getContext();
        if (context != null) {
            // Context entries are put after the extras, so on a duplicate key the context value
            // wins.
            @SuppressWarnings("unchecked")
            Map<String, String> contextMap = (Map<String, String>) context.getObject(decodeString(324, 345, 2623));
            if (contextMap != null) {
                mergedMap.putAll(contextMap);
            }
        }
        return mergedMap;
    }

    public String getPattern() {
        return pattern;
    }

    @Override
    public void start() {
        String patternCpy = pattern;
        int errorCount = 0;

        try {
            PatternParser<E> parser = new PatternParser<E>(patternCpy);
            parser.setContext(getContext());
            // Parse, compile and start run in this order inside one try; only PatternScanException
            // is caught, so other exceptions propagate out of start.
            head = parser.compile(parser.parse(), getMergedProperties());
            ConverterRegistry.startConverters(head);
        } catch (PatternScanException ie) {
            errorCount++;
            addError(decodeString(345, 368, -16010), ie);
        }

        // On a failed parse started stays false and head keeps its previous value.
        if (errorCount == 0) {
            started = true;
        }
    }

    public String getHeader() {
        return header;
    }

    public void setFooterWriter(Describable3 fw) {
        this.footerWriter = fw;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void appendPeriodicHeader(StringBuilder sb) {
        // Once counter reaches 10000 it goes back to zero and the converter listing is appended
        // again; below that nothing is written.
        if (counter >= 10000) {
            counter = 0;
            sb.append(decodeString(368, 376, 3101));
            String ln = CoreConstants.LINE_SEPARATOR;
            sb.append(ln);
            sb.append(decodeString(376, 383, 11496));
            sb.append(decodeString(383, 406, 7504));
            sb.append(ln);

            appendConverterChain(sb);
        }
    }

}
