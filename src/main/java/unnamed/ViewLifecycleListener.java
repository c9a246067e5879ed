package unnamed;

import android.view.View;

/**
 * Item view callbacks for detach, attach and animation start. Each one receives a non-null view.
 */
public interface ViewLifecycleListener {
    void onViewDetached(@NonNull3 View itemView);
    void onViewAttached(@NonNull3 View itemView);
    void onViewAnimationStart(@NonNull3 View itemView);
}
