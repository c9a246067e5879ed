package com.qiyukf.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * How many members of a team have read one message (ack) and how many have not yet (unack).
 */
public class TeamMsgAckInfo implements Serializable {

    private final String teamId;

    private final String msgId;

    private final int ackCount;

    private final int unAckCount;

    public TeamMsgAckInfo(String teamId, String msgId, int ackCount, int unAckCount) {
        this.teamId = teamId;
        this.msgId = msgId;
        this.ackCount = ackCount;
        this.unAckCount = unAckCount;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getAckCount() {
        return ackCount;
    }

    public int getUnAckCount() {
        return unAckCount;
    }
}
