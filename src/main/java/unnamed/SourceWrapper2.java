/*
 * Holds the LoggerRepository passed at construction and returns that same reference from
 * getRepository.
 */
package unnamed;

public class SourceWrapper2 implements RepositorySource {
    public final LoggerRepository source;

    public SourceWrapper2(LoggerRepository source) {
        this.source = source;
    }

    @Override
    public LoggerRepository getRepository() {
        return source;
    }
}
