/*
 * Runs the base visit, then lowers each visited StatEntry's count by one.
 */
package unnamed;

public class DecrementingVisitor extends BaseVisitor {
    public DecrementingVisitor(TargetNode targetNode) {
        super(targetNode);
    }

    @Override
    public void visit(StatEntry stat) {
        super.visit(stat);
        stat.count--;
    }
}
