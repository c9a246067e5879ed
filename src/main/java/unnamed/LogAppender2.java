package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;

/**
 * Appender that writes the events to the standard output (System.out); stopping it flushes but
 * does not close the standard output.
 *
 * @param <E> event type
 */
public class LogAppender2<E> extends StreamAppender<E> {

    @Override
    public void start() {
        setOutput(new FilterOutputStream(System.out) {
            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
            }

            @Override
            public void close() throws IOException {
                flush();
            }
        });
        super.start();
    }
}
