/*
 * Runs one received payload on a SafeRunnable worker: the constructor keeps the connection,
 * payload and application context, and doWork first sends SessionManager a fixed action for that
 * context, then hands connection, context and payload to PacketDecoder.dispatch, turning any
 * Throwable into a logged warning.
 */
package cn.jiguang.netprobe;

import android.content.Context;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.dispatch.SessionManager;
import cn.jiguang.log.Logger2;
import cn.jiguang.net.BufferedConnection;
import cn.jiguang.protocol.PacketDecoder;
import cn.jiguang.thread.SafeRunnable;

class ReportTask extends SafeRunnable {
    private BufferedConnection report;
    private byte[] payload;
    private Context context;

    public ReportTask(BufferedConnection channel, Context ctx, byte[] data) {
        this.context = JCoreManager.getAppContext(ctx);
        this.payload = data;
        // name is not declared in this class, so this sets the field inherited from SafeRunnable.
        this.name = decode(0, 13, 8428);
        this.report = channel;
    }

    @Override
    public void doWork() {
        try {
            // Both calls share one try, so if this dispatch throws, the payload is never decoded
            // and only the warning is logged.
            SessionManager.getInstance().dispatch(context, decode(13, 20, 5541), null);
            PacketDecoder.dispatch(report, context, payload);
        } catch (Throwable e) {
            Logger2.warn(decode(41, 54, 4934), decode(20, 41, 8363) + e.getMessage());
        }
    }

    // XOR-decodes a slice of the string table with the given key
    private static String decode(int start, int end, int key) {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < end - start; index++) {
            builder.append((char) (key ^ stringTable[start + index]));
        }
        return builder.toString();
    }

    private static short[] stringTable = {8376, 8335, 8348, 8382, 8329, 8335, 8346, 8365, 8335, 8344, 8325, 8323, 8322, 5585,
            5574, 5589, 5626, 5572, 5527, 5527, 8447, 8392, 8411, 8441, 8398, 8392, 8413, 8426, 8392, 8415, 8386, 8388,
            8389, 8331, 8397, 8394, 8386, 8391, 8398, 8399, 8337, 4882, 4901, 4918, 4884, 4899, 4901, 4912, 4871, 4901,
            4914, 4911, 4905, 4904};
}
