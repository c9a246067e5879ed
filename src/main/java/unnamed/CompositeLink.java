/*
 * Combines FormattedNumber and ValueSource into one type with no members of its own.
 */
package unnamed;

public interface CompositeLink extends FormattedNumber, ValueSource {
}
