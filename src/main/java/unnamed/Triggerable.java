package unnamed;

/**
 * A configurable piece whose options take effect when triggered (log4j's OptionHandler under the
 * library's name: trigger is its activateOptions).
 */
public interface Triggerable {
    void trigger();
}
