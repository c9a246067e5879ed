package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;
import org.junit.Test;

public class SerializableLazyTest {

    /** The initializer runs once, on first read; a serialized lazy comes back holding that value. */
    @Test
    public void initializesOnceAndSerializesTheValue() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        SerializableLazy<String> lazy = new SerializableLazy<>(() -> "v" + runs.incrementAndGet());
        assertFalse(lazy.isInitialized());
        assertEquals("v1", lazy.getValue());
        assertEquals("v1", lazy.getValue());
        assertTrue(lazy.isInitialized());
        assertEquals("v1", lazy.toString());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new SerializableLazy<>(() -> "w"));
        }
        Lazy<?> copy = (Lazy<?>) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertTrue(copy.isInitialized());
        assertEquals("w", copy.getValue());
        assertEquals(1, runs.get());
    }
}
