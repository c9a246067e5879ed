package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.activity.LifeEventsNewActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.ApiService2;
import unnamed.AppState;
import unnamed.CryptoHelper;
import unnamed.Router;

/**
 * The life events (/personal/center/life/events/new): the user's records from the server grouped
 * under their day, and narrowed to one kind by the filter pop-up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class LifeEventsNewTest {
    private BackendStandIn server;

    @Before
    public void record() throws Exception {
        server = LoggedInUser.start("13800000886", "pw886");
        // The profile the app keeps after logging in (its id is the user path of the request).
        AppState.savePersonalInfo(CryptoHelper.INSTANCE.decryptPersonalInfo(LoggedInUser.first(
                ApiClient.getInstance().createService(ApiService.class).getUserInfoDetail()).getData()));
        ApiService2 api = ApiClient.getInstance().createService(ApiService2.class);
        long now = System.currentTimeMillis();
        LoggedInUser.first(api.addAction(RequestBody.create(LoggedInUser.JSON, "{\"type\":1,\"actionData\":{\"eventDetail\":\"Rice\"},\"actionStartTime\":" + now + "}")));
        LoggedInUser.first(api.addAction(RequestBody.create(LoggedInUser.JSON,
                "{\"type\":3,\"actionData\":{\"eventDetail\":\"Metformin\"},\"actionStartTime\":" + (now - 2 * 24 * 3600 * 1000L) + "}")));
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    @Test
    public void recordsAreGroupedByDayAndFiltered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/life/events/new").navigation(app);
        LifeEventsNewActivity screen = Robolectric.buildActivity(LifeEventsNewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        LoggedInUser.waitFor(() -> screen.sections.size() == 4);
        assertEquals(View.GONE, screen.binding.emptyView.getVisibility());

        screen.binding.titleBar.getRightCustomView().findViewById(R.id.tv_text).performClick();
        RecyclerView filters = screen.getWindow().getDecorView().findViewById(R.id.ry_punch_in_filter);
        filters.measure(0, 0);
        filters.layout(0, 0, 1080, 1920);
        filters.getChildAt(2).performClick();
        assertEquals(2, screen.sections.size());
        assertEquals(3, ((ru.lanrivo.common.entity.personalcenter.LifeEventEntity.RecordsDTO) screen.sections.get(1).getObject()).getType());
    }

    @Test
    public void aRefreshThatFindsNoRecordsEmptiesTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/life/events/new").navigation(app);
        LifeEventsNewActivity screen = Robolectric.buildActivity(LifeEventsNewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        LoggedInUser.waitFor(() -> screen.sections.size() == 4);
        ApiService2 api = ApiClient.getInstance().createService(ApiService2.class);
        for (int i : new int[]{1, 3}) {
            String id = ((ru.lanrivo.common.entity.personalcenter.LifeEventEntity.RecordsDTO) screen.sections.get(i).getObject()).getId();
            LoggedInUser.first(api.deleteAction(RequestBody.create(LoggedInUser.JSON, "{\"id\":\"" + id + "\"}")));
        }

        screen.binding.refreshLayout.autoRefresh();
        LoggedInUser.waitFor(() -> !screen.binding.refreshLayout.isRefreshing());
        assertEquals(0, screen.adapter.E0().size());
        assertEquals(View.VISIBLE, screen.binding.emptyView.getVisibility());
    }
}
