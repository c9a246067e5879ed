package cn.jpush.android.register;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.model.ActionRecord;
import cn.jpush.android.report3.ErrorCodes;
import ru.lanrivo.common.debug.DebugApplication;

/** The ASUS channel's registration refuses a key that is not 24 characters and sends a good one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class AppKeyRegistrarTest {

    @Test
    public void shortKeyIsRefusedGoodKeyAwaitsReply() {
        Context app = RuntimeEnvironment.getApplication();
        List<ActionRecord> answers = new ArrayList<>();

        AppKeyRegistrar.register(app, "lanrivo-ecoapp", answers::add);
        assertEquals(1, answers.size());
        assertEquals(ErrorCodes.invalidAppKey, answers.get(0).getType());

        AppKeyRegistrar.register(app, "0123456789abcdef01234567", answers::add);
        assertEquals(1, answers.size());
    }
}
