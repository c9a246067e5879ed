package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RxPopupMenuTest {

    /** Clicked items come as events while subscribed; after disposal the click is no longer handled. */
    @Test
    public void itemClicksComeUntilDisposed() {
        PopupMenu menu = new PopupMenu(RuntimeEnvironment.getApplication(), new View(RuntimeEnvironment.getApplication()));
        MenuItem share = menu.getMenu().add("share");
        List<MenuItem> clicks = new ArrayList<>();
        Disposable3 d = RxPopupMenu.itemClickEvents(menu).subscribe(clicks::add);
        PopupMenu.OnMenuItemClickListener listener = shadowOf(menu).getOnMenuItemClickListener();
        assertTrue(listener.onMenuItemClick(share));
        d.dispose();
        assertFalse(listener.onMenuItemClick(share));
        assertEquals(List.of(share), clicks);
    }
}
