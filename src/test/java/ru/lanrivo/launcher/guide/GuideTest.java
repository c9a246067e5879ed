package ru.lanrivo.launcher.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.launcher.R;

/** The guide pages through its five pages; skipping from a page opens the product page and closes the guide. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class GuideTest {

    @Test
    public void pagesThenSkipOpensTheProductPage() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(5, guide.binding.viewPager.getAdapter().getCount());

        guide.viewModel.pageIndex.setValue(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, guide.binding.viewPager.getCurrentItem());
        assertEquals(2, guide.binding.indicatorView.getCurrentPosition());
        assertEquals("3", guide.viewModel.pageIndicatorText.get());

        guide.pageViews.get(2).findViewById(R.id.tv_guide3_jump).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(EcoProductCtDgPageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
