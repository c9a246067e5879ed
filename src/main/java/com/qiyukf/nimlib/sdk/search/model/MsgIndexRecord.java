package com.qiyukf.nimlib.sdk.search.model;

import com.qiyukf.nimlib.search.model.NIMIndexRecord;

/**
 * A message search result as the app gets it: the index row that matched and the query it matched.
 */
public class MsgIndexRecord {

    private final NIMIndexRecord record;

    private final String query;

    public MsgIndexRecord(NIMIndexRecord record, String query) {
        this.record = record;
        this.query = query;
    }
}
