/*
 * Converts Money values to and from JSON objects. write emits an object with two fields: the
 * stripped amount as a decimal and the currency code as a string. deserialize reads a parsed
 * object, takes the currency either as a plain string or as a string field inside a nested object,
 * and accepts the amount only as BigDecimal, Integer or BigInteger. All field names come from
 * decodeString.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;

import javax.money.Monetary;

import org.javamoney.moneta.Money;

public class MoneyConverter implements ObjectSerializer, Deserializer {

    public static final MoneyConverter INSTANCE = new MoneyConverter();

    @Override
    public void write(SerializeWriter serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        Money val = (Money) object;

        // A null value writes JSON null instead of an object.
        if (val == null) {
            serializer.writeNull();
            return;
        }
        JsonWriter out = serializer.k;
        // The '{' prefix opens the object before the first field, and ',' separates the second
        // field; 125 is the code of '}', which closes the object.
        out.writeDecimalField('{', decodeString(0, 14, 7062), val.getNumberStripped());
        out.writeStringField(',', decodeString(14, 22, 3708), val.getCurrency().getCurrencyCode());
        out.write(125);
    }

    @Override
    public <T> T deserialize(DefaultParser parser, Type type, Object fieldName) {
        JsonObject jsonObject = parser.parseObject();
        Object currencyAsObject = jsonObject.get(decodeString(22, 30, 3598));
        String currencyCode = null;
        // Accepts the currency either as a nested object holding the code or as the code string
        // itself; any other shape leaves currencyCode null.
        if (currencyAsObject instanceof JsonObject) {
            currencyCode = ((JsonObject) currencyAsObject).getString(decodeString(30, 42, 9647));
        } else if (currencyAsObject instanceof String) {
            currencyCode = (String) currencyAsObject;
        }
        Object amountAsObject = jsonObject.get(decodeString(42, 56, 5546));
        // Long, Double or a missing amount does not match these types and ends in
        // UnsupportedOperationException.
        if (amountAsObject instanceof BigDecimal || amountAsObject instanceof Integer ||
                amountAsObject instanceof BigInteger) {
            return (T) Money.of((Number) amountAsObject, Monetary.getCurrency(currencyCode));
        } else {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public int getFastMatchToken() {
        return 0;
    }

    private static short[] obfuscatedChars = {7160, 7139, 7163, 7156, 7155, 7140, 7109, 7138, 7140, 7167, 7142, 7142, 7155,
            7154, 3615, 3593, 3598, 3598, 3609, 3602, 3615, 3589, 3693, 3707, 3708, 3708, 3691, 3680, 3693,
            3703, 9676, 9690, 9693, 9693, 9674, 9665, 9676, 9686, 9708, 9664, 9675, 9674, 5572, 5599, 5575, 5576,
             5583, 5592, 5625, 5598, 5592, 5571, 5594, 5594, 5583, 5582};

    /**
     * Same XOR slice scheme as elsewhere, applied to this class's own table.
     */
    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        for(int i = 0; i < end - start; i++) {
            result[i] = (char)(obfuscatedChars[start + i] ^ key);
        }
        return new String(result);
    }
}
