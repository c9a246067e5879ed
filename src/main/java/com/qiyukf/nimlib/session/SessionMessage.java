package com.qiyukf.nimlib.session;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.CustomMessageConfig;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.msg.model.MemberPushOption;
import com.qiyukf.nimlib.sdk.msg.model.MsgThreadOption;
import com.qiyukf.nimlib.sdk.msg.model.NIMAntiSpamOption;

import org.json.JSONObject;

import java.util.Map;

/**
 * The SDK's message: what is sent and stored, with its database row id, raw attachment text and
 * extensions (kept as maps, written as JSON).
 */
public class SessionMessage implements IMMessage {

    private long dbId;
    /** Key that keeps one copy of a message the app builds again (session id + uuid). */
    private String uniqueKey;
    private String uuid;
    private String sessionId;
    private SessionTypeEnum sessionType = SessionTypeEnum.P2P;
    private String fromAccount;
    private int fromClientType;
    private String fromNick;
    private String senderInfo;
    private int msgType = MsgTypeEnum.text.getValue();
    private int subtype;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private MsgDirectionEnum direct = MsgDirectionEnum.Out;
    private String content;
    private long time;
    private long serverId;
    private String attachStr;
    private MsgAttachment attachment;
    private AttachStatusEnum attachStatus = AttachStatusEnum.def;
    private Map<String, Object> remoteExtension;
    private Map<String, Object> localExtension;
    private String pushContent;
    private MemberPushOption memberPushOption;
    private NIMAntiSpamOption antiSpamOption;
    private CustomMessageConfig config;
    private MsgThreadOption threadOption;
    private boolean inBlackList;
    private boolean ackFailed;
    private boolean needMsgAck;
    private boolean hasSendAck;
    private boolean sessionUpdate = true;
    private boolean deleted;
    private String callbackExtension;
    private String serverExtension;
    private String env;
    private String yidunAntiCheating;
    private String yidunAntiSpamExt;
    private String yidunAntiSpamRes;
    private long quickCommentUpdateTime;

    public long getDbId() {
        return dbId;
    }

    public void setDbId(long dbId) {
        this.dbId = dbId;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public void setSessionType(SessionTypeEnum sessionType) {
        this.sessionType = sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    /** Account of the other side of the conversation (the session id). */
    public String getAccount() {
        return sessionId;
    }

    public int getFromClientType() {
        return fromClientType;
    }

    public String getFromNick() {
        return fromNick;
    }

    public void setSenderInfo(String senderInfo) {
        this.senderInfo = senderInfo;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return MsgTypeEnum.typeOfValue(msgType);
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setMsgTypeValue(int msgType) {
        setMsgType(msgType);
    }

    public int getSubtype() {
        return subtype;
    }

    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    public void setDirect(MsgDirectionEnum direct) {
        this.direct = direct;
    }

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public String getAttachStr() {
        return attachStr;
    }

    public void setAttachStr(String attachStr) {
        this.attachStr = attachStr;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
        if (attachment != null) {
            this.attachStr = attachment.toJson(false);
        }
    }

    /** The attachment's JSON (send: the form for the server), else the raw attachment text. */
    public String getAttachmentJson(boolean send) {
        return attachment != null ? attachment.toJson(send) : attachStr;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    public void setAttachStatus(AttachStatusEnum attachStatus) {
        this.attachStatus = attachStatus;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    public String getRemoteExtensionJson() {
        return toJson(remoteExtension);
    }

    /** Sets the remote extension from its JSON text. */
    public void setExtensionJson(String json) {
        this.remoteExtension = fromJson(json);
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    @Override
    public void setLocalExtension(Map<String, Object> localExtension) {
        this.localExtension = localExtension;
    }

    public String getLocalExtensionJson() {
        return toJson(localExtension);
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public MemberPushOption getMemberPushOption() {
        return memberPushOption;
    }

    public NIMAntiSpamOption getNIMAntiSpamOption() {
        return antiSpamOption;
    }

    public CustomMessageConfig getConfig() {
        return config;
    }

    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }

    public MsgThreadOption getThreadOption() {
        return threadOption;
    }

    /** True when the message carries no reply/thread information. */
    public boolean isThread() {
        return threadOption == null;
    }

    public boolean isInBlackList() {
        return inBlackList;
    }

    public void setInBlackList(boolean inBlackList) {
        this.inBlackList = inBlackList;
    }

    public void setAckFailed(boolean ackFailed) {
        this.ackFailed = ackFailed;
    }

    @Override
    public boolean needMsgAck() {
        return needMsgAck;
    }

    @Override
    public boolean hasSendAck() {
        return hasSendAck;
    }

    public boolean isSessionUpdate() {
        return sessionUpdate;
    }

    public boolean isDeleted() {
        return deleted;
    }

    /** A deleted message takes no further changes (such as quick comments). */
    public boolean canModify() {
        return !deleted;
    }

    public String getCallbackExtension() {
        return callbackExtension;
    }

    public void setCallbackExtension(String callbackExtension) {
        this.callbackExtension = callbackExtension;
    }

    public void setServerExtension(String serverExtension) {
        this.serverExtension = serverExtension;
    }

    public String getEnv() {
        return env;
    }

    public String getYidunAntiCheating() {
        return yidunAntiCheating;
    }

    public String getYidunAntiSpamExt() {
        return yidunAntiSpamExt;
    }

    public String getYidunAntiSpamRes() {
        return yidunAntiSpamRes;
    }

    public long getQuickCommentUpdateTime() {
        return quickCommentUpdateTime;
    }

    public void setQuickCommentUpdateTime(long quickCommentUpdateTime) {
        this.quickCommentUpdateTime = quickCommentUpdateTime;
    }

    private static String toJson(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        return new JSONObject(map).toString();
    }

    private static Map<String, Object> fromJson(String json) {
        return ExtensionUtils.jsonToMap(json);
    }
}
