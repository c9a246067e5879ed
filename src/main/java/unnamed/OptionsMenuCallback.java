package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * 抽象的菜单回调
 */
public interface OptionsMenuCallback {

    void onMenuInit(@NonNull3 Menu menu);

    void onMenuPrepare(@NonNull3 Menu menu);

    boolean onMenuItemClick(@NonNull3 MenuItem item);

    /**
     * Only this callback receives a MenuInflater along with the menu.
     */
    void onCreateMenu(@NonNull3 Menu menu, @NonNull3 MenuInflater inflater);
}
