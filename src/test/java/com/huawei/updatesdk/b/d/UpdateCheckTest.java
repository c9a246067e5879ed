package com.huawei.updatesdk.b.d;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.updatesdk.base.app.context.AppContextHolder;
import com.huawei.updatesdk.service.appmgr.bean.c_2;
import com.huawei.updatesdk.service.otaupdate.UpdateCheckListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;

import java.util.concurrent.atomic.AtomicReference;

/** The app's update check through the Huawei update SDK: its listener is told there is no update. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class UpdateCheckTest {

    @Test
    public void updateCheckAnswersNoUpdate() throws Exception {
        AppContextHolder.getInstance().setContext(RuntimeEnvironment.getApplication());
        AtomicReference<String> told = new AtomicReference<>();
        UpdateChecker.setListener(new UpdateCheckListener() {
            @Override
            public void onUpdate(c_2 info) {
                told.set("update " + info.d());
            }

            @Override
            public void onNoUpdate(int status) {
                told.set("no update " + status);
            }

            @Override
            public void onCheckFailed(int status) {
                told.set("failed " + status);
            }
        });
        UpdateChecker.check(true);
        long deadline = System.currentTimeMillis() + 10000;
        while (told.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("no update 0", told.get());
        UpdateChecker.setListener(null);
    }
}
