package unnamed;

/**
 * Chooses the {@link LoggerRepository} that the loggers are taken from.
 */
public interface RepositorySource {

    LoggerRepository getRepository();
}
