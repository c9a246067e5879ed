package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NativeLibraryLoaderTest {

    /** A library that is not there: loading answers false (and keeps that answer); the names are then fixed. */
    @Test
    public void missingLibraryFailsOnceAndNamesAreThenFixed() {
        NativeLibraryLoader loader = new NativeLibraryLoader("no_such_library_here");
        assertFalse(loader.loadLibraries());
        loader.libraryNames = new String[0];
        assertFalse(loader.loadLibraries());
        assertThrows(IllegalStateException.class, () -> loader.setLibraryNames("other"));
    }
}
