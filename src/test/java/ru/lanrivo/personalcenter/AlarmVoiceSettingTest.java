package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.activity.BsAlarmVoiceSettingActivity;
import ru.lanrivo.personalcenter.activity.BsReminderMediaSettingActivity;
import unnamed.AlarmVoicePlayer;
import unnamed.Router;

/**
 * The alarm voice settings: the voice handed in is marked, a tapped voice is played and handed
 * back on done; the reminder media settings hand back the vibration switch with the voice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class AlarmVoiceSettingTest {
    private static <T extends Activity> T open(String route, Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build(route).withInt("alarmVoiceIndex", 1).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void tapRow(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.getChildAt(row).performClick();
    }

    @Test
    public void tappedVoiceIsPlayedAndHandedBack() {
        BsAlarmVoiceSettingActivity screen = open("/personal/center/alarm/voice/setting", BsAlarmVoiceSettingActivity.class);
        assertEquals(1, screen.alarmVoiceIndex);

        tapRow(screen.binding.alarmVoiceList, 3);
        assertEquals(3, AlarmVoicePlayer.getInstance().getVoiceIndex());
        screen.binding.titleBar.getRightCustomView().performClick();

        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getExtras().toString(), shadow.getResultIntent().getExtras().toString().contains("=3"));
        assertTrue(shadow.getResultIntent().getExtras().toString().contains("Bell"));
    }

    @Test
    public void vibrationChoiceIsHandedBackWithTheVoice() {
        BsReminderMediaSettingActivity screen = open("/personal/center/reminder/media/setting", BsReminderMediaSettingActivity.class);
        screen.binding.container.performClick();
        assertEquals(View.VISIBLE, screen.binding.icon.getVisibility());
        tapRow(screen.binding.recyclerView, 2);
        screen.binding.titleBar.getRightCustomView().performClick();

        String extras = shadowOf(screen).getResultIntent().getExtras().toString();
        assertTrue(extras, extras.contains("=true") && extras.contains("=2"));
    }
}
