package cn.jpush.android.report3;

import org.json.JSONObject;

/** One request to the phone maker's push service, sent from ReportManager's worker. */
final class ReportTask implements Runnable {
    private final String action;
    private final long seq;
    private final JSONObject data;

    ReportTask(String action, long seq, JSONObject data) {
        this.action = action;
        this.seq = seq;
        this.data = data;
    }

    @Override
    public void run() {
        ReportManager.send(action, seq, data);
    }
}
