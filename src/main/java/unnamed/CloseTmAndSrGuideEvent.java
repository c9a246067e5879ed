package unnamed;

/**
 * Closes the transmitter-and-sensor binding guide.
 */
public class CloseTmAndSrGuideEvent {
}
