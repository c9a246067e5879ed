package unnamed;

/**
 * A logging event: here only its level.
 */
public interface LevelHolder {
    Priority getLevel();
}
