package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.activity.ViewReportActivity;
import unnamed.Router;

/** A report (/personal/center/view/report) is downloaded from its address into a named PDF file, shown, and exported by opening that file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class ViewReportTest {
    @Test
    public void reportIsDownloadedShownAndExported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] pdf = "%PDF-1.4\n1 0 obj<<>>endobj\ntrailer<<>>\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);
        File source = File.createTempFile("cgm", ".pdf");
        Files.write(source.toPath(), pdf);

        Router.getInstance().build("/personal/center/view/report").withString("reportUrl", source.toURI().toString())
                .withString("reportName", "March").withInt("reportType", 1).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ViewReportActivity.class.getName(), intent.getComponent().getClassName());
        ViewReportActivity screen = Robolectric.buildActivity(ViewReportActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && shadowOf(screen.binding.webView).getLastLoadedUrl() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(screen.reportFile.getName().startsWith("March"));
        assertArrayEquals(pdf, Files.readAllBytes(screen.reportFile.toPath()));
        assertTrue(shadowOf(screen.binding.webView).getLastLoadedUrl().endsWith(screen.reportFile.getAbsolutePath()));

        screen.binding.titleBar.getRightCustomView().performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(screen.reportFile.getAbsolutePath(), view.getData().getPath());
        assertEquals("content", view.getData().getScheme());
        assertArrayEquals(pdf, app.getContentResolver().openInputStream(view.getData()).readAllBytes());
    }
}
