package com.qiyukf.android.extension.servicekeeper.dispatcher;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.qiyukf.android.extension.servicekeeper.exception.ServiceException;
import com.qiyukf.android.extension.servicekeeper.service.BaseService;
import com.qiyukf.android.extension.servicekeeper.service.local.LocalServiceManager;
import com.qiyukf.android.extension.servicekeeper.spec.BaseServiceKeeper;
import com.qiyukf.android.extension.servicekeeper.spec.CallType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The SDK's service keeper hands a local service to its keeper, refuses a second service under
 * the same id, and frees the id when the service is taken back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DefaultServiceDispatcherTest {

    static final class LocalId extends BaseServiceKeeper<LocalServiceManager> {
        LocalId(String id) {
            super(id);
        }

        @Override
        public CallType getType() {
            return CallType.LOCAL;
        }
    }

    static final class LocalThing extends BaseService<LocalId> {
        LocalThing(LocalId id) {
            super(id);
        }
    }

    @Test
    public void sameIdIsRefusedUntilTheFirstServiceIsTakenBack() throws Exception {
        DefaultServiceDispatcher dispatcher = new DefaultServiceDispatcher(RuntimeEnvironment.getApplication(), "host");
        dispatcher.init();
        LocalThing first = new LocalThing(new LocalId("dns"));
        assertSame(first, dispatcher.dispatch(first));
        try {
            dispatcher.dispatch(new LocalThing(new LocalId("dns")));
            fail("a second service under the same id was taken");
        } catch (ServiceException expected) {
            // the keeper keeps the first one
        }
        assertSame(first, dispatcher.query(new LocalThing(new LocalId("dns"))));
        LocalThing again = new LocalThing(new LocalId("dns"));
        assertSame(again, dispatcher.dispatch(again));
        dispatcher.shutdown();
    }
}
