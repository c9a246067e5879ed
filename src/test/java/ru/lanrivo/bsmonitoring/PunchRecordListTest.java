package ru.lanrivo.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import static ru.lanrivo.bsmonitoring.RecordTestSupport.logIn;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.settle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.R;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.actionRecord.ActionData;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.bsmonitoring.RecordTestSupport.Answer;
import server.BackendStandIn;
import unnamed.ActionRecordViewModel;
import unnamed.ApiClient;
import unnamed.Router;

/**
 * Records saved through the record model (as the sleep and sport screens save them) are listed
 * by the record list screen /prd/Prd, which the Router opens: a date header, then one row per record
 * with its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class PunchRecordListTest {
    private BackendStandIn server;

    @Before
    public void start() throws Exception {
        server = BackendStandIn.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void stop() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.stop();
    }

    private static void save(ActionRecordViewModel model, ActionRecordEnum kind, long start, long end, String detail) throws InterruptedException {
        ActionRecordEntity record = new ActionRecordEntity();
        record.setType(kind.getType());
        record.setStartTime(start);
        record.setEndTime(end);
        ActionData data = new ActionData();
        data.setEventDetail(detail);
        Answer<String> saved = new Answer<>();
        model.uploadActionRecord(record, data, null, false, saved);
        saved.await();
    }

    private static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        if (view.getId() == id && view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        }
        return out;
    }

    @Test
    public void savedRecordsAreListedByTheRecordListScreen() throws Exception {
        logIn("13800000012");

        ActionRecordViewModel model = new ActionRecordViewModel(null);
        // Noon UTC and a minute later: the same local day in every time zone, so one date header.
        long noon = 1_765_022_400_000L;
        save(model, ActionRecordEnum.SLEEP, noon, noon + 3_600_000L, "slept well");
        save(model, ActionRecordEnum.SPORTS, noon + 60_000L, noon + 1_860_000L, "morning walk");

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        Fragment list = (Fragment) Router.getInstance().build("/prd/Prd").navigation(host);
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), list, "prd").commit();

        RecyclerView rows = list.getView().findViewById(ru.lanrivo.punchrecord.R.id.recycler_view);
        settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 3);
        container.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));

        List<String> details = texts(rows, R.id.ry_desc);
        assertTrue(details.toString(), details.contains("slept well"));
        assertTrue(details.toString(), details.contains("morning walk"));
        assertEquals(1, texts(rows, R.id.tv_head_date).size());
        assertEquals(View.GONE, list.getView().findViewById(ru.lanrivo.punchrecord.R.id.empty_view).getVisibility());
    }
}
