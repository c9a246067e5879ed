/*
 * Single-method test deciding whether a string value is accepted.
 */
package unnamed;

public interface StringPredicate {
    boolean isAccepted(String value);
}
