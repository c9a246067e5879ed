package unnamed;

import org.xml.sax.Locator;

/** The text inside an element, as the event recorder keeps it (logback's BodyEvent). */
public class TextElement extends BaseElement {
    public String text;

    public TextElement(String text, Locator locator) {
        super(null, null, null, locator);
        this.text = text;
    }

    public String getText() {
        return text == null ? null : text.trim();
    }

    public void append(String more) {
        text = text + more;
    }
}
