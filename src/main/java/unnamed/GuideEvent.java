package unnamed;

/**
 * Bus event of the ECO connection guide (sent to the guide screen while it is shown).
 */
public class GuideEvent {
}
