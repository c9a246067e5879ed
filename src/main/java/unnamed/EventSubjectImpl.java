package unnamed;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Makes a serializable copy of a logging event for the socket appenders: level, time, caller
 * stack, thread, logger, messages and MDC; the throwable tree is kept only when it is itself
 * serializable. A copy is passed on as it is; null gives null.
 */
public class EventSubjectImpl implements EventSubject<LevelHolder> {

    /** The classes of a Snapshot's stream that a reader lets through its ExemptObjectInputStream. */
    public static final String[] SNAPSHOT_CLASSES = {Snapshot.class.getName(), Priority.class.getName(),
            StackTraceElement[].class.getName()};

    @Override
    public Serializable transform(LevelHolder event) {
        if (event == null) {
            return null;
        }
        if (event instanceof Snapshot) {
            return (Snapshot) event;
        }
        return new Snapshot(event);
    }

    public static class Snapshot implements LevelHolder, Serializable {
        private static final long serialVersionUID = 1L;

        public final Priority level;
        public final long timeStamp;
        public final StackTraceElement[] stackTrace;
        public final String threadName;
        public final String loggerName;
        public final String message;
        public final String formattedMessage;
        public final TreeNode3 throwableProxy;
        public final HashMap<String, String> mdcMap;

        public Snapshot(LevelHolder event) {
            level = event.getLevel();
            timeStamp = event.getTimeStamp();
            stackTrace = event.getStackTrace();
            threadName = event.getThreadName();
            loggerName = event.getLoggerName();
            message = event.getMessage();
            formattedMessage = event.getFormattedMessage();
            TreeNode3 proxy = event.getThrowableProxy();
            throwableProxy = proxy instanceof Serializable ? proxy : null;
            Map<String, String> mdc = event.getMdcMap();
            mdcMap = mdc == null ? null : new HashMap<>(mdc);
        }

        @Override
        public Priority getLevel() {
            return level;
        }

        @Override
        public long getTimeStamp() {
            return timeStamp;
        }

        @Override
        public StackTraceElement[] getStackTrace() {
            return stackTrace;
        }

        @Override
        public String getThreadName() {
            return threadName;
        }

        @Override
        public String getLoggerName() {
            return loggerName;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public String getFormattedMessage() {
            return formattedMessage;
        }

        @Override
        public TreeNode3 getThrowableProxy() {
            return throwableProxy;
        }

        @Override
        public Map<String, String> getMdcMap() {
            return mdcMap;
        }
    }
}
