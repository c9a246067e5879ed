package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
import ru.lanrivo.common.entity.personalcenter.FrequentlyAskedQuestionsEntity;
import ru.lanrivo.personalcenter.activity.PDFConfigActivity;
import unnamed.Router;

/** The PDF screen writes the document at the entry's address into a local PDF file and shows that file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class PdfConfigTest {
    @Test
    public void pdfIsWrittenToAFileAndShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] pdf = "%PDF-1.4\n1 0 obj<<>>endobj\ntrailer<<>>\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);
        File source = File.createTempFile("report", ".pdf");
        Files.write(source.toPath(), pdf);
        FrequentlyAskedQuestionsEntity entry = new FrequentlyAskedQuestionsEntity();
        entry.setId("42");
        entry.setHelpContentTopic("Weekly report");
        entry.setContentPdf(source.toURI().toString());

        Router.getInstance().build("/personal/center/pdf/view/config").withParcelable("pdf_view_config", entry).navigation(app);
        PDFConfigActivity screen = Robolectric.buildActivity(PDFConfigActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 200 && shadowOf(screen.binding.webView).getLastLoadedUrl() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(screen.cacheFile.getName().startsWith("42"));
        assertArrayEquals(pdf, Files.readAllBytes(screen.cacheFile.toPath()));
        assertTrue(shadowOf(screen.binding.webView).getLastLoadedUrl().endsWith(screen.cacheFile.getAbsolutePath()));
    }
}
