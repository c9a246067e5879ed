package unnamed;

/**
 * The common type of listeners told about a view (ViewAttachListener: attached and detached).
 */
public interface ViewListener {
}
