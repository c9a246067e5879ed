package cn.jpush.android.api;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**
 * One pending tag/alias/property request, kept by TagAliasManager under its sequence until the
 * reply comes or it times out. protoType: 0 tags plus alias, 1 tags, 2 alias, 3 properties, 4 push
 * status; action: what is done (set, add, delete, get, check ...).
 */
public class CallBackParams implements Serializable {
    private static final long serialVersionUID = 1L;

    public int sequence;
    public String alias;
    public Set<String> tags;
    public Map<String, Object> pros;
    public transient TagAliasCallback tagAliasCallBack;
    public long createTime;
    public int protoType;
    public int action;

    public CallBackParams(int sequence, String alias, Set<String> tags, Map<String, Object> pros,
                          TagAliasCallback tagAliasCallBack, int protoType, int action) {
        this.sequence = sequence;
        this.alias = alias;
        this.tags = tags;
        this.pros = pros;
        this.tagAliasCallBack = tagAliasCallBack;
        this.createTime = System.currentTimeMillis();
        this.protoType = protoType;
        this.action = action;
    }

    /** True once more than timeoutMillis have passed since the request was made. */
    public boolean isTimeOut(long timeoutMillis) {
        return System.currentTimeMillis() - createTime > timeoutMillis;
    }

    @Override
    public String toString() {
        return "CallBackParams{sequence=" + sequence + ", alias='" + alias + "', tags=" + tags + ", pros=" + pros
                + ", protoType=" + protoType + ", action=" + action + '}';
    }
}
