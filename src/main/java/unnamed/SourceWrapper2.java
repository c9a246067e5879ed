package unnamed;

/**
 * Returns the same repository it was given, with no null check.
 */
public class SourceWrapper2 implements RepositorySource {
    public final f35 source;

    public SourceWrapper2(f35 source) {
        this.source = source;
    }

    @Override
    public f35 getRepository() {
        return source;
    }
}
