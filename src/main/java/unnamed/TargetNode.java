package unnamed;

/**
 * The node a {@link BaseVisitor} reports each visited entry to.
 */
public interface TargetNode {
    void visit(StatEntry stat);
}
