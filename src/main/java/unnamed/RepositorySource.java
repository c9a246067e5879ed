package unnamed;

/**
 * Chooses the logger repository (f35) that the loggers are taken from.
 */
public interface RepositorySource {

    f35 getRepository();
}
