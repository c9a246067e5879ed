package com.qiyukf.nimlib.sdk.msg.model;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

/**
 * A notification that is not stored as a message: the customer service's commands and events
 * travel this way. It has a session, a sender, a time, its content (JSON), the push text and
 * payload, whether only online users get it, its push settings and its anti-spam option.
 */
public class CustomNotification implements Serializable {

    private String sessionId;

    private SessionTypeEnum sessionType;

    private String fromAccount;

    private long time;

    private String content;

    private String apnsText;

    private Map<String, Object> pushPayload;

    private boolean sendToOnlineUserOnly = true;

    private CustomNotificationConfig config;

    private NIMAntiSpamOption antiSpamOption;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public void setSessionType(SessionTypeEnum sessionType) {
        this.sessionType = sessionType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getApnsText() {
        return apnsText;
    }

    public void setApnsText(String apnsText) {
        this.apnsText = apnsText;
    }

    public Map<String, Object> getPushPayload() {
        return pushPayload;
    }

    public void setPushPayload(Map<String, Object> pushPayload) {
        this.pushPayload = pushPayload;
    }

    public boolean isSendToOnlineUserOnly() {
        return sendToOnlineUserOnly;
    }

    public void setSendToOnlineUserOnly(boolean sendToOnlineUserOnly) {
        this.sendToOnlineUserOnly = sendToOnlineUserOnly;
    }

    public CustomNotificationConfig getConfig() {
        return config;
    }

    public void setConfig(CustomNotificationConfig config) {
        this.config = config;
    }

    public NIMAntiSpamOption getNIMAntiSpamOption() {
        return antiSpamOption;
    }

    public void setNIMAntiSpamOption(NIMAntiSpamOption antiSpamOption) {
        this.antiSpamOption = antiSpamOption;
    }
}
