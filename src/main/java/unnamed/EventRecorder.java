package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a configuration file with SAX into a list of events: element starts (with their path),
 * texts and ends (logback's SaxEventRecorder). Parse errors are reported as XML_PARSING errors.
 */
public class EventRecorder extends DefaultHandler {
    public final ContextAwareBase3 status;
    public final List<BaseElement> events = new ArrayList<>();
    public final SplitStringList path = new SplitStringList();
    public Locator locator;

    public EventRecorder(ConnectionHandle context) {
        this.status = new ContextAwareBase3(context, this);
    }

    public List<BaseElement> recordEvents(InputSource inputSource) throws ProcessingException {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setValidating(false);
            factory.setNamespaceAware(true);
            SAXParser parser = factory.newSAXParser();
            parser.parse(inputSource, this);
            return events;
        } catch (IOException | SAXException | javax.xml.parsers.ParserConfigurationException e) {
            String message = "XML_PARSING - Parsing error: " + e.getMessage();
            status.addError(message, e);
            throw new ProcessingException(message, e);
        }
    }

    public List<BaseElement> getEvents() {
        return events;
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        this.locator = locator;
    }

    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        String name = localName == null || localName.length() == 0 ? qName : localName;
        path.add(name);
        events.add(new ElementRecord(path.copy(), namespaceURI, localName, qName, atts, locator));
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        String text = new String(ch, start, length);
        BaseElement last = events.isEmpty() ? null : events.get(events.size() - 1);
        if (last instanceof TextElement) {
            ((TextElement) last).append(text);
        } else if (text.trim().length() > 0) {
            events.add(new TextElement(text, locator));
        }
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName) {
        events.add(new EndElement(namespaceURI, localName, qName, locator));
        path.removeLast();
    }

    @Override
    public void warning(SAXParseException e) {
        status.addWarn("XML_PARSING - Parsing warning on line " + e.getLineNumber(), e);
    }
}
