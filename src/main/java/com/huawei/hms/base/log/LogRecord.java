package com.huawei.hms.base.log;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One log line: caller context captured at construction, plus a message buffer rendered after a
 * bracketed header.
 */
public class LogRecord {

    private static short[] encodedStrings = new short[] {3755, 3758, 3760, 7726, 9807, 3133, 3831, 7365, 7365, 7365,
        7365, 7313, 7409, 7409, 7313, 7384, 7384, 7324, 7412, 7412, 7302, 7377, 7377, 7302, 7375, 7375, 7314, 7407,
        7407, 7407};

    // Decodes a slice of the XOR-encoded string table
    private static String decrypt(int start, int end, int key) {
        short[] table = encodedStrings;
        char[] chars = new char[end - start];

        for (int index = 0; index < end - start; chars[index] = (char) (table[index + start] ^ key), ++index) {
        }

        return new String(chars);
    }

    private final StringBuilder message = new StringBuilder();

    /**
     * Kept when the constructor receives a null tag.
     */
    private String tag = decrypt(0, 3, 3811);

    private long timestamp = 0;

    private long threadId = 0;

    private int level;

    private int pid;

    private String domain;

    private int stackDepth;

    private String fileName;

    private int lineNumber;

    /**
     * @param stackDepth index of the stack frame whose file and line are reported
     * @param domain     the log domain
     * @param level      the log level
     * @param tag        the tag, or null to keep the default
     */
    public LogRecord(int stackDepth, String domain, int level, String tag) {
        this.stackDepth = stackDepth;
        this.domain = domain;
        this.level = level;
        if (tag != null) {
            this.tag = tag;
        }

        // Captured here, so the time, thread and call site reflect when the record was created,
        // not when it is formatted.
        captureContext();
    }

    /**
     * @param level  the log level
     * @return the level name
     */
    public static String levelName(int level) {
        // Only INFO, WARN, ERROR and DEBUG get a symbol. Any other level prints as its number,
        // e.g. Log.VERBOSE gives "2".
        String logLevelSymbol = String.valueOf(level);
        switch (level) {
            case Log.INFO:
                logLevelSymbol = decrypt(5, 6, 3188);
                break;
            case Log.WARN:
                logLevelSymbol = decrypt(4, 5, 9752);
                break;
            case Log.ERROR:
                logLevelSymbol = decrypt(3, 4, 7787);
                break;
            case Log.DEBUG:
                logLevelSymbol = decrypt(6, 7, 3763);
                break;
            default:
                break;
        }

        return logLevelSymbol;
    }

    /**
     * @param val any type
     * @return the current buffer
     */
    public <T> LogRecord append(T val) {
        message.append(val);
        return this;
    }

    /**
     * @param throwable the throwable
     * @return the current buffer
     */
    public LogRecord appendThrowable(Throwable throwable) {
        // The newline is always added. A record built with a null throwable still ends in a line
        // break.
        append(Character.valueOf('\n')).append(Log.getStackTraceString(throwable));
        return this;
    }

    /**
     * @return the message text.
     */
    public String getMessageText() {
        StringBuilder builder = new StringBuilder();
        appendMessage(builder);
        return builder.toString();
    }

    /**
     * @return the log message header
     */
    public String getHeader() {
        StringBuilder builder = new StringBuilder();
        appendHeader(builder);
        return builder.toString();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        appendHeader(builder);
        appendMessage(builder);
        return builder.toString();
    }

    /**
     * @param builder the string builder
     * @return the string builder with message header
     */
    private StringBuilder appendHeader(StringBuilder builder) {
        // SimpleDateFormat is not thread-safe, so each call builds its own instance instead of
        // sharing one.
        SimpleDateFormat format = new SimpleDateFormat(decrypt(7, 30, 7356), Locale.getDefault());
        builder.append('[');
        builder.append(format.format(Long.valueOf(this.timestamp)));
        String levelSymbol = levelName(this.level);
        builder.append(' ').append(levelSymbol).append('/');
        builder.append(this.tag).append('/');
        builder.append(this.domain).append(' ');
        builder.append(this.pid).append(':');
        builder.append(this.threadId).append(' ');
        // If the stack was shallower than stackDepth, this prints "null:0".
        builder.append(this.fileName).append(':');
        builder.append(this.lineNumber);
        builder.append(']');
        return builder;
    }

    /**
     * @param builder the string builder
     * @return the string builder with message content
     */
    private StringBuilder appendMessage(StringBuilder builder) {
        // The leading space separates the message from the closing bracket of the header.
        builder.append(' ');
        builder.append(this.message.toString());
        return builder;
    }

    /**
     * @return the current buffer
     */
    private LogRecord captureContext() {
        StackTraceElement stackElement = null;
        this.timestamp = System.currentTimeMillis();
        Thread currentThread = Thread.currentThread();
        this.threadId = currentThread.getId();
        this.pid = android.os.Process.myPid();
        StackTraceElement[] stackTrace = currentThread.getStackTrace();
        // Guards the array index. Without it, a shallow stack would throw instead of leaving file
        // and line unset.
        if (stackTrace.length > this.stackDepth) {
            stackElement = stackTrace[this.stackDepth];
            this.fileName = stackElement.getFileName();
            this.lineNumber = stackElement.getLineNumber();
        }

        return this;
    }
}
