package unnamed;

/**
 * One camera as the camera library drives it.
 */
public interface CameraInternalImpl {
    CameraInfo getCameraInfo();

    /** Closes the camera; the future completes once it is closed. */
    ListenableFuture<Void> release();
}
