package com.huawei.updatesdk.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.updatesdk.base.core.task.bean.BaseBean;
import com.huawei.updatesdk.service.config.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;

import java.util.concurrent.atomic.AtomicReference;

/** The Huawei update SDK's check: started on its pool, it answers the caller that there is no update. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class UpdateCheckTest {

    @Test
    public void updateCheckAnswersNoUpdate() throws Exception {
        AtomicReference<BaseBean> answer = new AtomicReference<>();
        TaskRegistry.createTask(new SdkConfig("ru.lanrivo.ecoapp", 1, "RU"), answer::set);
        long deadline = System.currentTimeMillis() + 10000;
        while (answer.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(0, answer.get().rtnCode);
        assertFalse(answer.get().hasUpdate());
    }
}
