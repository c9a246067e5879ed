package unnamed;

import java.util.Set;

/**
 * Finds the device's cameras and makes the camera object of each.
 */
public interface CameraFactory {
    Set<String> getAvailableCameraIds();

    CameraInternalImpl getCameraInternal(String cameraId) throws CameraUnavailableException;
}
