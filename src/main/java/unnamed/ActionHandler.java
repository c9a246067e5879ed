package unnamed;

/**
 * The one thing a control does when it is used.
 */
public interface ActionHandler {
    void handleAction();
}
