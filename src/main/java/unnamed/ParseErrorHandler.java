/*
 * Abstract base for handlers called per XML element. Subclasses must implement `startElement` and
 * `characters`, while `endElement` defaults to doing nothing. Position helpers read the line and
 * column from the SAX `Locator` held by the context's interpreter, giving -1 when there is none.
 * `describePosition` joins decoded labels with both numbers.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;

public abstract class ParseErrorHandler extends ContextAwareBase2 {

    static private short[] encodedStrings = {2466, 2471, 2464, 2475, 2548, 2542, 2577, 2589, 2654, 2642, 2641, 2632, 2640, 2643, 2567, 2589, 9606, 9609, 9605, 9613, 1039, 1025, 1053, 6464, 6487, 6490, 6467, 6483, 4645, 4650, 4655, 4646, 7854, 7841, 7852, 7870, 7870, 9491, 9474, 9495, 9495, 9478, 9489, 9485, 347, 331, 327, 344, 333, 1381, 1383, 1392, 1389, 1387, 1386, 1351, 1384, 1381, 1399, 1399};
    /**
     * Static initializers run in textual order, so `encodedStrings` must stay declared above these
     * fields or `decodeString` would read a null table.
     */
    public static String STRING_0 = decodeString(16,20,9704);
    public static String STRING_1 = decodeString(20,23,1124);
    public static String STRING_2 = decodeString(23,28,6454);
    public static String STRING_3 = decodeString(28,32,4675);
    public static String STRING_4 = decodeString(32,37,7885);
    public static String STRING_5 = decodeString(37,44,9571);
    public static String STRING_6 = decodeString(44,49,296);
    public static String STRING_7 = decodeString(49,60,1284);

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char)(encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    abstract public void startElement(InterpretationContext ec, String name, Attributes attributes) throws ActionException;

    public void endElement(InterpretationContext ec, String name) throws ActionException {
    }

    abstract public void characters(InterpretationContext ec, String buffer) throws ActionException;


    public int getColumn(InterpretationContext interpretationContext) {
        // A missing `Locator` yields -1 instead of an exception.
        Locator locator = interpretationContext.getInterpreter().getLocator();
        if (locator != null)
            return locator.getColumnNumber();
        else
            return -1;
    }

    public String describePosition(InterpretationContext interpretationContext) {
        return decodeString(0,6,2510)+getLine(interpretationContext)+decodeString(6,16,2621)+getColumn(interpretationContext);
    }

    public int getLine(InterpretationContext interpretationContext) {
        Locator locator = interpretationContext.getInterpreter().getLocator();
        if (locator != null)
            return locator.getLineNumber();
        else
            return -1;
    }

    @Override
    public String toString() {
        // Gives the runtime subclass's fully qualified name, not this base class's.
        return this.getClass().getName();
    }
}
