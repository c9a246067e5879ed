package unnamed;

/**
 * A checked exception carrying one of the preset messages (PresetMessage's constants).
 */
public class MessageBase extends Exception {
    public MessageBase(String message) {
        super(message);
    }
}
