package unnamed;

/**
 * A camera as its users hold it (the camera state registry keys its entries by it).
 */
public interface ResultChannel {
    CameraInfo getCameraInfo();
}
