package unnamed;

import android.view.View;

/**
 * Something that belongs to one view and names it.
 */
public interface KeyHolder {

    @NonNull3
    View getView();
}
