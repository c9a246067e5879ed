package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * An event handed to the log sinks and written out by the pattern converters and layouts: the
 * logger's name, level, message, thread, time, nested context and throwable.
 */
public class SinkEvent implements java.io.Serializable {

    public final String loggerName;
    public final ConfigurableObject level;
    public final Object message;
    public final Throwable throwable;
    public final String threadName = Thread.currentThread().getName();
    public final long timestamp = System.currentTimeMillis();
    /** The nested diagnostic context of the event, or null. */
    public String context;

    public SinkEvent(String loggerName, ConfigurableObject level, Object message, Throwable throwable) {
        this.loggerName = loggerName;
        this.level = level;
        this.message = message;
        this.throwable = throwable;
    }

    public String getLoggerName() {
        return loggerName;
    }

    public ConfigurableObject getLevel() {
        return level;
    }

    public Object getMessage() {
        return message;
    }

    public String getThreadName() {
        return threadName;
    }

    /** The message as text; null stays null. */
    public String getRenderedMessage() {
        return message == null ? null : message.toString();
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /** Where the event was logged: the first caller outside the logger classes. */
    public CallInfo getCallInfo() {
        return new CallInfo(new Throwable(), BaseModelHolder.class.getName());
    }

    public String getContext() {
        return context;
    }

    /** The throwable's stack trace, one line per entry; null without a throwable. */
    public String[] getHexStrings() {
        if (throwable == null) {
            return null;
        }
        StringWriter text = new StringWriter();
        throwable.printStackTrace(new PrintWriter(text));
        return text.toString().split("\r?\n");
    }
}
