package com.huawei.hms.hatool;

import static org.junit.Assert.assertNull;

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
}
