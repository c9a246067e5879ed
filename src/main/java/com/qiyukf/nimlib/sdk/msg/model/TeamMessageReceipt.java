package com.qiyukf.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * The read state of one team message as the app is told it: its id and the read/unread counts.
 */
public class TeamMessageReceipt implements Serializable {

    private final TeamMsgAckInfo ackInfo;

    public TeamMessageReceipt(TeamMsgAckInfo ackInfo) {
        this.ackInfo = ackInfo;
    }

    public String getMsgId() {
        return ackInfo.getMsgId();
    }

    public int getAckCount() {
        return ackInfo.getAckCount();
    }

    public int getUnAckCount() {
        return ackInfo.getUnAckCount();
    }
}
