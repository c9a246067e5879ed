/*
 * Lets callers add or remove ActivityResultListener instances that receive ListenerEvent values.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ViewListenerRegistry {
    
    void addListener(@NonNull ActivityResultListener<ListenerEvent> listener);
    
    void removeListener(@NonNull ActivityResultListener<ListenerEvent> listener);
}
