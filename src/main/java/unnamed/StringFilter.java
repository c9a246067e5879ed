package unnamed;

/**
 * A test on a name: whether it is let through.
 */
public interface StringFilter {
    boolean accept(String name);
}
