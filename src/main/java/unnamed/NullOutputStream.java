/*
 * Discards output: write(int) ignores its byte, and OutputStream's array writes call it once per
 * byte.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 空流
 */
public class NullOutputStream extends OutputStream {
    @Override
    public void write(int b) throws IOException {
        // do nothing
    }
}
