package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.view.RuleView;
import ru.lanrivo.personalcenter.popup.BsWarningIntervalNumPop;
import unnamed.PopupBuilder;

/**
 * The snooze interval of the glucose alarms is picked on a ruler from 5 to 60 minutes: a value
 * past 60 is refused (the ruler stops at 60) and the confirmed value reaches the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class BsWarningIntervalPopTest {

    @Test
    public void snoozeIntervalStopsAtSixtyMinutes() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> confirmed = new ArrayList<>();
        BsWarningIntervalNumPop pop = new BsWarningIntervalNumPop(host, confirmed::add, 1, 5);
        new PopupBuilder.Builder(host).asCustom(pop).show();

        RuleView rule = pop.findViewById(R.id.rule);
        long t = SystemClock.uptimeMillis();
        rule.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5000f, 10f, 0));
        rule.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, -50000f, 10f, 0));
        assertEquals("60", ((TextView) pop.findViewById(R.id.tv_num)).getText().toString());

        pop.findViewById(R.id.tv_confirm).performClick();
        assertEquals(List.of(60), confirmed);
    }
}
