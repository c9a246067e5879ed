package unnamed;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Work that needs a network that is not roaming waits while the network roams. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotRoamingConstraintControllerTest {
    @Test
    public void holdsBackWorkOnRoamingNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        NotRoamingConstraintController controller =
                new NotRoamingConstraintController(context, new DualThreadTaskExecutor(Runnable::run));
        WorkSpec spec = new WorkSpec("roam");
        spec.constraints.setRequiredNetworkType(NetworkType.NOT_ROAMING);
        controller.replace(List.of(spec));

        controller.onConstraintChanged(new NetworkState(true, true, false, false));
        assertTrue(controller.isWorkSpecConstrained("roam"));
    }
}
