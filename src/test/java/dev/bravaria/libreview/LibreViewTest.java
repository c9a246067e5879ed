package dev.bravaria.libreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import dev.bravaria.libreview.dto.AuthResponse;
import dev.bravaria.libreview.dto.DeviceData;
import dev.bravaria.libreview.dto.FoodEntry;
import dev.bravaria.libreview.dto.GlucoseEntry;
import dev.bravaria.libreview.dto.InsulinEntry;
import server.libreview.LibreViewServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LibreViewTest {
    private final LibreViewServer server = new LibreViewServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        server.addAccount("anna@example.org", "secret1");
        LibreView.baseUrl = server.baseUrl();
        LibreView.Initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        LibreView.baseUrl = "";
        server.shutdown();
    }

    private static class AuthResult implements AuthLibreViewListener {
        final CountDownLatch done = new CountDownLatch(1);
        AuthResponse response;
        String failure;

        @Override
        public void onAuthSuccess(AuthResponse authResponse) {
            response = authResponse;
            done.countDown();
        }

        @Override
        public void onAuthFailure(String message) {
            failure = message;
            done.countDown();
        }
    }

    @Test
    public void loginThenGlucoseReadingReachesTheServer() throws Exception {
        AuthResult result = new AuthResult();
        String deviceId = LibreView.Authenticate("anna@example.org", "secret1", "", result);
        assertTrue(result.done.await(10, TimeUnit.SECONDS));
        assertNotNull(result.failure == null ? result.response.UserToken : result.failure, result.response);
        assertEquals(deviceId, server.deviceIdOf("anna@example.org"));

        long time = System.currentTimeMillis();
        assertTrue(LibreView.send(new DeviceData(126.0, 1, time), new FoodEntry(0, time), new InsulinEntry(0, false, time)));
        List<JsonObject> uploads = null;
        for (int i = 0; i < 100 && (uploads == null || uploads.isEmpty()); i++) {
            Thread.sleep(50);
            uploads = server.uploadsOf("anna@example.org");
        }
        assertEquals(1, uploads.size());
        JsonObject entry = uploads.get(0).getAsJsonObject("measurementLog")
                .getAsJsonArray("scheduledContinuousGlucoseEntries").get(0).getAsJsonObject();
        assertEquals(126.0, entry.get("valueInMgPerDl").getAsDouble(), 0.0);
        assertEquals("Rising", entry.getAsJsonObject("extendedProperties").get("trendArrow").getAsString());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        AuthResult result = new AuthResult();
        LibreView.Authenticate("anna@example.org", "wrong", "", result);
        assertTrue(result.done.await(10, TimeUnit.SECONDS));
        assertNotNull(result.failure);
        assertEquals(null, result.response);
    }

    @Test
    public void glucoseFactoryTimestampIsInUtc() {
        TimeZone zone = LibreView.dateFormat.getTimeZone();
        LibreView.dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            long time = 1700000000000L;
            DateFormat utc = (DateFormat) LibreView.dateFormat.clone();
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            assertEquals(utc.format(new Date(time)), new GlucoseEntry(126.0, 1, time, false).extendedProperties.factoryTimestamp);
        } finally {
            LibreView.dateFormat.setTimeZone(zone);
        }
    }
}
