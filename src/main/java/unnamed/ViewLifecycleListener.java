package unnamed;

import android.view.View;
import androidx.annotation.NonNull;

/**
 * Item view callbacks for detach, attach and animation start. Each one receives a non-null view.
 */
public interface ViewLifecycleListener {
    void onViewDetached(@NonNull View itemView);
    void onViewAttached(@NonNull View itemView);
    void onViewAnimationStart(@NonNull View itemView);
}
