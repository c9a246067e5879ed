package com.huawei.hms.scankit.p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Rect;
import android.hardware.Camera;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The scan camera's metering: areas set through m_2 are read back from the camera. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MeteringTest {

    @Test
    public void meteringAreaSetOnTheCameraIsReadBack() {
        m_2 metering = new m_2();
        assertNull(metering.a().rect);

        metering.a(Camera.open());
        MeteringInfo.Area area = new MeteringInfo.Area();
        area.rect = new Rect(-100, -100, 100, 100);
        area.weight = 1000;
        metering.a(Collections.singletonList(area));

        assertEquals(new Rect(-100, -100, 100, 100), metering.a().rect);
    }
}
