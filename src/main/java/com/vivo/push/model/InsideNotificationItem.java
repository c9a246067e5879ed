package com.vivo.push.model;

/**
 * A notification the vivo push service hands to the client to show: its message id, title and
 * text, pictures (icon, cover, full picture), what a tap opens (target type and content), the app
 * it is for, and display rules (not in the foreground, big pictures on mobile data).
 */
public class InsideNotificationItem {
    private long msgId;
    private String title;
    private String content;
    private String iconUrl;
    private String coverUrl;
    private String purePicUrl;
    private int targetType;
    private String targetContent;
    private String thirdPackageName;
    private boolean noShowOnForeground;
    private boolean showBigPicOnMobileNet;
    private boolean appInstallCompleteMsg;
    private java.util.Map<String, String> params;

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getPurePicUrl() {
        return purePicUrl;
    }

    public void setPurePicUrl(String purePicUrl) {
        this.purePicUrl = purePicUrl;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getTargetContent() {
        return targetContent;
    }

    public void setTargetContent(String targetContent) {
        this.targetContent = targetContent;
    }

    public String getThirdPackageName() {
        return thirdPackageName;
    }

    public void setThirdPackageName(String thirdPackageName) {
        this.thirdPackageName = thirdPackageName;
    }

    public boolean isNoShowOnForeground() {
        return noShowOnForeground;
    }

    public void setNoShowOnForeground(boolean noShowOnForeground) {
        this.noShowOnForeground = noShowOnForeground;
    }

    public boolean isShowBigPicOnMobileNet() {
        return showBigPicOnMobileNet;
    }

    public void setShowBigPicOnMobileNet(boolean showBigPicOnMobileNet) {
        this.showBigPicOnMobileNet = showBigPicOnMobileNet;
    }

    public boolean isAppInstallCompleteMsg() {
        return appInstallCompleteMsg;
    }

    public void setAppInstallCompleteMsg(boolean appInstallCompleteMsg) {
        this.appInstallCompleteMsg = appInstallCompleteMsg;
    }

    /** Drops the cover picture (it could not be loaded). */
    public void clearCoverUrl() {
        coverUrl = null;
    }

    /** Drops the full picture (it could not be loaded). */
    public void clearPurePicUrl() {
        purePicUrl = null;
    }

    /** The extras a tap hands to the screen it opens. */
    public java.util.Map<String, String> getParams() {
        return params;
    }

    public void setParams(java.util.Map<String, String> params) {
        this.params = params;
    }
}
