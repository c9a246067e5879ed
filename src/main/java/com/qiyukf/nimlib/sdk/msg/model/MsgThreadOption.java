package com.qiyukf.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * The message a reply answers, and the first message of its thread.
 */
public class MsgThreadOption implements Serializable {

    private String replyMsgFromAccount = "";
    private String replyMsgToAccount = "";
    private long replyMsgTime;
    private long replyMsgIdServer;
    private String replyMsgIdClient = "";

    private String threadMsgFromAccount = "";
    private String threadMsgToAccount = "";
    private long threadMsgTime;
    private long threadMsgIdServer;
    private String threadMsgIdClient = "";

    public String getReplyMsgFromAccount() {
        return replyMsgFromAccount;
    }

    public String getReplyMsgToAccount() {
        return replyMsgToAccount;
    }

    public long getReplyMsgTime() {
        return replyMsgTime;
    }

    public long getReplyMsgIdServer() {
        return replyMsgIdServer;
    }

    public String getReplyMsgIdClient() {
        return replyMsgIdClient;
    }

    public String getThreadMsgFromAccount() {
        return threadMsgFromAccount;
    }

    public String getThreadMsgToAccount() {
        return threadMsgToAccount;
    }

    public long getThreadMsgTime() {
        return threadMsgTime;
    }

    public long getThreadMsgIdServer() {
        return threadMsgIdServer;
    }

    public String getThreadMsgIdClient() {
        return threadMsgIdClient;
    }
}
