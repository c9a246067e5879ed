package cn.jpush.android.report3;

/** A request sent to the phone's push service: its action and the sequence its reply carries. */
public class PushRequest {
    public final String action;
    public final long sequence;

    public PushRequest(String action, long sequence) {
        this.action = action;
        this.sequence = sequence;
    }
}
