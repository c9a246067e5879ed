package com.qiyukf.nimlib.search.model;

/**
 * One row of the message search index: its kind (type, subtype), the indexed item (dataid) and its
 * session key (id), when it was written, the text that matched and how many messages matched.
 */
public class NIMIndexRecord {

    public long type;

    public int subtype;

    public long dataid;

    public String id;

    public long time;

    public String content;

    public int count;
}
