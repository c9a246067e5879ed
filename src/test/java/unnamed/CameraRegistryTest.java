package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CameraRegistryTest {

    /** A camera that closes only when the test says so. */
    private static final class SlowCamera implements CameraInternalImpl {
        final SettableFuture<Void> closed = SettableFuture.create();

        @Override
        public CameraInfo getCameraInfo() {
            return new CameraInfo() { };
        }

        @Override
        public ListenableFuture<Void> release() {
            return closed;
        }
    }

    private static CameraFactory factory(Map<String, CameraInternalImpl> cameras) {
        return new CameraFactory() {
            @Override
            public Set<String> getAvailableCameraIds() {
                return cameras.keySet();
            }

            @Override
            public CameraInternalImpl getCameraInternal(String cameraId) throws CameraUnavailableException {
                CameraInternalImpl camera = cameras.get(cameraId);
                if (camera == null) {
                    throw new CameraUnavailableException(cameraId);
                }
                return camera;
            }
        };
    }

    /**
     * The device's cameras are kept by id; releasing them all ends only when the last one has
     * closed, and then the registry is empty.
     */
    @Test
    public void releaseAllEndsWhenTheLastCameraHasClosed() throws Exception {
        SlowCamera back = new SlowCamera();
        SlowCamera front = new SlowCamera();
        Map<String, CameraInternalImpl> cameras = new LinkedHashMap<>();
        cameras.put("0", back);
        cameras.put("1", front);
        CameraRegistry registry = new CameraRegistry();
        registry.addCameras(factory(cameras));
        assertEquals(List.of("0", "1"), List.copyOf(registry.getCameraIds()));

        ListenableFuture<Void> released = registry.releaseAll();
        back.closed.set(null);
        assertFalse(released.isDone());
        front.closed.set(null);
        assertTrue(released.isDone());
        assertTrue(registry.getCameras().isEmpty());
        assertTrue(registry.releaseAll().isDone());
    }

    /** An unknown id is refused; a camera the factory cannot reach fails the set-up. */
    @Test
    public void unknownIdAndUnreachableCameraAreRefused() {
        Map<String, CameraInternalImpl> cameras = new LinkedHashMap<>();
        cameras.put("0", new SlowCamera());
        cameras.put("2", null);
        CameraRegistry registry = new CameraRegistry();
        try {
            registry.addCameras(factory(cameras));
            fail();
        } catch (InitializationException e) {
            assertTrue(e.getCause() instanceof CameraUnavailableException);
        }
        try {
            registry.getCamera("5");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
