package ru.lanrivo.launcher.guide;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.launcher.R;

/** The guide's page marker is sized by the indicator drawers from the style the guide sets: five sliders 50 px apart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class GuideIndicatorTest {

    @Test
    public void markerMeasuresItsFiveSliders() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        View marker = guide.binding.indicatorView;
        marker.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        float selected = guide.getResources().getDimension(R.dimen.dp_10);
        float other = guide.getResources().getDimension(R.dimen.dp_30);
        assertEquals((int) (50f * 4 + selected + 4 * other) + 6, marker.getMeasuredWidth());
        assertEquals(3 + (int) selected, marker.getMeasuredHeight());
    }
}
