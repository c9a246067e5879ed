package unnamed;

/**
 * Lets callers read and replace the Listener an implementer holds.
 */
public interface ListenerHolder {

    Listener getListener();

    void setListener(Listener listener);
}
