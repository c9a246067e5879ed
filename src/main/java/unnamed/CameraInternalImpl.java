package unnamed;

/**
 * One camera as the camera library drives it.
 */
public interface CameraInternalImpl {
    CameraInfo getCameraInfo();
}
