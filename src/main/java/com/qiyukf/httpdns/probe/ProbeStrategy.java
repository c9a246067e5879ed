package com.qiyukf.httpdns.probe;

/**
 * One way of measuring how fast a host answers. ProbeSelector tries the strategies by ascending
 * priority and keeps the first that measures a latency of zero or more.
 */
public abstract class ProbeStrategy {

    public abstract int getPriority();

    /** Milliseconds the host took to answer, or -1 when it can't be reached this way. */
    public abstract int measure(String host);
}
