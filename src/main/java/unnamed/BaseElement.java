package unnamed;

import org.xml.sax.Locator;
import org.xml.sax.helpers.LocatorImpl;

/**
 * One event of a SAX parse (an element and where it stood in the file), kept for later replay.
 */
public class BaseElement {
    public final String namespaceURI;
    public final String localName;
    public final String qName;
    public final Locator locator;

    public BaseElement(String namespaceURI, String localName, String qName, Locator locator) {
        this.namespaceURI = namespaceURI;
        this.localName = localName;
        this.qName = qName;
        // The parser moves its locator on; a copy keeps this event's line and column.
        this.locator = new LocatorImpl(locator);
    }

    /** The local name, or the qualified name when the parser gives no local name. */
    public String getName() {
        return localName == null || localName.length() == 0 ? qName : localName;
    }
}
