package ru.lanrivo.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.hms.hmsscankit.ScanCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import unnamed.Router;

/** The common scan screen opens by its route, reads a code from the camera and refuses one that is no meter's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class CommonScanTest {

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.isShown();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void meterScanRefusesACodeThatIsNoMeters() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Router.getInstance().build("/scan/common/scan").withInt("scan_type", 1).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        CommonScanActivity scan = Robolectric.buildActivity(CommonScanActivity.class, intent).setup().get();
        assertEquals(1, scan.scanType);
        assertEquals(scan.getString(R.string.common_scan_bs_meter_tip), scan.binding.valueText.getText().toString());

        ScanCamera.show("PEN-0001");
        shadowOf(Looper.getMainLooper()).idle();
        String warning = scan.getString(R.string.common_this_is_not_bgm_device);
        assertTrue(shows(scan.getWindow().getDecorView(), warning));
        assertTrue(!scan.isFinishing());
    }
}
