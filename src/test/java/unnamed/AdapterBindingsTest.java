package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.bsmonitoring.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdapterBindingsTest {

    /** A pager shown with two items takes a third item when the list grows, and can page to it. */
    @Test
    public void pagerPagesToAnItemAddedLater() {
        ViewPager pager = new ViewPager(RuntimeEnvironment.getApplication());
        ItemBinding<String> pages = ItemBinding.of(0, R.layout.bsmonitoring_layout_msg_center_year_report);
        AdapterBindings.setPagerItems(pager, pages, List.of("a", "b"), null, null);
        AdapterBindings.setPagerItems(pager, pages, List.of("a", "b", "c"), null, null);
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
    }
}
