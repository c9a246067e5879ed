package unnamed;

import android.content.Context;

/**
 * Both the context and the refresh layout are marked non-null.
 */
public interface ContextListener {
    void onContextAvailable(@NonNull3 Context context, @NonNull3 RefreshLayout refreshLayout);
}
