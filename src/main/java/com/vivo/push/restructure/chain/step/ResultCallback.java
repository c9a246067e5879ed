/*
 * Chain callback that collects the outcomes of the message steps. onError logs the failing task
 * and reports the error code and message id through the NetFactory. It then falls into the same
 * result handling as onReceive. Result handling only continues when both boolean flags of the
 * message are set. In that case the request checker validates the message against the chain, and
 * the notifier receives the whole chain serialized as a JSON array.
 */
package com.vivo.push.restructure.chain.step;

import com.vivo.push.restructure.intent.MessageIntent;
import com.vivo.push.restructure.net.NetFactory;
import com.vivo.push.util.PushLogger;

final class ResultCallback implements Callback {

    /**
     * Head of the step chain, set through setChain and read when validating and serializing
     * results.
     */
    private Task chain;

    private RequestChecker listener;
    private ResultNotifier callback;
    private NetFactory reporter;

    public ResultCallback(RequestChecker listener, ResultNotifier callback, NetFactory reporter) {
        this.listener = listener;
        this.callback = callback;
        this.reporter = reporter;
    }

    private void handleResult(MessageIntent message) {
        if (message == null) {
            return;
        }

        // The first flag gates all reporting; when it is false, only a log line is written.
        if (!message.getBooleanParam()) {
            PushLogger.log(decodeString(0, 34, 5908));
            return;
        }

        PushLogger.log(new StringBuilder(decodeString(34, 86, 3823)).append(message.getExtrasBooleanParam()).toString());

        // The second flag is logged before it is tested, so its value appears in the log even when
        // reporting stops here.
        if (!message.getExtrasBooleanParam()) {
            return;
        }
        if (listener != null) {
            listener.validate(message, chain);
        }
        if (callback != null) {
            // Serializes from the head, so the array covers the chain as linked from that task.
            // setChain must have been called first.
            callback.report(message, chain.toJsonArray().toString());
            PushLogger.log(decodeString(86, 137, 1442));
            return;
        }

        // Reached only when there is no notifier; the checker may still have run.
        PushLogger.log(decodeString(137, 184, 7139));
    }

    @Override
    public final void setChain(Task chain) {
        this.chain = chain;
    }

    @Override
    public final void onError(Task task, Object context, int errorCode) {
        MessageIntent message = (MessageIntent) context;
        if (message == null) {
            PushLogger.log(decodeString(184, 218, 9901));
            return;
        }

        String errorLog = new StringBuilder(decodeString(218, 242, 2654)).append(message.getMsgId()).append(decodeString(242, 255, 6596)).append(task.toJson()).toString();
        PushLogger.log(errorLog);
        // The reporter may be null when the components supply none; the error is then only logged.
        if (reporter != null) {
            reporter.reportError(errorCode, message.getMsgId());
        }

        // An error still goes through result handling, so a failed message can be reported just
        // like a completed one.
        handleResult(message);
    }

    @Override
    public final void onReceive(Object context) {
        MessageIntent message = (MessageIntent) context;
        if (message == null) {
            PushLogger.log(decodeString(255, 300, 9304));
            return;
        }
        // Without a chain there is nothing to serialize, so the result is dropped after a log
        // line.
        if (chain == null) {
            PushLogger.log(decodeString(300, 344, 1896));
            return;
        }
        handleResult(message);
    }

    private static short[] encryptedStrings = {6007, 6011, 5990, 6001, 5940, 6013, 5991, 5940, 6010, 6011, 5984, 5940, 5991, 5985, 5988, 5988, 6011, 5990, 5984, 5940, 6009, 6011, 6010, 6013, 5984, 6011, 5990, 5940, 5990, 6001, 5988, 6011, 5990, 5984, 3741, 3722, 3743, 3712, 3741, 3739, 3745, 3712, 3723, 3722, 3746, 3712, 3713, 3718, 3739, 3712, 3741, 3750, 3713, 3721, 3712, 3783, 3782, 3791, 3779, 3791, 3718, 3740, 3745, 3722, 3722, 3723, 3756, 3712, 3715, 3715, 3722, 3724, 3739, 3745, 3712, 3723, 3722, 3746, 3712, 3713, 3718, 3739, 3712, 3741, 3797, 3791, 1488, 1479, 1490, 1485, 1488, 1494, 1516, 1485, 1478, 1479, 1519, 1485, 1484, 1483, 1494, 1485, 1488, 1515, 1484, 1476, 1485, 1418, 1419, 1410, 1422, 1410, 1488, 1479, 1490, 1485, 1488, 1494, 1410, 1473, 1486, 1483, 1479, 1484, 1494, 1410, 1516, 1485, 1478, 1479, 1515, 1484, 1476, 1485, -1373, -1373, -1373, 7052, 7053, 7085, 7052, 7047, 7046, 7078, 7057, 7057, 7052, 7057, 7107, 7119, 7107, 7054, 7089, 7046, 7059, 7052, 7057, 7063, 7046, 7057, 7107, 7050, 7056, 7107, 7053, 7062, 7055, 7055, -6929, 7107, 7040, 7042, 7053, 7107, 7053, 7052, 7063, 7107, 7057, 7046, 7059, 7052, 7057, 7063, 9922, 9923, 9955, 9922, 9929, 9928, 9960, 9951, 9951, 9922, 9951, 9861, 9860, 9869, 9951, 9928, 9934, 9928, 9924, 9947, 9928, 9929, 9952, 9950, 9930, 9869, 9924, 9950, 9869, 9923, 9944, 9921, 9921, 9869, 2609, 2608, 2576, 2609, 2618, 2619, 2587, 2604, 2604, 2609, 2604, 2678, 2679, 2686, 2674, 2686, 2611, 2605, 2617, 2583, 2586, 2686, 2659, 2686, 6632, 6628, 6570, 6571, 6560, 6561, 6538, 6565, 6569, 6561, 6628, 6649, 6628, 9271, 9270, 9241, 9268, 9268, 9238, 9271, 9276, 9277, 9245, 9248, 9277, 9275, 9261, 9260, 9277, 9243, 9271, 9269, 9256, 9268, 9277, 9260, 9277, 9332, 9336, 9258, 9277, 9275, 9277, 9265, 9262, 9277, 9276, 9237, 9259, 9279, 9336, 9265, 9259, 9336, 9270, 9261, 9268, 9268, 1799, 1798, 1833, 1796, 1796, 1830, 1799, 1804, 1805, 1837, 1808, 1805, 1803, 1821, 1820, 1805, 1835, 1799, 1797, 1816, 1796, 1805, 1820, 1805, 1860, 1864, 1797, 1838, 1793, 1818, 1819, 1820, 1830, 1799, 1804, 1805, 1864, 1793, 1819, 1864, 1798, 1821, 1796, 1796};

    private static String decodeString(int i2, int i3, int i4) {
        char[] cArr = new char[(i3 - i2)];
        for (int i5 = 0; i5 < i3 - i2; i5++) {
            cArr[i5] = (char) (encryptedStrings[i5 + i2] ^ i4);
        }
        return new String(cArr);
    }

}
