package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;

public class RxUtilsTest {

    /** A lifecycle cut-off counts as cancellation; any other error is thrown on (checked ones wrapped). */
    @Test
    public void cancellationIsToldFromRealErrors() throws Exception {
        assertTrue(RxUtils.isCancellationError.apply(new CancellationError2("destroyed")));
        IOException io = new IOException("offline");
        RuntimeException thrown = assertThrows(RuntimeException.class, () -> RxUtils.isCancellationError.apply(io));
        assertSame(io, thrown.getCause());
    }
}
