/*
 * Callback contract for walking a document: document and element boundaries, character runs passed
 * as a slice of a buffer, and a SourceInput writer that can be read and replaced.
 */
package unnamed;

public interface XmlContentHandler {
    void characters(char[] ch, int start, int length) throws HttpException;

    void endDocument() throws HttpException;

    void endElement(HttpResponse2 httpResponse2) throws HttpException;

    SourceInput getWriter();

    void setWriter(SourceInput sourceInput);

    void startDocument() throws HttpException;

    void startElement(HttpResponse2 httpResponse2) throws HttpException;
}
