package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class ReaderLinesTest {

    /** Lines come one at a time; after the end the reader is not read again and next() refuses. */
    @Test
    public void readsLinesLazilyAndStopsAtEnd() {
        int[] reads = {0};
        BufferedReader reader = new BufferedReader(new StringReader("first\r\nsecond\n")) {
            @Override
            public String readLine() throws java.io.IOException {
                reads[0]++;
                return super.readLine();
            }
        };
        Iterator<String> lines = new ReaderLines(reader).iterator();
        List<String> got = new ArrayList<>();
        assertEquals(0, reads[0]);
        while (lines.hasNext()) {
            got.add(lines.next());
        }
        assertEquals(List.of("first", "second"), got);
        assertFalse(lines.hasNext());
        assertEquals(3, reads[0]);
        assertThrows(NoSuchElementException.class, lines::next);
    }
}
