package unnamed;

/**
 * The value a ThrowingFunction takes and gives back.
 */
public interface Payload {
}
