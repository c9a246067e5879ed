package unnamed;

import android.view.View;

/**
 * Item view callbacks for detach, attach and recycle. Each one receives a non-null view.
 */
public interface ViewLifecycleListener {
    void onViewDetached(@NonNull3 View itemView);
    void onViewAttached(@NonNull3 View itemView);
    void onViewRecycled(@NonNull3 View itemView);
}
