package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;

public class CameraSelectorTest {

    /** A camera of the test device: its info reports the way its lens faces; it closes at once. */
    static CameraInternalImpl camera(Integer lensFacing) {
        CameraInfoInternal info = () -> lensFacing;
        return new CameraInternalImpl() {
            @Override
            public CameraInfo getCameraInfo() {
                return info;
            }

            @Override
            public ListenableFuture<Void> release() {
                return Futures.immediateFuture(null);
            }
        };
    }

    /** The default back-camera selector picks the back camera among the device's cameras. */
    @Test
    public void defaultBackCameraPicksTheBackCamera() {
        CameraInternalImpl front = camera(CameraSelector.LENS_FACING_FRONT);
        CameraInternalImpl back = camera(CameraSelector.LENS_FACING_BACK);
        CameraInternalImpl unknown = camera(null);
        LinkedHashSet<CameraInternalImpl> cameras = new LinkedHashSet<>(List.of(front, unknown, back));

        assertSame(back, CameraSelector.DEFAULT_BACK_CAMERA.selectOneCamera(cameras));
        assertEquals(Integer.valueOf(CameraSelector.LENS_FACING_BACK), CameraSelector.DEFAULT_BACK_CAMERA.getLensFacing());
    }

    /** No front camera: selecting one is refused; two filters that disagree on the lens are refused. */
    @Test
    public void missingCameraAndContradictoryFiltersAreRefused() {
        LinkedHashSet<CameraInternalImpl> backOnly = new LinkedHashSet<>(List.of(camera(CameraSelector.LENS_FACING_BACK)));
        try {
            CameraSelector.DEFAULT_FRONT_CAMERA.selectCameras(backOnly);
            fail();
        } catch (IllegalArgumentException expected) {
        }

        CameraSelector both = CameraSelector.Builder.fromSelector(CameraSelector.DEFAULT_BACK_CAMERA)
                .requireLensFacing(CameraSelector.LENS_FACING_FRONT).build();
        try {
            both.getLensFacing();
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
