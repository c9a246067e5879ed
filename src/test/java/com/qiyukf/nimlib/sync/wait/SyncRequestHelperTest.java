package com.qiyukf.nimlib.sync.wait;

import static org.junit.Assert.assertEquals;

import com.qiyukf.nimlib.sdk.InvocationFuture;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.util.api.RequestResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The SDK's synchronous request blocks a thread without a Looper until the future's callback
 * answers, reports a time-out as 1002, and refuses a Looper thread with 1003.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SyncRequestHelperTest {

    /** A future whose answer comes later from another thread, or never. */
    private static InvocationFuture<String> answeringAfter(long delay, String answer) {
        return callback -> {
            if (answer == null) {
                return;
            }
            new Thread(() -> {
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException ignored) {
                }
                callback.onSuccess(answer);
            }).start();
        };
    }

    private static RequestResult<String> requestOnWorker(InvocationFuture<String> future, long wait) throws Exception {
        AtomicReference<RequestResult<String>> result = new AtomicReference<>();
        Thread worker = new Thread(() -> result.set(SyncRequestHelper.requestSync(future, wait)));
        worker.start();
        worker.join(5000);
        return result.get();
    }

    @Test
    public void waitsForTheAnswerAndTimesOutWithoutOne() throws Exception {
        RequestResult<String> answered = requestOnWorker(answeringAfter(100, "done"), 3000);
        assertEquals(200, answered.code);
        assertEquals("done", answered.data);

        assertEquals(1002, requestOnWorker(answeringAfter(0, null), 200).code);
        assertEquals(1003, SyncRequestHelper.requestSync(answeringAfter(0, "x"), 100).code);
    }
}
