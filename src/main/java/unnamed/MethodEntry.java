package unnamed;

/**
 * Takes the local variable names of one method as a class file lists them.
 */
public interface MethodEntry {
    /** The variable {@code name} sits in local slot {@code index}. */
    void addParameterName(String name, int index);
}
