package com.heytap.msp.push.mode;

/**
 * A data message of the push service (types 4098, 4103, 4108), as MessageParser reads it from the
 * service's intent; also the record of a notification event the client reports back (MessageSender).
 */
public class DataMessage extends BaseMode {
    private String messageID;
    private String taskID;
    private String globalId;
    private String appPackage;
    private String title;
    private String content;
    private String description;
    private int notifyID;
    private String miniProgramPkg;
    private int messageType;
    private String eventId;
    private String statisticsExtra;
    private String dataExtra;
    private int msgCommand;
    private String balanceTime;
    private String startDate;
    private String endDate;
    private String timeRanges;
    private String rule;
    private String forcedDelivery;
    private String distinctContent;
    private String appId;

    public DataMessage() {
    }

    public DataMessage(String appPackage, String messageID) {
        this.appPackage = appPackage;
        this.messageID = messageID;
    }

    @Override
    public int getType() {
        return messageType;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public String getGlobalId() {
        return globalId;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getNotifyID() {
        return notifyID;
    }

    public void setNotifyID(int notifyID) {
        this.notifyID = notifyID;
    }

    public String getMiniProgramPkg() {
        return miniProgramPkg;
    }

    public void setMiniProgramPkg(String miniProgramPkg) {
        this.miniProgramPkg = miniProgramPkg;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getStatisticsExtra() {
        return statisticsExtra;
    }

    public void setStatisticsExtra(String statisticsExtra) {
        this.statisticsExtra = statisticsExtra;
    }

    public String getDataExtra() {
        return dataExtra;
    }

    public void setDataExtra(String dataExtra) {
        this.dataExtra = dataExtra;
    }

    public int getMsgCommand() {
        return msgCommand;
    }

    public void setMsgCommand(int msgCommand) {
        this.msgCommand = msgCommand;
    }

    public String getBalanceTime() {
        return balanceTime;
    }

    public void setBalanceTime(String balanceTime) {
        this.balanceTime = balanceTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getTimeRanges() {
        return timeRanges;
    }

    public void setTimeRanges(String timeRanges) {
        this.timeRanges = timeRanges;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getForcedDelivery() {
        return forcedDelivery;
    }

    public void setForcedDelivery(String forcedDelivery) {
        this.forcedDelivery = forcedDelivery;
    }

    public String getDistinctContent() {
        return distinctContent;
    }

    public void setDistinctContent(String distinctContent) {
        this.distinctContent = distinctContent;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public String toString() {
        return "DataMessage{messageID='" + messageID + "', taskID='" + taskID + "', appPackage='" + appPackage
                + "', title='" + title + "', messageType=" + messageType + ", notifyID=" + notifyID + '}';
    }
}
