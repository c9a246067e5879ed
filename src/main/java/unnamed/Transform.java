package unnamed;

/**
 * Text helpers of the XML log layouts: escapeTags escapes the characters that XML markup reserves.
 */
public final class Transform {
    private Transform() {
    }

    /** The text with &lt;, &gt;, &amp; and &quot; escaped; null stays null. */
    public static String escapeTags(String input) {
        if (input == null || input.isEmpty()) {
            return input;
        }
        StringBuilder buf = new StringBuilder(input.length() + 6);
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            switch (c) {
                case '<':
                    buf.append("&lt;");
                    break;
                case '>':
                    buf.append("&gt;");
                    break;
                case '&':
                    buf.append("&amp;");
                    break;
                case '"':
                    buf.append("&quot;");
                    break;
                default:
                    buf.append(c);
            }
        }
        return buf.toString();
    }
}
