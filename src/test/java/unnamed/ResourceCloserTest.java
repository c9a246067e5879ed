package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ResourceCloserTest {

    /** All are closed, last registered first; the first failure is thrown with the later ones suppressed. */
    @Test
    public void closesInReverseAndSuppressesLaterFailures() {
        List<String> closed = new ArrayList<>();
        IOException first = new IOException("b");
        IOException second = new IOException("a");
        ResourceCloser closer = ResourceCloser.create();
        closer.register(() -> { closed.add("a"); throw second; });
        closer.register(() -> { closed.add("b"); throw first; });
        closer.register(null);
        IOException thrown = assertThrows(IOException.class, closer::close);
        assertSame(first, thrown);
        assertArrayEquals(new Throwable[]{second}, thrown.getSuppressed());
        assertEquals(List.of("b", "a"), closed);
    }

    /** After rethrow the close failures go onto the rethrown error and close itself returns. */
    @Test
    public void rethrownErrorCollectsCloseFailures() throws IOException {
        IOException closeFailure = new IOException("close");
        ResourceCloser closer = ResourceCloser.create();
        Closeable failing = () -> { throw closeFailure; };
        closer.register(failing);
        IllegalStateException cause = new IllegalStateException("work");
        try {
            throw closer.rethrow(cause);
        } catch (RuntimeException wrapped) {
            assertSame(cause, wrapped.getCause());
        } finally {
            closer.close();
        }
        assertArrayEquals(new Throwable[]{closeFailure}, cause.getSuppressed());
    }
}
