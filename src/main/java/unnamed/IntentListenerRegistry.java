/*
 * Lets callers add and remove listeners that receive activity results carried as Intents.
 */
package unnamed;

import android.content.Intent;
import androidx.annotation.NonNull;

public interface IntentListenerRegistry {
    void addListener(@NonNull ActivityResultListener<Intent> listener);

    void removeListener(@NonNull ActivityResultListener<Intent> listener);
}
