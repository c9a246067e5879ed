package com.huawei.hms.scankit.analytics;

/**
 * Tries, off the caller's thread, to start the reporter's analytics (GRS lookup and init).
 */
class ReportThread extends Thread {
    private final EventReporter reporter;

    ReportThread(EventReporter reporter, String name) {
        super(name);
        this.reporter = reporter;
    }

    @Override
    public void run() {
        EventReporter.runInitialize(reporter);
    }
}
