/*
 * Forwards each write and flush to System.out, looked up on every call, so a later System.setOut
 * also redirects this stream; close is not overridden and leaves standard output open.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * OutputStream which writes bytes to {@link System.out}.
 *
 */
public final class StdoutStream extends OutputStream {
    @Override
    public void flush() throws IOException {
        System.out.flush();
    }

    @Override
    public void write(byte[] b) throws IOException {
        System.out.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        System.out.write(b, off, len);
    }

    @Override
    public void write(int b) throws IOException {
        System.out.write(b);
    }
}
