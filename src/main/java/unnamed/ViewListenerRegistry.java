package unnamed;

/**
 * Registry for ListenerEvent listeners; neither method accepts null.
 */
public interface ViewListenerRegistry {
    
    void addListener(@NonNull3 ActivityResultListener<ListenerEvent> listener);
    
    void removeListener(@NonNull3 ActivityResultListener<ListenerEvent> listener);
}
