package unnamed;

/**
 * A component that a configuration file names by class: it gets the context, then gives the
 * value of the property it defines (null when it cannot).
 */
public interface ConfigComponent {

    void setContext(ConnectionHandle context);

    String validate();
}
