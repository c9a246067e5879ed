package cn.jpush.android.local;

import java.nio.ByteBuffer;

/**
 * One packet the push server sent to the push module: its command, its id (rid, which the ack
 * repeats), the id of the request it answers (0 for a server push) and its body. Each kind of
 * packet (RecordResponse, ShortResponse, StringResponse, LocationSwitch ...) reads its own body in
 * parseBody.
 */
public class JPushResponse {
    public int cmd;
    public long rid;
    public long rquestId;
    public ByteBuffer body;

    public JPushResponse(int cmd, long rid, long rquestId, ByteBuffer body) {
        this.cmd = cmd;
        this.rid = rid;
        this.rquestId = rquestId;
        this.body = body;
    }

    public int getCmd() {
        return cmd;
    }

    public long getRid() {
        return rid;
    }

    public ByteBuffer getBody() {
        return body;
    }

    public void parseBody() {
    }

    @Override
    public String toString() {
        return "JPushResponse{cmd=" + cmd + ", rid=" + rid + ", requestId=" + rquestId + '}';
    }
}
