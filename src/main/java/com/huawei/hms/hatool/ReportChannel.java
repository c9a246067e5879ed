package com.huawei.hms.hatool;

/**
 * One of the analytics reporter's channels (operation, event, real-time, diagnostic), as
 * ReportChannelRouter holds and hands them out by policy name.
 */
public class ReportChannel {
}
