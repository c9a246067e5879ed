package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A named logger of the log4j engine (its Category/Logger under the library's name): it holds its
 * level in {@link #model} (null: the nearest ancestor's level counts, the root's at the end) and
 * hands each event it lets through to its appenders and those of its ancestors. Loggers are kept
 * by name; a name's ancestors are the loggers of its dotted prefixes, the root above them all.
 */
public class BaseModelHolder {
    public static final Hashtable<String, BaseModelHolder> loggers = new Hashtable<>();
    public static ModelFactory factory = new ModelHolderFactory();
    public static ModelHolder root;

    public final String name;
    public volatile ConfigurableObject model;
    public final Vector<SensorPanel> appenders = new Vector<>();

    public BaseModelHolder(String name) {
        this.name = name;
    }

    /** The logger named after the class, made once. */
    public static BaseModelHolder forClass(Class type) {
        return getLogger(type.getName());
    }

    public static synchronized BaseModelHolder getLogger(String name) {
        BaseModelHolder logger = loggers.get(name);
        if (logger == null) {
            logger = factory.create(name);
            loggers.put(name, logger);
        }
        return logger;
    }

    /** The root logger, made on first use (ModelHolder's own constants are set by then). */
    public static synchronized ModelHolder getRoot() {
        if (root == null) {
            root = new ModelHolder(ConfigurableObject.DEBUG);
        }
        return root;
    }

    /** The logger of the longest dotted prefix that has one, else the root; none for a root. */
    public BaseModelHolder getParent() {
        if (this instanceof ModelHolder) {
            return null;
        }
        for (int dot = name.lastIndexOf('.'); dot > 0; dot = name.lastIndexOf('.', dot - 1)) {
            BaseModelHolder parent = loggers.get(name.substring(0, dot));
            if (parent != null) {
                return parent;
            }
        }
        return getRoot();
    }

    public void setModel(ConfigurableObject model) {
        this.model = model;
    }

    public ConfigurableObject getEffectiveLevel() {
        for (BaseModelHolder logger = this; logger != null; logger = logger.getParent()) {
            if (logger.model != null) {
                return logger.model;
            }
        }
        return ConfigurableObject.DEBUG;
    }

    public void addAppender(SensorPanel appender) {
        if (appender != null && !appenders.contains(appender)) {
            appenders.add(appender);
        }
    }

    public void debug(Object message) {
        log(ConfigurableObject.DEBUG, message, null);
    }

    public void info(Object message) {
        log(ConfigurableObject.INFO, message, null);
    }

    public void error(Object message, Throwable throwable) {
        log(ConfigurableObject.ERROR, message, throwable);
    }

    public void log(ConfigurableObject level, Object message, Throwable throwable) {
        if (!level.isAtLeast(getEffectiveLevel())) {
            return;
        }
        callAppenders(new SinkEvent(name, level, message, throwable));
    }

    /** Hands the event to the appenders of this logger and of each ancestor. */
    public void callAppenders(SinkEvent event) {
        for (BaseModelHolder logger = this; logger != null; logger = logger.getParent()) {
            for (SensorPanel appender : logger.appenders.toArray(new SensorPanel[0])) {
                appender.attachListener(event);
            }
        }
    }
}
