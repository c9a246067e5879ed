package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RotationUtilsTest {

    /** Degrees to index and back; the camera's relative rotation for same and opposite facing. */
    @Test
    public void convertsRotationsAndComputesDelta() {
        assertEquals(3, RotationUtils.degreesToRotationIndex(270));
        assertEquals(90, RotationUtils.rotationIndexToDegrees(1));
        assertEquals(180, RotationUtils.computeRotationDelta(270, 90, true));
        assertEquals(270, RotationUtils.computeRotationDelta(90, 180, false));
    }

    /** Degrees off the four quarter turns and an index past 3 are refused. */
    @Test
    public void refusesOddDegreesAndIndices() {
        assertThrows(IllegalStateException.class, () -> RotationUtils.degreesToRotationIndex(45));
        assertThrows(IllegalArgumentException.class, () -> RotationUtils.rotationIndexToDegrees(4));
    }
}
