package cn.jpush.android.api;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**
 * The result of a tag, alias, property or mobile-number operation, as TagAliasManager.buildMessage
 * builds it and the operator-result callbacks of JPushMessageReceiver receive it. The sequence is
 * the one the app passed with its request.
 */
public class JPushMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private int protoType;
    private int action;
    private int errorCode;
    private int sequence;
    private String alias;
    private Set<String> tags;
    private String checkTag;
    private boolean tagCheckStateResult;
    private boolean isTagCheckOperator;
    private String mobileNumber;
    private Map<String, Object> pros;

    public int getProtoType() {
        return protoType;
    }

    public void setProtoType(int protoType) {
        this.protoType = protoType;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    public void setTags(Set<String> tags) {
        this.tags = tags;
    }

    public String getCheckTag() {
        return checkTag;
    }

    public void setCheckTag(String checkTag) {
        this.checkTag = checkTag;
    }

    public boolean getTagCheckStateResult() {
        return tagCheckStateResult;
    }

    public void setTagCheckStateResult(boolean tagCheckStateResult) {
        this.tagCheckStateResult = tagCheckStateResult;
    }

    public boolean isTagCheckOperator() {
        return isTagCheckOperator;
    }

    public void setTagCheckOperator(boolean tagCheckOperator) {
        isTagCheckOperator = tagCheckOperator;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public Map<String, Object> getPros() {
        return pros;
    }

    public void setPros(Map<String, Object> pros) {
        this.pros = pros;
    }

    @Override
    public String toString() {
        return "JPushMessage{alias='" + alias + "', tags=" + tags + ", pros=" + pros + ", checkTag='" + checkTag
                + "', errorCode=" + errorCode + ", tagCheckStateResult=" + tagCheckStateResult
                + ", isTagCheckOperator=" + isTagCheckOperator + ", sequence=" + sequence + ", mobileNumber="
                + mobileNumber + '}';
    }
}
