package unnamed;

/**
 * The stages an app event goes through: it starts, then ends in success, failure or cancel.
 * App02EventTypeSwitchMap numbers them for Kotlin's when.
 */
public enum App02EventType {
    START,
    SUCCESS,
    FAILURE,
    CANCEL
}
