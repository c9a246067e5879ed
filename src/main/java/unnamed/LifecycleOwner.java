package unnamed;

/**
 * The app's name for androidx.lifecycle.LifecycleOwner: anything with a lifecycle.
 */
public interface LifecycleOwner extends androidx.lifecycle.LifecycleOwner {
}
