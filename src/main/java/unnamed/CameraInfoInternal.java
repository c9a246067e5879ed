package unnamed;

/**
 * A camera's info as the camera library keeps it.
 */
public interface CameraInfoInternal extends CameraInfo {
    /** Which way the lens faces (CameraSelector.LENS_FACING_FRONT/BACK), or null when unknown. */
    Integer getLensFacing();
}
