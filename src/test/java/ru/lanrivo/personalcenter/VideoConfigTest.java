package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.personalcenter.FrequentlyAskedQuestionsEntity;
import ru.lanrivo.personalcenter.activity.VideoConfigActivity;
import unnamed.Router;

/** A help video (/personal/center/video/config) shows its topic and hands its address to the player. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class VideoConfigTest {
    @Test
    public void topicIsShownAndTheVideoGoesToThePlayer() {
        Application app = RuntimeEnvironment.getApplication();
        FrequentlyAskedQuestionsEntity entry = new FrequentlyAskedQuestionsEntity();
        entry.setHelpContentTopic("Wearing the sensor");
        entry.setContentVideo("http://127.0.0.1/help/sensor.mp4");

        Router.getInstance().build("/personal/center/video/config").withParcelable("video_config", entry).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoConfigActivity.class.getName(), intent.getComponent().getClassName());
        VideoConfigActivity screen = Robolectric.buildActivity(VideoConfigActivity.class, intent).setup().get();

        assertEquals("Wearing the sensor", screen.binding.titleText.getText().toString());
        assertEquals("http://127.0.0.1/help/sensor.mp4", screen.binding.videoPlayer.jzDataSource.url);
    }
}
