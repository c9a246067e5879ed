package ru.lanrivo.common.view.popup;

import static org.junit.Assert.assertArrayEquals;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.contrarywind.view.WheelView;
import com.lxj.xpopup.XPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.R;
import ru.lanrivo.common.debug.DebugApplication;

/** The range wheels start at the current bounds and Finish hands back the chosen lower and upper bound. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class CommonBsUpperAndLowerWheelPopTest {

    @Test
    public void finishHandsBackTheChosenBounds() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String[] chosen = new String[2];
        CommonBsUpperAndLowerWheelPop pop = new CommonBsUpperAndLowerWheelPop(activity,
                (lower, upper) -> { chosen[0] = lower; chosen[1] = upper; }, true, "3.9", "10.0");
        new XPopup.Builder(activity).asCustom(pop).show();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        WheelView upper = pop.findViewById(R.id.wl_upper);
        upper.setCurrentItem(upper.getCurrentItem() + 39); // the user turns the upper bound up by 3.9
        pop.findViewById(R.id.tv_finish).performClick();

        assertArrayEquals(new String[]{"3.9", "13.9"}, chosen);
    }
}
