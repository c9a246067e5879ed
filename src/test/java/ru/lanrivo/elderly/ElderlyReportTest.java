package ru.lanrivo.elderly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.lanrivo.guardianship.FamilySessions.data;
import static ru.lanrivo.guardianship.FamilySessions.settle;
import static ru.lanrivo.guardianship.FamilySessions.signIn;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.elderly.personalcenter.activity.ElderlyReportActivity;
import ru.lanrivo.elderly.personalcenter.activity.ElderlyViewReportActivity;
import ru.lanrivo.elderly.personalcenter.viewmodel.ElderlyPersonalViewModel;
import ru.lanrivo.guardianship.FamilySessions;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.DeviceApi;
import unnamed.Router;

/**
 * /elderly/report lists the user's reports from the server; viewing one opens /elderly/view/report,
 * which downloads the report's document and shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class ElderlyReportTest {
    private BackendStandIn server;

    @Before
    public void start() throws Exception {
        server = FamilySessions.start();
    }

    @After
    public void stop() {
        FamilySessions.stop(server);
    }

    @Test
    public void aListedReportIsDownloadedAndShown() throws Exception {
        signIn("13800000061");
        data(ApiClient.getInstance().createService(DeviceApi.class).createReport("SN61"));
        Application app = RuntimeEnvironment.getApplication();
        new ElderlyPersonalViewModel(app).loadPersonalInfo(false);
        settle(() -> !AppState.getUserId().isEmpty());

        Router.getInstance().build("/elderly/report").navigation(app);
        Intent listIntent = shadowOf(app).getNextStartedActivity();
        ElderlyReportActivity list = Robolectric.buildActivity(ElderlyReportActivity.class, listIntent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_report);
        settle(() -> rows.getChildCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount());

        rows.getChildAt(0).findViewById(R.id.tv_view_report).performClick();
        settle(() -> shadowOf(app).peekNextStartedActivity() != null);
        ElderlyViewReportActivity report = Robolectric.buildActivity(ElderlyViewReportActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        settle(() -> shadowOf(report.binding.webView).getLastLoadedUrl() != null);

        assertTrue(shadowOf(report.binding.webView).getLastLoadedUrl().endsWith(".pdf"));
        String document = new String(Files.readAllBytes(
                new java.io.File(shadowOf(report.binding.webView).getLastLoadedUrl().replaceFirst("^.*?(/[^?]*\\.pdf)$", "$1")).toPath()),
                StandardCharsets.UTF_8);
        assertTrue(document, document.startsWith("CGM report SN61"));
        assertEquals(View.GONE, list.findViewById(R.id.ll_empty).getVisibility());
    }
}
