package unnamed;

/** Asked when a repeated sequence completes: true stops the repetition. */
public interface StopCondition {
    boolean getAsBoolean() throws Exception;
}
