package unnamed;

/**
 * Visits entries on behalf of a target node: each visited entry is passed on to it.
 */
public class BaseVisitor {
    public final TargetNode targetNode;

    public BaseVisitor(TargetNode targetNode) {
        this.targetNode = targetNode;
    }

    public void visit(StatEntry stat) {
        targetNode.visit(stat);
    }
}
