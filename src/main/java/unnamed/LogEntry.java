package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

/** A record a log monitor shows, filled field by field (lf5's Log4JLogRecord). */
public class LogEntry extends ItemRecord {
    public Throwable thrown;

    public LogEntry() {
        super(null, false);
    }

    public void setSessionName(String threadName) {
        this.thread = threadName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCallInfo(String location) {
        this.location = location;
    }

    public void setTime(long millis) {
        this.timeMillis = millis;
    }

    public void setCategory(String category) {
        this.fullName = category;
    }

    /** The nested diagnostic context. */
    public void setErrorMessage(String ndc) {
        this.ndc = ndc;
    }

    public void setThrowable(Throwable thrown) {
        this.thrown = thrown;
        StringWriter text = new StringWriter();
        thrown.printStackTrace(new PrintWriter(text));
        this.throwableLines = text.toString().split("\r?\n");
    }

    /** A record at ERROR or above is a severe one (selected in the category tree). */
    public void setLevel(ConfigurableObject level) {
        this.level = level;
        this.selected = level != null && level.isAtLeast(ConfigurableObject.ERROR);
    }
}
