package unnamed;

import android.content.Context;

/** Told once a Context is available (an activity's, when it is created). */
public interface ContextAvailableListener {
    void onContextAvailable(Context context);
}
