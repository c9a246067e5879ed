/*
 * Holds the current ReportInfo behind a private lock and hands out copies only. swapInfo calls
 * clear() on the held info, replaces it with a new ReportInfo and returns copies of the new and
 * old objects together in a Snapshot.
 */
package cn.jiguang.crash2;

import cn.jiguang.crash.model.ReportInfo;

public final class InfoHolder {

    private volatile ReportInfo info;
    private final Object lock = new Object();

    public ReportInfo getInfo() {
        synchronized (this.lock) {
            // Returns a copy, so callers never hold the object guarded by the lock; null until
            // swapInfo first runs.
            return this.info != null ? this.info.copy() : null;
        }
    }

    public Snapshot swapInfo() {
        synchronized (this.lock) {
            if (this.info != null) {
                // clear() runs before previous is captured and copied, so the copy in the Snapshot
                // is taken from the object after clear().
                this.info.clear();
            }
            ReportInfo previous = this.info;
            this.info = new ReportInfo();
            ReportInfo previousCopy = previous != null ? previous.copy() : null;
            return new Snapshot(this.info.copy(), previousCopy);
        }
    }

    public static final class Snapshot {

        private final ReportInfo current;
        private final ReportInfo previous;

        public Snapshot(ReportInfo current, ReportInfo previous) {
            this.current = current;
            this.previous = previous;
        }

    }
}
