package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewGroupBindingAdapterTest {

    /** animateLayoutChanges sets and clears the transition; only the listeners bound are called. */
    @Test
    public void bindsLayoutTransitionAndAnimationListeners() {
        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
        ViewGroupBindingAdapter.setAnimateLayoutChanges(group, true);
        assertNotNull(group.getLayoutTransition());
        ViewGroupBindingAdapter.setAnimateLayoutChanges(group, false);
        assertNull(group.getLayoutTransition());

        List<String> calls = new ArrayList<>();
        ViewGroupBindingAdapter.setLayoutAnimationListeners(group, a -> calls.add("start"), null, null);
        group.getLayoutAnimationListener().onAnimationStart(new AlphaAnimation(0, 1));
        group.getLayoutAnimationListener().onAnimationEnd(new AlphaAnimation(0, 1));
        assertEquals(List.of("start"), calls);
        ViewGroupBindingAdapter.setLayoutAnimationListeners(group, null, null, null);
        assertNull(group.getLayoutAnimationListener());
    }
}
