package ru.lanrivo.guardianship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.guardianship.pop.RelativesBsAlarmPop;
import ru.lanrivo.guardianship.pop.SetDefaultUserPop;
import unnamed.AppState;
import unnamed.PopupBuilder;

/**
 * The guardianship pop-ups: a relative's glucose alarm, and the tip that leads to choosing the
 * relative the home shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class GuardianshipPopsTest {

    @Test
    public void relativesHighGlucoseAlarmIsShownAndMuted() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RelativesBsAlarmPop pop = new RelativesBsAlarmPop(host);
        new PopupBuilder.Builder(host).asCustom(pop).show();
        pop.showAlarm("Mum", 1_765_000_000_000L, "13.9", "mmol/L", true);

        assertEquals("Mum's glucose is high", pop.getTitleView().getText().toString());
        assertEquals("13.9", pop.getValueView().getText().toString());
        assertEquals("mmol/L", pop.getUnitView().getText().toString());
        pop.findViewById(R.id.tv_close_except_half_hour).performClick();
        assertFalse(pop.P());
    }

    @Test
    public void goingToTheSettingTurnsTheTipOff() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SetDefaultUserPop pop = new SetDefaultUserPop(host);
        new PopupBuilder.Builder(host).asCustom(pop).show();
        assertTrue(AppState.needSetDefaultUser());
        ((TextView) pop.findViewById(R.id.tv_go_setting)).performClick();
        assertFalse(pop.P());
        assertFalse(AppState.needSetDefaultUser());
    }
}
