package unnamed;

import java.util.Arrays;
import java.util.List;

/** The levels a log monitor shows and how it reads a level's name (lf5's LogLevel). */
public class MonitorLevel {
    /** What a record whose level can't be read is shown as. */
    public static final ConfigurableObject DEFAULT = ConfigurableObject.WARN;

    /** The levels, most severe first. */
    public static List<ConfigurableObject> getAllLevels() {
        return Arrays.asList(ConfigurableObject.FATAL, ConfigurableObject.ERROR, ConfigurableObject.WARN,
                ConfigurableObject.INFO, ConfigurableObject.DEBUG);
    }

    public static ConfigurableObject parse(String name) throws LevelParseException {
        ConfigurableObject level = ConfigurableObject.parse(name, null);
        if (level == null) {
            throw new LevelParseException("Error while trying to parse (" + name + ") into a LogLevel.");
        }
        return level;
    }
}
