package com.qiyukf.nimlib.cache.thread;

/**
 * One upload of collected SDK events, run on the reporter's WorkerThread.
 */
public abstract class ReportTask implements Runnable {
}
