package unnamed;

/**
 * Told that something it watches has changed, without the details.
 */
public interface ChangeListener2 {

    void onChange();
}
