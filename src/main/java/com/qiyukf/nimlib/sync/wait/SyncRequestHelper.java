/*
 * Turns an asynchronous InvocationFuture into a blocking call that returns a RequestResult.
 * requestSync caps the wait and refuses to block on a thread with a Looper. It then registers a
 * ResultCallback that fills a shared ResultHolder and blocks on a ResultWaiter built on the same
 * holder. The result always comes from the holder, with codes 1003, 1002 and 1004 set for the
 * Looper refusal, a timeout and any other failure.
 */
package com.qiyukf.nimlib.sync.wait;

import android.os.Looper;

import com.qiyukf.nimlib.log.Logger3;
import com.qiyukf.nimlib.sync.condition.ConditionWaiter;
import com.qiyukf.nimlib.request.sync.condition.ResultWaiter;
import com.qiyukf.nimlib.request.sync.result.ResultCallback;
import com.qiyukf.nimlib.request.sync.result.ResultHolder;
import com.qiyukf.nimlib.sdk.InvocationFuture;
import com.qiyukf.nimlib.sdk.util.api.RequestResult;

/**
 * SDK内部同步请求，最大等待 30000 毫秒。
 */
public final class SyncRequestHelper {

    /**
     * Encoded log text, read only through decode with a key per range.
     */
    private static short[] encodedStrings = {4693, 4676, 4701, 4628, 4679, 4685, 4698, 4695, 4628, 4678, 4689, 4677, 4673, 4689,
            4679, 4672, 4628, 4679, 4700, 4699, 4673, 4696, 4688, 4628, 4698, 4699, 4672, 4628, 4678, 4673, 4698, 4628,
            4699, 4698, 4628, 4696, 4699, 4699, 4676, 4689, 4678, 4628, 4672, 4700, 4678, 4689, 4693, 4688, 4410, 4395,
            4402, 4475, 4392, 4386, 4405, 4408, 4475, 4393, 4414, 4394, 4398, 4414, 4392, 4399, 4475, 4404, 4405, 4475,
            4399, 4403, 4393, 4414, 4410, 4415, 4454, 4291, 4303, 4226, 4238, 4247, 4303, 4248, 4238, 4230, 4251, 4303,
            4251, 4230, 4226, 4234, 4306, 6583, 6566, 6591, 6646, 6565, 6575, 6584, 6581, 6646, 6564, 6579, 6567, 6563,
            6579, 6565, 6562, 6646, 6578, 6585, 6584, 6579, 6646, 6585, 6584, 6646, 6562, 6590, 6564, 6579, 6583, 6578,
            6635, 7272, 7268, 7222, 7201, 7223, 7220, 7211, 7210, 7223, 7201, 7268, 7207, 7211, 7200, 7201, 7289, 6242,
            6254, 6189, 6177, 6205, 6202, 6254, 6202, 6183, 6179, 6187, 6259, 2671, 2686, 2663, 2606, 2685, 2679, 2656,
            2669, 2606, 2684, 2667, 2687, 2683, 2667, 2685, 2682, 2606, 2667, 2684, 2684, 2657, 2684, 2594, 2606, 2667,
            2611, 3784, 3801, 3776, 3721, 3802, 3792, 3783, 3786, 3721, 3803, 3788, 3800, 3804, 3788, 3802, 3805, 3721,
            3805, 3776, 3780, 3788, 3782, 3804, 3805, 3720, 3721, 3786, 3782, 3802, 3805, 3721, 3805, 3776, 3780, 3788,
            3732};

    /**
     * 将 encodedStrings 中 [start, end) 段逐个与 key 异或，还原为字符串
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public static <T> RequestResult<T> requestSync(InvocationFuture<T> future, long maxWaitTime) {

        // Negative limits and limits above 30000 both become 30000; for example, -1 and 45000 each
        // wait up to 30000 ms. A limit of 0 is kept and means no wait at all.
        if (maxWaitTime < 0 || maxWaitTime > 30000) {
            maxWaitTime = 30000;
        }

        ResultHolder<T> result = new ResultHolder<>();
        // Any thread with a Looper is refused at once with code 1003, and the future gets no
        // callback.
        if (Looper.myLooper() != null) {
            Logger3.logSyncRequest(decode(0, 48, 4660));
            result.setCode(1003);
            return result.getResult();
        }

        // The callback is set before waiting, so a result that arrives during await lands in the
        // holder the waiter checks.
        future.setCallback(new ResultCallback<>(result));

        ConditionWaiter waiter = new ResultWaiter(result);
        long startTime = System.currentTimeMillis();
        try {
            Logger3.logSyncRequest(decode(48, 75, 4443) + Thread.currentThread().getId() + decode(75, 91, 4335) + maxWaitTime);
            // With a limit of 0 and no result yet, await returns false without throwing, and the
            // holder is returned as it stands.
            waiter.await(maxWaitTime);
            Logger3.logSyncRequest(decode(91, 123, 6614) + Thread.currentThread().getId() + decode(123, 139, 7236) + result.getResult().code + decode(139, 151, 6222) + (System.currentTimeMillis() - startTime));

        } catch (WaitTimeoutException e) {
            // A timeout is reported through code 1002 rather than thrown to the caller.
            result.setCode(1002);
            Logger3.logSyncRequest(decode(177, 213, 3753) + (System.currentTimeMillis() - startTime));

        } catch (Throwable e) {
            // Any other throwable, including InterruptedException from await, becomes code 1004.
            result.setCode(1004);
            Logger3.logSyncRequest(decode(151, 177, 2574) + e.getMessage());
        }

        // Every path except the Looper refusal returns here.
        return result.getResult();
    }
}
