package unnamed;

import android.view.View;
import androidx.annotation.NonNull;

/**
 * Something that belongs to one view and names it.
 */
public interface KeyHolder {

    @NonNull
    View getView();
}
