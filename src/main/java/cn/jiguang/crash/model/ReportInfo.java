package cn.jiguang.crash.model;

import java.util.Date;
import java.util.UUID;

/**
 * The state of this run of the app as the crash reporter keeps it (crash2.InfoHolder holds one,
 * ReportBuilder.buildSessionJson writes it out): an id, when it began, its status, a tag, how
 * many errors it saw, extra text and when it was last changed. The holder only hands out copies.
 */
public final class ReportInfo {

    public enum ReportStatus {
        OK, CRASHED
    }

    private final UUID sessionId;
    private final Date date;
    private String processName;
    private ReportStatus status = ReportStatus.OK;
    private String tag;
    private int count;
    private String extra;
    private Date lastUpdate;

    public ReportInfo() {
        this(UUID.randomUUID(), new Date());
    }

    private ReportInfo(UUID sessionId, Date date) {
        this.sessionId = sessionId;
        this.date = date;
    }

    public UUID getSessionId() {
        return sessionId;
    }

    public String getProcessName() {
        return processName;
    }

    public Date getDate() {
        return date;
    }

    public synchronized ReportStatus getStatus() {
        return status;
    }

    public synchronized String getTag() {
        return tag;
    }

    public synchronized int getCount() {
        return count;
    }

    public synchronized String getExtra() {
        return extra;
    }

    public synchronized Date getLastUpdate() {
        return lastUpdate;
    }

    /** Sets the status; a non-empty tag replaces the tag; countError counts one more error. */
    public synchronized void setStatus(ReportStatus status, String tag, boolean countError) {
        if (status != null) {
            this.status = status;
        }
        if (tag != null && !tag.isEmpty()) {
            this.tag = tag;
        }
        if (countError) {
            count++;
        }
        lastUpdate = new Date();
    }

    /** Ends the record: marks when it was last current. */
    public synchronized void clear() {
        lastUpdate = new Date();
    }

    public synchronized ReportInfo copy() {
        ReportInfo copy = new ReportInfo(sessionId, date);
        copy.processName = processName;
        copy.status = status;
        copy.tag = tag;
        copy.count = count;
        copy.extra = extra;
        copy.lastUpdate = lastUpdate;
        return copy;
    }
}
