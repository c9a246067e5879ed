package unnamed;

/**
 * One stage of a capture, as an ItemSource (the capture's stage list) holds them.
 */
public interface CaptureStage {

    /**
     * The stage a capture runs when no other is given.
     */
    final class DefaultStage implements CaptureStage {
    }
}
