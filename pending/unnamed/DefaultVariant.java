/*
 * Declares tr8's final subclass, which adds no members of its own.
 */
package unnamed;

public final class DefaultVariant extends tr8 {
}
