/*
 * A final subclass of EmptyBase that adds no members of its own.
 */
package unnamed;

public final class EmptyDerivedClass extends EmptyBase {
}
