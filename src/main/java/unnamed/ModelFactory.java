package unnamed;

/**
 * Makes the logger of a name when the repository has none yet (log4j's LoggerFactory under the
 * library's name).
 */
public interface ModelFactory {
    BaseModelHolder create(String name);
}
