package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.activity.LifeEventsActivity;
import unnamed.Router;

/** The life-events screen opens by its route and lists the six record kinds in order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class LifeEventsTest {
    @Test
    public void listsTheRecordKinds() {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/life/events").navigation(app);
        LifeEventsActivity screen = Robolectric.buildActivity(LifeEventsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView rows = screen.binding.recyclerView;
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.personalcenter_medication_record),
                ((TextView) rows.getChildAt(2).findViewById(R.id.tv_event)).getText().toString());
    }
}
