package dev.bravaria.libreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.libreview.LibreViewServer;

/** The LibreView login screen signs in and registers the sensor on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LibreViewActivityTest {
    private final LibreViewServer server = new LibreViewServer();

    @After
    public void tearDown() {
        LibreView.baseUrl = "";
        server.shutdown();
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void signsInAndRegistersTheSensor() throws Exception {
        server.start();
        server.addAccount("anna@example.org", "secret1");
        LibreView.baseUrl = server.baseUrl();
        LibrePrefs.initPrefs(RuntimeEnvironment.getApplication());

        LibreViewActivity activity = Robolectric.buildActivity(LibreViewActivity.class).setup().get();
        List<View> views = new ArrayList<>();
        collect(activity.findViewById(android.R.id.content), views);
        List<EditText> fields = new ArrayList<>();
        Button authorize = null;
        for (View v : views) {
            if (v instanceof EditText) fields.add((EditText) v);
            else if (v instanceof Button) authorize = (Button) v;
        }
        // device id, e-mail, password
        fields.get(1).setText("anna@example.org");
        fields.get(2).setText("secret1");
        authorize.performClick();

        for (int i = 0; i < 1500 && !LibrePrefs.getLoginSuccesed(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(LibrePrefs.getLoginSuccesed());
        assertEquals(fields.get(0).getText().toString(), server.deviceIdOf("anna@example.org"));
        assertEquals(1, server.uploadsOf("anna@example.org").size());
    }
}
