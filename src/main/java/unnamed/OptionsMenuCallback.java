/*
 * Declares callbacks that an implementer supplies to build, prepare and handle clicks in an
 * Android options menu; only the click callback returns a result.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import androidx.annotation.NonNull;

/**
 * 抽象的菜单回调
 */
public interface OptionsMenuCallback {

    void onMenuInit(@NonNull Menu menu);

    void onMenuPrepare(@NonNull Menu menu);

    boolean onMenuItemClick(@NonNull MenuItem item);

    void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater inflater);
}
