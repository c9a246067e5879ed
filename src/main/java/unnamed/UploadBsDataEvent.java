package unnamed;

/**
 * Asks for the glucose readings not yet sent to be uploaded.
 */
public class UploadBsDataEvent {
}
