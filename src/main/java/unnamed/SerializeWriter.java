package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * The JSON serializer the codecs write through: it holds the output buffer (k) and writes
 * nulls and "name":value fields. Written from its callers (ObjectWriter, ValueSerializer,
 * ScopedValueWriter, TypedValueWriter).
 */
public class SerializeWriter {
    public final JsonWriter k;
    /** The filters set on the serializer itself; they run before those of a bean's rule set. */
    public List<PropertyFilter> c;
    public List<ValueFilter> d;
    public List<NameFilter> e;
    public List<PropertyPreFilter> f;
    public List<ContextValueFilter> h;
    /** Values may be written directly, with no filter in the way. */
    public boolean i = true;
    /** The zone dates are formatted in. */
    public java.util.TimeZone timeZone = java.util.TimeZone.getDefault();

    public SerializeWriter() {
        this(new JsonWriter());
    }

    public SerializeWriter(JsonWriter out) {
        this.k = out;
    }

    /** The output buffer. */
    public JsonWriter getWriter() {
        return k;
    }

    /** Writes a date as its milliseconds since the epoch, or null. */
    public void writeValue(java.util.Date date) {
        if (date == null) {
            writeNull();
        } else {
            k.write(Long.toString(date.getTime()));
        }
    }

    public void writeNull() {
        k.S0();
    }

    /** Writes separator, the quoted name, a colon and the value. */
    public void writeFieldValue(char separator, String name, Object value) {
        k.write(separator);
        k.writeString(name);
        k.write(':');
        write(value);
    }

    /** Writes a value: null, a self-writing value, a number or boolean as is, anything else as a string. */
    public void write(Object value) {
        if (value == null) {
            writeNull();
        } else if (value instanceof TypedValueWriter) {
            try {
                ((TypedValueWriter) value).write(this, null, null, 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        } else if (value instanceof JsonSerializable) {
            k.write(((JsonSerializable) value).b());
        } else if (value instanceof java.util.Map) {
            char separator = '{';
            for (java.util.Map.Entry<?, ?> entry : ((java.util.Map<?, ?>) value).entrySet()) {
                writeFieldValue(separator, String.valueOf(entry.getKey()), entry.getValue());
                separator = ',';
            }
            k.write(separator == '{' ? "{}" : "}");
        } else if (value instanceof Iterable) {
            char separator = '[';
            for (Object item : (Iterable<?>) value) {
                k.write(separator);
                write(item);
                separator = ',';
            }
            k.write(separator == '[' ? "[]" : "]");
        } else if (value instanceof Number || value instanceof Boolean) {
            k.write(String.valueOf(value));
        } else {
            k.writeString(String.valueOf(value));
        }
    }

    @Override
    public String toString() {
        return k.toString();
    }
}
