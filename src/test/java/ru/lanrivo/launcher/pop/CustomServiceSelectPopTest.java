package ru.lanrivo.launcher.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.XPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.launcher.R;

/** Choosing phone service in the customer-service pop-up calls the service line once the phone permission is granted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class CustomServiceSelectPopTest {

    @Test
    public void phoneServiceCallsTheServiceLine() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        CustomServiceSelectPop pop = new CustomServiceSelectPop(activity, "guide");
        new XPopup.Builder(activity).asCustom(pop).show();

        pop.findViewById(R.id.tv_phone_cs).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel", call.getData().getScheme());
        assertFalse(pop.isShow());
    }
}
