package unnamed;

/**
 * A base with no members of its own, for classes that only need a common type.
 */
public class EmptyBase {
}
