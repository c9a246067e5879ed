package unnamed;

import org.xml.sax.Locator;

/**
 * Runs the actions of a configuration file element by element; it keeps the SAX locator of the
 * file, so actions can say where in the file a problem is.
 */
public class Interpreter {

    private Locator locator;

    public void setDocumentLocator(Locator locator) {
        this.locator = locator;
    }

    /** The locator of the file being read, or null when the parser gave none. */
    public Locator getLocator() {
        return locator;
    }
}
