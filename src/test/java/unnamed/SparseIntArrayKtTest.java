package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.util.SparseIntArray;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SparseIntArrayKtTest {

    /** On a shared key the right side wins; remove only takes a key mapped to that very value. */
    @Test
    public void plusKeepsRightValueAndRemoveNeedsMatchingValue() {
        SparseIntArray left = new SparseIntArray();
        left.put(1, 10);
        left.put(2, 20);
        SparseIntArray right = new SparseIntArray();
        right.put(2, 99);
        SparseIntArray sum = SparseIntArrayKt.plus(left, right);
        assertEquals(2, sum.size());
        assertEquals(99, sum.get(2));
        assertFalse(SparseIntArrayKt.remove(sum, 1, 11));
        assertTrue(SparseIntArrayKt.remove(sum, 1, 10));
        assertFalse(SparseIntArrayKt.contains(sum, 1));
    }

    /** A file uri gives its path; any other scheme is refused. */
    @Test
    public void toFileRefusesOtherSchemes() {
        assertEquals(new File("/tmp/a.txt"), UriFileKt.toFile(Uri.parse("file:///tmp/a.txt")));
        assertThrows(IllegalArgumentException.class, () -> UriFileKt.toFile(Uri.parse("http://localhost/a.txt")));
    }
}
