package unnamed;

/**
 * Something in the layout solver's dependency graph that must update when a node it depends on is
 * resolved (ConstraintLayout's Dependency).
 */
public interface SolverDependency {
    void update(SolverDependency node);
}
