package unnamed;

import java.io.IOException;

/**
 * A serializer that can also write a value in the format a field names (a date pattern, or
 * "unixtime" for seconds since the epoch).
 */
public interface FormatAware {
    void writeWithFormat(SerializeWriter writer, Object object, FieldFormat annotation) throws IOException;
}
