package ru.lanrivo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.jzvd.Jzvd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.activity.GDLocationActivity;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.video.VideoPlayActivity;
import unnamed.Router;

/** The location and video screens open by their routes and show their layouts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class CommonScreensRouteTest {

    private Intent open(String route) {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build(route).navigation(app);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void locationAndVideoScreensOpenByRoute() {
        Intent location = open("/common/gd/Location");
        assertEquals(GDLocationActivity.class.getName(), location.getComponent().getClassName());
        GDLocationActivity gd = Robolectric.buildActivity(GDLocationActivity.class, location).setup().get();
        assertNotNull(gd.binding.G);

        Intent video = open("/common/video/Play");
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, video).setup().get();
        assertEquals("", player.getCenterTitle());
        assertEquals(Jzvd.STATE_NORMAL, player.binding.videoPlayer.state);
    }
}
