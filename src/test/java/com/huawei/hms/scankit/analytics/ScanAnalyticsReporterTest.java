package com.huawei.hms.scankit.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.feature.DynamicModuleInitializer;
import com.huawei.hms.ml.scan.HmsScan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;

/** The scan kit's analytics: a scan's result is noted in its event by type and form; not when the app is restricted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class ScanAnalyticsReporterTest {
    private ScanAnalyticsReporter reporter;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        DynamicModuleInitializer.initialize(app);
        reporter = new ScanAnalyticsReporter(new Bundle(), "ecoapp");
    }

    private static HmsScan scan(int type, int form) {
        HmsScan scan = new HmsScan("https://www.example.com/cgm", type);
        scan.scanTypeForm = form;
        return scan;
    }

    @Test
    public void scanResultIsNotedByTypeAndForm() {
        ScanAnalyticsReporter.ScanEvent event = reporter.createEvent(true, 2048);
        reporter.reportScanResult(new HmsScan[] {scan(HmsScan.QRCODE_SCAN_TYPE, HmsScan.URL_FORM)}, event);
        assertTrue(event.isCached());
        assertTrue(event.getEndTime() >= event.getStartTime());
        assertNotEquals(AppInfoCollector.unknownFormatName, event.getScanType());
        assertNotEquals(AppInfoCollector.defaultTypeName, event.getScanTypeForm());

        ScanAnalyticsReporter.ScanEvent other = reporter.createEvent(true, 10);
        reporter.reportScanResult(new HmsScan[] {scan(3, 77)}, other);
        assertEquals("FORMAT_UNKNOWN", other.getScanType());
        assertEquals("OTHER", other.getScanTypeForm());
    }

    @Test
    public void restrictedAppReportsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setBackgroundRestricted(true);
        ScanAnalyticsReporter.ScanEvent event = reporter.createEvent(true, 2048);
        reporter.reportScanResult(new HmsScan[] {scan(HmsScan.QRCODE_SCAN_TYPE, HmsScan.URL_FORM)}, event);
        assertNull(event.getScanType());
        assertEquals(0, event.getEndTime());
    }
}
