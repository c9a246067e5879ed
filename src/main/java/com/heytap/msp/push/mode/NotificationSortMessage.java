package com.heytap.msp.push.mode;

/**
 * A shown notification as NotificationSorter ranks it: its message id, importance level, whether
 * it may be removed automatically (autoDelete 1), whether the push service itself posted it (mcs),
 * when it was posted, its notification id and group, and its statistics data.
 */
public class NotificationSortMessage {
    private final String messageId;
    private final int importantLevel;
    private final int autoDelete;
    private final boolean mcs;
    private final long postTime;
    private int notifyId;
    private String group;
    private String statisticData;

    public NotificationSortMessage(String messageId, int importantLevel, int autoDelete, boolean mcs, long postTime,
                                   int notifyId, String group) {
        this.messageId = messageId;
        this.importantLevel = importantLevel;
        this.autoDelete = autoDelete;
        this.mcs = mcs;
        this.postTime = postTime;
        this.notifyId = notifyId;
        this.group = group;
    }

    public NotificationSortMessage(String messageId, int importantLevel, int autoDelete, boolean mcs, long postTime,
                                   String statisticData) {
        this(messageId, importantLevel, autoDelete, mcs, postTime, 0, null);
        this.statisticData = statisticData;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getImportantLevel() {
        return importantLevel;
    }

    public int getAutoDelete() {
        return autoDelete;
    }

    public boolean isMcs() {
        return mcs;
    }

    public long getPostTime() {
        return postTime;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getStatisticData() {
        return statisticData;
    }
}
