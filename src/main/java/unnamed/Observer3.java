package unnamed;

/**
 * The app's name for androidx.lifecycle.Observer.
 */
public interface Observer3<T> extends androidx.lifecycle.Observer<T> {
}
