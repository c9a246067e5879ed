package unnamed;

/**
 * The base of the camera's use cases (preview, image capture, image analysis): the camera binds
 * them and gives each its crop rectangle, keyed by the use case.
 */
public abstract class UseCase {
}
