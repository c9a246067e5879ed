package ru.lanrivo.launcher.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.XPopup;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.launcher.R;

/** The fitting pop-up of the sensor guide waits for the user: only the fully-fitted option confirms. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class ConfirmFittingPopupTest {

    @Test
    public void confirmsOnlyWhenTheUserTapsFullyFitted() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicInteger confirmed = new AtomicInteger();
        ConfirmFittingPopup pop = new ConfirmFittingPopup(activity, () -> {
            confirmed.incrementAndGet();
            return kotlin.Unit.INSTANCE;
        });
        new XPopup.Builder(activity).asCustom(pop).show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, confirmed.get());
        assertTrue(pop.isShow());

        pop.findViewById(R.id.tv_fully_fitted).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, confirmed.get());
        assertFalse(pop.isShow());
    }
}
