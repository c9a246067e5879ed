/*
 * Identifies a window by the WindowId of a view, captured at construction. Equality and hashing
 * follow that id, so tokens built from two views in the same window match and can share a hash-map
 * key.
 */
package unnamed;

import android.view.View;
import android.view.WindowId;
import androidx.annotation.NonNull;

@RequiresApiLevel(18)
public class WindowToken implements WindowIdentity {
    public final WindowId windowId;

    public WindowToken(@NonNull View view) {
        this.windowId = view.getWindowId();
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof WindowToken) && ((WindowToken) o).windowId.equals(this.windowId);
    }

    @Override
    public int hashCode() {
        return this.windowId.hashCode();
    }
}
