package unnamed;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Small checks on an XmlPullParser's current event.
 */
public final class XmlHelper {
    private XmlHelper() {
    }

    /** True when the current event is the start tag of that name. */
    public static boolean isStartTag(XmlPullParser parser, String name) throws XmlPullParserException {
        return parser.getEventType() == XmlPullParser.START_TAG && name.equals(parser.getName());
    }

    /** True when the current event is the end tag of that name. */
    public static boolean isEndTag(XmlPullParser parser, String name) throws XmlPullParserException {
        return parser.getEventType() == XmlPullParser.END_TAG && name.equals(parser.getName());
    }

    /** The value of the current tag's attribute of that name, or null when it has none. */
    public static String readText(XmlPullParser parser, String attributeName) {
        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            if (attributeName.equals(parser.getAttributeName(i))) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }
}
