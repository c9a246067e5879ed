package unnamed;

/**
 * The event that listeners registered on a ViewListenerRegistry receive.
 */
public class ListenerEvent {
}
