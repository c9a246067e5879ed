package ru.lanrivo.launcher.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.launcher.R;

/** The guide pages through its five pages under its page marker; skipping from a page opens the product page and closes the guide. */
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
        // The page marker is sized by the indicator drawers from the guide's style: five sliders 50 px apart.
        guide.binding.indicatorView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        float selected = guide.getResources().getDimension(R.dimen.dp_10);
        float other = guide.getResources().getDimension(R.dimen.dp_30);
        assertEquals((int) (50f * 4 + selected + 4 * other) + 6, guide.binding.indicatorView.getMeasuredWidth());
        assertEquals(3 + (int) selected, guide.binding.indicatorView.getMeasuredHeight());
        assertEquals("3", guide.viewModel.pageIndicatorText.get());

        guide.pageViews.get(3).findViewById(R.id.tv_guide4_jump).performClick(); // page four: the original GuideItemBinding
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(EcoProductCtDgPageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
