package unnamed;

import android.content.Context;
import androidx.annotation.NonNull;

/**
 * Both the context and the refresh layout are marked non-null.
 */
public interface ContextListener {
    void onContextAvailable(@NonNull Context context, @NonNull RefreshLayout refreshLayout);
}
