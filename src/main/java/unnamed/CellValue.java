package unnamed;

/**
 * An entry of the image store (one stored picture), kept as read.
 */
public class CellValue extends LoggedRequest {
    public CellValue(RequestSource source) {
        super(source);
    }
}
