package unnamed;

/**
 * A scheduled task that tells which Runnable it runs.
 */
public interface RunnableIntrospection {
    Runnable getRunnable();
}
