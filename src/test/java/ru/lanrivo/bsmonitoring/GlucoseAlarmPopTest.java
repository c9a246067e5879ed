package ru.lanrivo.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.bsmonitoring.pop.BsEcoAlarmPop;
import ru.lanrivo.common.debug.DebugApplication;
import unnamed.PopupBuilder;

/**
 * The glucose alarm pop-up of the home screen shows a high or a low reading with its title, colour,
 * value, the user's unit and the alarm time, and closes on "got it".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class GlucoseAlarmPopTest {

    private static String text(BsEcoAlarmPop pop, int id) {
        return ((TextView) pop.findViewById(id)).getText().toString();
    }

    @Test
    public void highAndLowReadingsAreShownAsTheirAlarm() {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        BsEcoAlarmPop high = new BsEcoAlarmPop(home);
        high.setAlarmData(15.2f, true, "10:30");
        new PopupBuilder.Builder(home).asCustom(high).show();
        high.updateViews();
        assertEquals(home.getString(R.string.eco_bsmonitoring_props_record_edit_pop_bsmonitoring_value_tip_tip_high_title), text(high, R.id.tv_title));
        assertEquals("15.2", text(high, R.id.tv_bs_value));
        assertEquals("mmol/L", text(high, R.id.tv_bs_unit));
        assertEquals(home.getString(R.string.bsmonitoring_eco_pop_bsmonitoring_value_reminder_time, "10:30"), text(high, R.id.tv_reminder_time));
        assertEquals(home.getColor(R.color.color_ff7a00), ((TextView) high.findViewById(R.id.tv_bs_value)).getCurrentTextColor());
        high.findViewById(R.id.tv_i_known).performClick();
        assertFalse(high.isShow());

        BsEcoAlarmPop low = new BsEcoAlarmPop(home);
        low.setAlarmData(3.1f, false, "02:15");
        new PopupBuilder.Builder(home).asCustom(low).show();
        low.updateViews();
        assertEquals(home.getString(R.string.eco_bsmonitoring_props_record_edit_pop_bsmonitoring_value_tip_tip_low_title), text(low, R.id.tv_title));
        assertEquals("3.1", text(low, R.id.tv_bs_value));
        assertEquals(home.getColor(R.color.color_FF0008), ((TextView) low.findViewById(R.id.tv_bs_value)).getCurrentTextColor());
    }
}
