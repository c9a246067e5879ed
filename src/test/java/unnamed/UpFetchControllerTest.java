package unnamed;

import static org.junit.Assert.assertEquals;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UpFetchControllerTest {

    /** Fetching starts only when switched on, near the top and not already fetching. */
    @Test
    public void fetchesOnlyNearTopWhenEnabledAndIdle() {
        UpFetchController controller = new UpFetchController(new BaseQuickAdapter<String, BaseViewHolder>(0) {
            @Override
            public void convert(BaseViewHolder holder, String item) {
            }
        });
        AtomicInteger fetches = new AtomicInteger();
        controller.setOnUpFetchListener(fetches::incrementAndGet);
        controller.checkUpFetch(0);
        assertEquals(0, fetches.get());
        controller.setUpFetchEnable(true);
        controller.setPreLoadNumber(2);
        controller.checkUpFetch(3);
        controller.checkUpFetch(2);
        assertEquals(1, fetches.get());
        controller.setUpFetching(true);
        controller.checkUpFetch(0);
        assertEquals(1, fetches.get());
    }
}
