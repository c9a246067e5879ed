package unnamed;

/**
 * One name of a dotted path (a category or package name split at '.'), as {@link PackagePath}
 * keeps them.
 */
public class PathSegment {

    private final String name;

    public PathSegment(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
