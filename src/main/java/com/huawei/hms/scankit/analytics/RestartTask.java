package com.huawei.hms.scankit.analytics;

import java.util.TimerTask;

/** The batcher's timer run: sends the events gathered and lets the next event arm the timer again. */
final class RestartTask extends TimerTask {
    private final ScanAnalyticsReporter.EventBatcher batcher;

    RestartTask(ScanAnalyticsReporter.EventBatcher batcher) {
        this.batcher = batcher;
    }

    @Override
    public void run() {
        batcher.flush();
        batcher.scheduled = true;
    }
}
