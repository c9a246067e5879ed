package com.qiyukf.nimlib.sdk.msg.model;

import java.io.Serializable;
import java.util.List;

/**
 * Push to chosen members of a team even when they muted it.
 */
public class MemberPushOption implements Serializable {

    private List<String> forcePushList;

    private String forcePushContent;

    private boolean forcePush = true;

    public List<String> getForcePushList() {
        return forcePushList;
    }

    public void setForcePushList(List<String> forcePushList) {
        this.forcePushList = forcePushList;
    }

    public String getForcePushContent() {
        return forcePushContent;
    }

    public void setForcePushContent(String forcePushContent) {
        this.forcePushContent = forcePushContent;
    }

    public boolean isForcePush() {
        return forcePush;
    }

    public void setForcePush(boolean forcePush) {
        this.forcePush = forcePush;
    }
}
