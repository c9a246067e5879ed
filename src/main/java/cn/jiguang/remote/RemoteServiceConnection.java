/*
 * Receives the binder of a bound service and passes it on through a one-slot blocking queue. A
 * thread that started the binding can take the binder from the queue instead of working inside
 * this callback.
 */
package cn.jiguang.remote;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.jiguang.log.Logger2;

import java.util.concurrent.LinkedBlockingQueue;

public class RemoteServiceConnection implements ServiceConnection {
    /**
     * Capacity one: a second connect callback blocks in put until the first binder has been taken.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private static short[] encodedStrings = {-20306, -20296, -20305, -20309, -20300, -20290, -20296, -20227, -20290, -20302, -20301, -20301, -20296, -20290, -20311, -20227, -20296, -20305, -20305, -20302, -20305, -20249, -20227, -20427, -20461, -20469, -20459, -20461, -20472, -20479, -20427, -20477, -20460, -20465, -20475, -20477, -20443, -20471, -20472, -20472, -20477, -20475, -20462, -20465, -20471, -20472};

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
            String message = decodeString(0, 23, -20259) + error.getMessage();
            Logger2.warn(decodeString(23, 46, -20378), message);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
