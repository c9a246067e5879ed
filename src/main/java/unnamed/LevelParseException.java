package unnamed;

/** A level name that names no level (lf5's LogLevelFormatException). */
public class LevelParseException extends Exception {
    public LevelParseException(String message) {
        super(message);
    }
}
