package unnamed;

/**
 * Something in the layout solver's dependency graph that must update when a node it depends on is
 * resolved (ConstraintLayout's Dependency under the library's obfuscated name): a(node) is update.
 */
public interface by1 {
    void a(by1 node);
}
