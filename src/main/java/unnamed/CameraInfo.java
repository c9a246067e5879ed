package unnamed;

/**
 * What is known of one camera.
 */
public interface CameraInfo {
}
