package com.huawei.hms.hatool;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReportChannelRouterTest {

    @Test
    public void unknownPolicyNameGetsNoChannel() {
        ReportChannelRouter router = new ReportChannelRouter("tag");
        router.setEventChannel(new ReportChannel());
        router.setOperationChannel(new ReportChannel());

        assertNull(router.getChannel("no-such-policy"));
    }

    @Test
    public void realtimeAndDiagnosticPoliciesGetTheChannelsSet() throws Exception {
        ReportChannelRouter router = new ReportChannelRouter("tag");
        ReportChannel realtime = new ReportChannel();
        ReportChannel diagnostic = new ReportChannel();
        router.setRealtimeChannel(realtime);
        router.setDiagnosticChannel(diagnostic);
        // The policy names as getChannel's own code gives them.
        Method name = ReportChannelRouter.class.getDeclaredMethod("decodeString", int.class, int.class, int.class);
        name.setAccessible(true);

        assertSame(realtime, router.getChannel((String) name.invoke(null, 9, 20, 5326)));
        assertSame(diagnostic, router.getChannel((String) name.invoke(null, 20, 26, 6485)));
    }
}
