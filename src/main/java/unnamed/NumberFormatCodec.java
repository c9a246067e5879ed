/*
 * Serializes and deserializes Float values. write emits null for a null input; otherwise it writes
 * either the text from the optional NumberFormat or the writer's own float output. readFloat takes
 * the value from the parser's current token, and deserialize wraps any failure in a
 * ConverterException naming the field. INSTANCE has no format, so it always uses the writer's
 * float output.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Float 的序列化與反序列化，可選用數字格式輸出。
 */
public class NumberFormatCodec implements ObjectSerializer, Deserializer {
    private static short[] encodedStrings = {2282, 2299, 2280, 2281, 2303, 2262, 2293, 2292, 2301, 2234, 2303, 2280, 2280, 2293, 2280, 2230, 2234, 2300, 2291, 2303, 2294, 2302, 2234, 2208, 2234};

    private static String decrypt(int offset, int size, int secret) {
        char[] str = new char[size - offset];
        for (int i = 0; i < size - offset; i++) {
            str[i] = (char) (encodedStrings[offset + i] ^ secret);
        }
        return new String(str);
    }

    public static NumberFormatCodec INSTANCE = new NumberFormatCodec();

    public NumberFormatCodec() {
    }

    public NumberFormat format;

    public NumberFormatCodec(String pattern) {
        this(new DecimalFormat(pattern));
    }

    public NumberFormatCodec(DecimalFormat df) {
        this.format = df;
    }

    @Override
    public void write(SerializeWriter out, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        JsonWriter writer = out.k;
        if (object == null) {
            writer.writeNull(SerializerFeature.j);
            return;
        }

        // Throws ClassCastException for any input that is not a Float.
        Float num = (Float) object;
        if (format != null) {
            // The float is widened to double for the format; for example, a codec built with
            // pattern "0.00" writes 1.5f as 1.50.
            writer.write(format.format((float) num));
        } else {
            writer.writeFloat(num, true);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T readFloat(DefaultParser parser) {
        LocaleHolder lexer = parser.lexer;
        Float floatObject;

        int token = lexer.token();
        if (token == 2) {
            String text = lexer.numberString();
            lexer.nextToken(16);
            floatObject = Float.parseFloat(text);
            return (T) floatObject;
        }

        if (token == 3) {
            floatObject = lexer.floatValue();
            lexer.nextToken(16);
            return (T) floatObject;
        }

        // Any other token is parsed as a generic value and converted with castToFloat, and a
        // parsed null gives null.
        Object value = parser.parse();
        if (value == null) {
            return null;
        }
        return (T) AnnotationUtils.castToFloat(value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T deserialize(DefaultParser parser, Type type, Object fieldName) {
        try {
            return (T) readFloat(parser);
        } catch (Exception e) {
            // The field name is appended to the message, and the original exception is kept as the
            // cause.
            throw new ConverterException(decrypt(0, 25, 2202) + fieldName, e);
        }
    }

    @Override
    public int getFastMatchToken() {
        return 2;
    }
}
