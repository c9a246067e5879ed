package unnamed;

/**
 * The syslog severity of a logging event's level (the priority part of a syslog header):
 * error 3, warning 4, info 6, debug and trace 7.
 */
public final class LevelToSyslogSeverity {

    private LevelToSyslogSeverity() {
    }

    public static int convert(LevelHolder event) {
        Priority level = event.getLevel();
        switch (level.getLevel()) {
            case Priority.LEVEL_40000:
                return 3;
            case Priority.LEVEL_30000:
                return 4;
            case Priority.LEVEL_20000:
                return 6;
            case Priority.LEVEL_10000:
            case Priority.LEVEL_5000:
                return 7;
            default:
                throw new IllegalArgumentException("Level " + level + " has no syslog severity");
        }
    }
}
