/*
 * Static helpers that copy every byte from an input stream to an output stream through a
 * fixed-size buffer. One variant closes both streams afterward and another collects the bytes into
 * an array.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class StreamUtils3 {
    public static final int DEFAULT_BUFFER_SIZE = 2048;

    public static void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        StreamUtils3.copyWithBuffer(inputStream, outputStream, 2048);
    }

    /**
     * Reads until read returns -1 and writes only the n2 bytes each read filled. The output is
     * flushed once at the end, and neither stream is closed.
     */
    public static void copyWithBuffer(InputStream inputStream, OutputStream outputStream, int n) throws IOException {
        byte[] byArray = new byte[n];
        int n2 = inputStream.read(byArray);
        while (true) {
            if (n2 == -1) {
                outputStream.flush();
                return;
            }
            outputStream.write(byArray, 0, n2);
            n2 = inputStream.read(byArray);
        }
    }

    /**
     * The streams are closed only after the copy completes, input first and then output. An
     * exception from the copy leaves both open.
     */
    public static void copyAndClose(InputStream inputStream, OutputStream outputStream) throws IOException {
        StreamUtils3.copy(inputStream, outputStream);
        inputStream.close();
        outputStream.close();
    }

    public static byte[] toByteArray(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        StreamUtils3.copy(inputStream, byteArrayOutputStream);
        // Closing a ByteArrayOutputStream has no effect, and its bytes stay available to
        // toByteArray.
        byteArrayOutputStream.close();
        return byteArrayOutputStream.toByteArray();
    }
}
