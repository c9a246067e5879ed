package com.vivo.push.restructure.chain.step;

import com.vivo.push.util.PushLogger;

/** Notes a message that was meant for another token (target type 3) or an alias this client does not hold (4). */
final class TargetMismatchTask implements Runnable {
    private final CallbackDispatchHandler handler;
    private final int targetType;
    private final String targetContent;

    TargetMismatchTask(CallbackDispatchHandler handler, int targetType, String targetContent) {
        this.handler = handler;
        this.targetType = targetType;
        this.targetContent = targetContent;
    }

    @Override
    public void run() {
        PushLogger.warn("CallbackDispatch", "target " + targetType + " not this client's: " + targetContent);
    }
}
