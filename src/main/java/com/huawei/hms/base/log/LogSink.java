package com.huawei.hms.base.log;

import android.content.Context;

/** One link of the HMS log chain: it is set up, prints each record, and may pass it to the next. */
public interface LogSink {
    void init(Context context, String tag);

    void setNext(LogSink next);

    void print(String logInfo, int level, String domain, String msg);
}
