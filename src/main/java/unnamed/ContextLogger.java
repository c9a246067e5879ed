package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A named logger of a logger context (LoggerContext.getLogger): the appenders that get its events,
 * its level (null: the parent's) and whether its events also go to the parent's appenders.
 */
public class ContextLogger implements AppenderAttachable<LevelHolder> {

    public final String name;
    public final List<ReaderResult<LevelHolder>> appenders = new CopyOnWriteArrayList<>();

    public Priority level;
    public boolean additive = true;

    public ContextLogger(String name) {
        this.name = name;
    }

    @Override
    public void addAppender(ReaderResult<LevelHolder> appender) {
        appenders.add(appender);
    }

    public void setLevel(Priority level) {
        this.level = level;
    }

    public void setAdditive(boolean additive) {
        this.additive = additive;
    }
}
