/*
 * Records the start of one SAX element: the base element's name and locator, a snapshot of its
 * attributes, and a SplitStringList context supplied by the caller. toString renders the element
 * name, each attribute as a local name and value, and the locator's line and column, joined by
 * fixed separator strings.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.helpers.AttributesImpl;

public class ElementRecord extends BaseElement {

    /**
     * Holds the character data for the fixed pieces of toString, read through decodeString by
     * offset range.
     */
    private static short[] encodedChars = {20403, 20372, 20353, 20370, 20372, 20389, 20374, 20357, 20366, 20372, 20424, 21895, 21912, 23855, 16387, 16394, 16394, 16497, 28962, 16547}; private static String decodeString(int offset, int len, int seed){char[] arr = new char[len - offset];for(int i = 0;i<len-offset;i++){arr[i]=(char)(seed ^ encodedChars[offset+i]);}return new String(arr);}

    public final SplitStringList context;
    public final Attributes attributes;

    public Attributes getAttributes() {
        return attributes;
    }

    public ElementRecord(SplitStringList context, String namespaceURI, String localName,
                         String qName, Attributes attributes, Locator locator) {
        super(namespaceURI, localName, qName, locator);
        // AttributesImpl copies the given attributes, so later reuse of the parser's Attributes
        // object does not change this record.
        this.attributes = new AttributesImpl(attributes);
        this.context = context;
    }


    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(decodeString(0, 11, 20448));
        builder.append(getName());
        if (attributes != null) {
            // Attributes are separated by a single space, with none before the first. Each
            // attribute uses its local name, not its qualified name.
            for (int i = 0; i < attributes.getLength(); i++) {
                if (i > 0) {
                    builder.append(' ');
                }
                String localName = attributes.getLocalName(i);
                builder.append(localName);
                builder.append(decodeString(11, 13, 21946));
                String value = attributes.getValue(i);
                builder.append(value);
                builder.append(decodeString(13, 14, 23821));
            }
        }
        builder.append(decodeString(14, 18, 16426));

        // The line and column come from the locator held by BaseElement, so they describe where
        // the parser was when this record was built.
        int lineNumber = locator.getLineNumber();
        builder.append(lineNumber)
                .append(decodeString(18, 19, 28942))
                .append(locator.getColumnNumber())
                .append(decodeString(19, 20, 16638));
        return builder.toString();
    }
}
