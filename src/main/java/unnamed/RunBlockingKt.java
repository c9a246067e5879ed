/*
 * Runs a suspending block from ordinary blocking code: the block is started as a coroutine with a
 * BlockingContinuation as its completion, and the calling thread then calls await on that
 * continuation, which can throw InterruptedException.
 */
package unnamed;

import androidx.annotation.NonNull;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationKt;
import kotlin.jvm.functions.Function1;

public final class RunBlockingKt {
    private static short[] encodedData = {7681, 7695, 7692, 7680, 7688};
    private static String decodeString(int start, int end, int seed) {
        int len = end - start;
        char[] res = new char[len];
        for (int i = 0; i < len; i++) {
            res[i] = (char) (seed ^ encodedData[start + i]);
        }
        return new String(res);
    }
    @SinceVersion(
            version = "1.3"
    )
    public static final void runBlocking(@NonNull Function1<? super Continuation<? super Unit>, ? extends Object> block) throws InterruptedException {
        // The parameter name handed to the null check is built by decodeString over all five
        // encoded entries.
        NullChecks.checkParameterNotNull(block, decodeString(0,5,7779));
        BlockingContinuation completion = new BlockingContinuation();
        ContinuationKt.startCoroutine(block, completion);
        completion.await();
    }

}
