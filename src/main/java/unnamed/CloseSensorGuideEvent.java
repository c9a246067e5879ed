package unnamed;

/**
 * Closes the sensor binding guide.
 */
public class CloseSensorGuideEvent {
}
