/*
 * Converts the parser's current value into a char array. A string or number token is converted
 * directly and the lexer is advanced; any other input is first parsed into a general value, which
 * is then converted according to its runtime type. Token 4 is also the fast-match token this
 * deserializer reports.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Collection;

public class CharArrayDeserializer implements Deserializer {
    private static short[] $ = {6854, 6852, 6859, 6789, 6859, 6858, 6865, 6789, 6854, 6852, 6870, 6865, 6789, 6865,
            6858, 6789, 6854, 6861, 6852, 6871, 6910, 6904};

    // Decodes a string stored XOR-encoded in the array above.
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialize(DefaultParser parser, Type clazz, Object fieldName) {
        // The target type and field name are ignored; the result depends only on the lexer and
        // parser state.
        return (T) parseCharArray(parser);
    }

    public static <T> T parseCharArray(DefaultParser parser) {
        LocaleHolder lexer = parser.lexer;

        if (lexer.token() == 4) {
            String text = lexer.stringValue();
            // The lexer is advanced past the consumed token before returning, so the next read
            // sees the following token.
            lexer.nextToken(16);

            return (T) text.toCharArray();
        }

        // A number token is turned into its decimal text, e.g. 42 becomes {'4', '2'}.
        if (lexer.token() == 2) {
            Number number = lexer.numberValue();
            lexer.nextToken(16);
            return (T) number.toString().toCharArray();
        }

        Object objVal = parser.parse();

        if (objVal instanceof String) {
            String strVal = (String) objVal;
            return (T) strVal.toCharArray();
        }

        // A collection is accepted only if every element is a one-character string, e.g. ["a",
        // "b"] gives {'a', 'b'}; an empty collection gives an empty array.
        if (objVal instanceof Collection) {
            Collection collection = (Collection) objVal;
            boolean accept = true;
            for (Object obj : collection) {
                if (!(obj instanceof String)) {
                    accept = false;
                    break;
                }
                if (((String) obj).length() != 1) {
                    accept = false;
                    break;
                }
            }

            if (!accept) {
                // A single non-string element, or a string of any length other than one, fails the
                // whole conversion.
                throw new ConverterException($(0, 22, 6821));
            }

            // The second pass can cast and index without checks because the first pass has already
            // validated every element.
            char[] chars = new char[collection.size()];
            int i = 0;
            for (Object obj : collection) {
                String strVal = (String) obj;
                chars[i++] = strVal.charAt(0);
            }
            return (T) chars;
        }

        // This check comes after the instanceof tests because instanceof is false for null.
        if (objVal == null) {
            return null;
        }

        // Any other value is written out as JSON text and returned as the characters of that text.
        return (T) JsonWriter.toJsonString(objVal).toCharArray();
    }

    @Override
    public int getFastMatchToken() {
        return 4;
    }
}
