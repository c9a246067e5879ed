package unnamed;

import java.io.PrintStream;
import java.util.List;

/**
 * Prints the statuses of its context on the console (logback's OnConsoleStatusListener): on start
 * those of the last 300 ms, then each new one as it is added.
 */
public class ConsoleStatusListener extends ContextAwareBase2 implements StatusEventListener, Startable {
    public static final long DEFAULT_RETROSPECTIVE = 300;
    private static final String[] LEVELS = {"INFO", "WARN", "ERROR"};

    public long retrospective = DEFAULT_RETROSPECTIVE;
    public boolean started;

    public PrintStream getPrintStream() {
        return System.out;
    }

    @Override
    public void addStatusEvent(Status status) {
        if (started) {
            print(status);
        }
    }

    public void print(Status status) {
        StringBuilder sb = new StringBuilder();
        sb.append(LEVELS[status.getLevel()]).append(" in ").append(status.getOrigin())
                .append(" - ").append(status.getMessage());
        getPrintStream().println(sb);
        if (status.getThrowable() != null) {
            status.getThrowable().printStackTrace(getPrintStream());
        }
    }

    @Override
    public void start() {
        started = true;
        if (retrospective > 0 && getContext() != null) {
            long now = System.currentTimeMillis();
            List<Status> recent = StatusHelper.filterSince(getContext().getStatusManager().getStatusList(), now - retrospective);
            for (Status status : recent) {
                print(status);
            }
        }
    }

    @Override
    public void stop() {
        started = false;
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    public void setRetrospective(long retrospective) {
        this.retrospective = retrospective;
    }
}
