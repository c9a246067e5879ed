package unnamed;

/**
 * Closes the transmitter binding guide.
 */
public class CloseTransmitterGuideEvent {
}
