package unnamed;

/**
 * A component that is started and stopped.
 */
public interface Startable {

    void start();

    void stop();

    boolean isStarted();
}
