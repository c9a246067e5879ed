package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import ru.lanrivo.personalcenter.activity.EventsRecordActivity;
import unnamed.Router;

/** /personal/center/events/record shows the kind of record asked for: opened without a kind, the diet records: two sections of six under their titles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class EventsRecordTest {

    @Test
    public void dietRecordsAreListedInSections() {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/events/record").navigation(app);
        EventsRecordActivity screen = Robolectric.buildActivity(EventsRecordActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 10000);
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals(screen.getString(R.string.personalcenter_diet_record), screen.binding.titleBar.getCenterTextView().getText().toString());
        assertTrue(list.getChildAt(0).findViewById(R.id.tv_alarm_events_head_title) != null);
        assertTrue(list.getChildAt(7).findViewById(R.id.tv_alarm_events_head_title) != null);
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().length() > 0);
    }
}
