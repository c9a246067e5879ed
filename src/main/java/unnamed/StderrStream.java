/*
 * Forwards each write and flush to System.err, looked up on every call, so a later System.setErr
 * also redirects this stream; close is not overridden and leaves standard error open.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * OutputStream which writes bytes to {@link System.err}.
 *
 */
public final class StderrStream extends OutputStream {
    @Override
    public void flush() throws IOException {
        System.err.flush();
    }

    @Override
    public void write(byte[] b) throws IOException {
        System.err.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        System.err.write(b, off, len);
    }

    @Override
    public void write(int b) throws IOException {
        System.err.write(b);
    }
}
