package unnamed;

import android.content.Intent;

/**
 * Starts an activity for a result, as registered with registerForActivityResult: the result goes
 * to the callback registered with it.
 */
public abstract class LocationSettingsLauncher {
    public abstract void launch(Intent input);
}
