/*
 * Filters log calls by a minimum level and builds a LogRecord that captures the caller's file,
 * line, thread and time. It hands the formatted text to a replaceable LogSink, which is a
 * ChainLogger by default. Call init first to set the level and tag; before that the tag is null
 * and the threshold is 4. The println, info and printWithThrowable paths each catch
 * OutOfMemoryError, so that error raised while logging does not reach callers.
 */
package com.huawei.hms.base.log;

import android.content.Context;
import android.util.Log;

public class HmsLogger {

    private static short[] encodedStrings = new short[] {5131, 5134, 5136, 5120, 5164, 5169, 5158};

    // Decodes a slice of the XOR-encoded string table
    private static String decrypt(int start, int end, int key) {
        short[] table = encodedStrings;
        char[] chars = new char[end - start];

        for (int index = 0; index < end - start; chars[index] = (char) (table[index + start] ^ key), ++index) {
        }

        return new String(chars);
    }

    private int level = 4;

    private String tag;

    private LogSink handler = new ChainLogger();

    public LogSink getHandler() {
        return handler;
    }

    public void println(int level, String domain, String msg) {
        try {
            // Levels below the threshold return before a record is built, so no stack trace is
            // captured for them.
            if (!this.isLoggable(level)) {
                return;
            }

            LogRecord record = buildRecord(level, domain, msg, (Throwable) null);
            String logMsg = record.getHeader() + record.getMessageText();
            // The sink gets both the formatted line and the raw domain and msg, so ChainLogger can
            // print msg under its own tag.
            this.handler.print(logMsg, level, domain, msg);
        } catch (OutOfMemoryError error) {
            ignoreError();
        }
    }

    public void init(Context context, int level, String tag) {
        this.level = level;
        this.tag = tag;
        // The handler is initialised with a fixed tag decoded from the table, not with the tag
        // argument.
        this.handler.init(context, decrypt(0, 7, 5187));
    }

    public void setHandler(LogSink handler) {
        this.handler = handler;
    }

    public void info(String domain, String msg) {
        try {
            // info does not call isLoggable, so it is emitted even when the threshold is above 4.
            // It also puts a newline between header and text.
            LogRecord record = this.buildRecord(4, domain, msg, (Throwable) null);
            String logMsg = record.getHeader() + "\n" + record.getMessageText();
            this.handler.print(logMsg, 4, domain, msg);
        } catch (OutOfMemoryError error) {
            ignoreError();
        }
    }

    public boolean isLoggable(int level) {
        // Android levels run from VERBOSE 2 to ASSERT 7. With the default threshold of 4, DEBUG 3
        // is dropped and WARN 5 passes.
        return level >= this.level;
    }

    public void printWithThrowable(int level, String domain, String msg, Throwable throwable) {
        try {
            if (!isLoggable(level)) {
                return;
            }
            LogRecord logRecord = buildRecord(level, domain, msg, throwable);
            String logMsg = logRecord.getHeader() + logRecord.getMessageText();
            // The stack trace goes into the formatted record and is also appended, after a
            // newline, to the raw msg passed to the sink.
            handler.print(logMsg, level, domain, msg + "\n" +
                Log.getStackTraceString(throwable));
        } catch (OutOfMemoryError error) {
            ignoreError();
        }

    }

    private LogRecord buildRecord(int level, String domain, String msg, Throwable throwable) {
        // Depth 8 selects the stack frame reported as file and line, so adding or removing a
        // wrapper between the caller and LogRecord shifts the reported location. this.tag fills
        // the constructor's domain parameter and domain fills its tag parameter.
        LogRecord logRecord = new LogRecord(8, this.tag, level, domain);
        logRecord.append(msg);
        logRecord.appendThrowable(throwable);
        return logRecord;
    }

    private void ignoreError() {
    }
}
