package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutStabilityCheckerTest {

    private static View page(Context context, int left, int right) {
        View view = new View(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(right - left, 100));
        view.layout(left, 0, right, 100);
        return view;
    }

    /** Pages side by side from 0 on are stable; a gap between them is not contiguous. */
    @Test
    public void contiguousPagesAreStableAndAGapIsNot() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        list.setLayoutManager(manager);
        list.addView(page(context, 100, 200));
        list.addView(page(context, 0, 100));
        LayoutStabilityChecker checker = new LayoutStabilityChecker(manager);
        assertTrue(checker.areChildrenContiguous());
        assertFalse(checker.isLayoutUnstable());

        list.addView(page(context, 210, 300));
        assertFalse(checker.areChildrenContiguous());
    }

    /** A single page whose own children are in a changing layout transition counts as unstable. */
    @Test
    public void runningChangeTransitionIsUnstable() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        list.setLayoutManager(manager);
        FrameLayout page = new FrameLayout(context);
        page.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
        page.layout(0, 0, 100, 100);
        LayoutTransition transition = new LayoutTransition() {
            @Override
            public boolean isChangingLayout() {
                return true;
            }
        };
        page.setLayoutTransition(transition);
        list.addView(page);
        assertTrue(new LayoutStabilityChecker(manager).isLayoutUnstable());
    }
}
