package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The screens' lifecycleScope is the original Lifecycle.coroutineScope: one scope per lifecycle,
 * active while the screen lives and cancelled when it is destroyed (so delayed work of a closed
 * screen, such as the scan screen's resume, never runs).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LifecycleScopeTest {

    @Test
    public void scopeIsCancelledWhenTheScreenIsDestroyed() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity screen = controller.get();
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(screen);
        assertSame(scope, LifecycleScopeKtKt.getCoroutineScope(screen.getLifecycle()));
        assertTrue(JobKt.isActive(scope.getCoroutineContext()));
        controller.pause().stop().destroy();
        assertFalse(JobKt.isActive(scope.getCoroutineContext()));
    }
}
