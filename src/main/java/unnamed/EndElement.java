package unnamed;

import org.xml.sax.Locator;

/** The end of an element, as the event recorder keeps it (logback's EndEvent). */
public class EndElement extends BaseElement {
    public EndElement(String namespaceURI, String localName, String qName, Locator locator) {
        super(namespaceURI, localName, qName, locator);
    }
}
