/*
 * Builds an ObjectWriter over a new ObjectOutputStream; that constructor writes the stream header,
 * hence IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class ObjectStreamWriterFactory {

	public ObjectWriter createWriter(OutputStream stream) throws IOException {
            return new ObjectWriter(new ObjectOutputStream(stream), 70);
    }
}
