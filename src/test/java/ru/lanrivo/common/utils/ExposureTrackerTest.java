package ru.lanrivo.common.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Exposure tracking of the home screens' cards. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class ExposureTrackerTest {

    @Test
    public void eachViewWithoutIdIsExposed() {
        Context context = RuntimeEnvironment.getApplication();
        LifecycleRegistry lifecycle = new LifecycleRegistry(null);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        ExposureTracker tracker = new ExposureTracker(context, lifecycle, new NestedScrollView(context));
        List<View> exposed = new ArrayList<>();
        tracker.setOnExposed(view -> {
            exposed.add(view);
            return Unit.INSTANCE;
        });
        View first = new View(context);
        View second = new View(context);
        first.layout(0, 0, 100, 100);
        second.layout(0, 0, 100, 100);
        // Past the 200 ms debounce of the check made when the tracker joined the lifecycle.
        tracker.setLastCheckTime(tracker.getLastCheckTime() - 1000);
        tracker.track(first, second);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList(first, second), exposed);
    }
}
