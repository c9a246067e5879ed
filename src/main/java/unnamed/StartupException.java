package unnamed;

/**
 * Thrown when AppInitializer cannot find or make an initializer.
 */
public final class StartupException extends RuntimeException {
    public StartupException(Throwable throwable) {
        super(throwable);
    }
}
