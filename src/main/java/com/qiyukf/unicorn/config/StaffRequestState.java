/*
 * Carries the serializable state of one request for staff, identified by a session key fixed at
 * construction. Callers record the outcome and timing through setters: accepted, sessionId,
 * staffGroup, waiting count, priority, retries, start and end times, title, description and
 * urgency. finished can only move from false to true, through markFinished. toString reports only
 * accepted, staffGroup, priority and endTime.
 */
package com.qiyukf.unicorn.config;

import androidx.annotation.NonNull;
import com.qiyukf.unicorn.api.event.entry.RequestStaffEntry;

import java.io.Serializable;

/**
 * Java serialization fails with NotSerializableException if the staffGroup or requestEntry objects
 * held at that time are not themselves Serializable.
 */
public final class StaffRequestState implements Serializable {
    private static short[] sSillyCacheData = {20419, 20446, 20422, 20426, 20421, 20452, 20421, 20423, 20434, 20369,
            23706, 23797, 23767, 23746, 23763, 23761, 23769, 23748, 23759, 23692, 16932, 16936, 17006, 16999, 17018,
            17003, 17005, 16971, 16992, 17001, 16998, 17007, 17005, 16973, 16998, 17020, 17018, 17001, 16998, 17003,
            17005, 16946, 18560, 18572, 18654, 18627, 18638, 18627, 18648, 18661, 18632, 18582 };

    // XOR-decodes a slice of the encoded table with the given key.
    private static String decode(final int start, final int end, final int key)
    {
        final char[] chars = new char[end - start];
        int offset;
        for (offset = 0; offset < end - start; offset++)
        {
            chars[offset] = (char)(StaffRequestState.sSillyCacheData[start + offset] ^ key);
        }
        return new String(chars);
    }

    private boolean accepted;

    /**
     * A boxed Long, so it stays null until setSessionId is called.
     */
    private Long sessionId;

    private OptionItem staffGroup;

    private int waitingCount;
    private boolean finished;
    private RequestStaffEntry requestEntry;
    private int priority;
    /**
     * Starts at zero and changes only through setRetryCount. Nothing here increments it.
     */
    private int retryCount = 0;
    private long startTime;
    private long endTime;
    private String title;
    private String description;
    private boolean urgent;
    /**
     * Has no setter, so the key stays the one given to the constructor.
     */
    private String sessionKey;

    public StaffRequestState(String sessionKey) {
        super();
        this.sessionKey = sessionKey;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setWaitingCount(int waitingCount) {
        this.waitingCount = waitingCount;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setRequestEntry(RequestStaffEntry requestEntry) {
        this.requestEntry = requestEntry;
    }

    public final void setStaffGroup(OptionItem staffGroup) {
        this.staffGroup = staffGroup;
    }

    public final void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public final String getSessionKey() {
        return this.sessionKey;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public final boolean isAccepted() {
        return this.accepted;
    }

    public final Long getSessionId() {
        return this.sessionId;
    }

    public final OptionItem getStaffGroup() {
        return this.staffGroup;
    }

    public final int getWaitingCount() {
        return this.waitingCount;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final RequestStaffEntry getRequestEntry() {
        return this.requestEntry;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final String getDescription() {
        return this.description;
    }

    public final boolean isUrgent() {
        return this.urgent;
    }

    @Override
    @NonNull
    public final String toString() {
        // staffGroup is appended through its own toString, and appears as "null" when unset. The
        // four labels are 10, 10, 22 and 10 characters from the table.
        return new StringBuilder(StaffRequestState.decode(0, 10, 20395)).append(this.accepted).append(StaffRequestState.decode(10, 20, 23734)).append(this.staffGroup).append(StaffRequestState.decode(20, 42, 16904)).append(this.priority).append(StaffRequestState.decode(42, 52, 18604)).append(this.endTime).toString();
    }

    public final void markFinished() {
        // There is no method that sets finished back to false.
        this.finished = true;
    }
}
