/*
 * Receives the binder of a bound service and passes it on through a one-slot blocking queue. A
 * thread that started the binding can take the binder from the queue instead of working inside
 * this callback.
 */
package cn.jiguang.identity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.jiguang.log.Logger2;

import java.util.concurrent.LinkedBlockingQueue;

public class IdentityServiceConnection implements ServiceConnection {
    /**
     * Capacity one: a second connect callback blocks in put until the first binder has been taken.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private static short[] encodedStrings = {-20752, -20762, -20751, -20747, -20758, -20768, -20762, -20829, -20768, -20756, -20755, -20755, -20762, -20768, -20745, -20829, -20762, -20751, -20751, -20756, -20751, -20807, -20829, -19425, -19424, -19424, -19393, -19453, -19403, -19422, -19399, -19405, -19403, -19437, -19393, -19394, -19394, -19403, -19405, -19420, -19399, -19393, -19394};

    // XOR-decodes the slice [startIndex, endIndex) of encodedStrings
    private static String decodeString(int startIndex, int endIndex, int xorKey) {
        char[] decoded = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            decoded[i] = (char) (encodedStrings[startIndex + i] ^ xorKey);
        }
        return new String(decoded);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        try {
            // If put is interrupted, the error is logged and this binder is not queued.
            this.binderQueue.put(binder);
        } catch (Throwable error) {
            String message = decodeString(0, 23, -20861) + error.getMessage();
            Logger2.warn(decodeString(23, 43, -19376), message);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
