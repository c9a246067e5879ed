package unnamed;

import android.view.SubMenu;

/**
 * Subclass of {@link android.view.SubMenu}.
 */
@Keep2(Keep2.KeepTarget.LIBRARY_GROUP)
public interface SubMenuCompat extends MenuFlags, SubMenu {
}
