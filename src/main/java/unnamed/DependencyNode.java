package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the layout solver's dependency graph (ConstraintLayout's DependencyNode): the
 * dependencies are told when it resolves. A node is itself a dependency of the nodes it follows.
 */
public class DependencyNode implements SolverDependency {
    /** The node's type: a unknown, b horizontal dimension, c vertical dimension. */
    public enum Type {
        a, b, c
    }

    public final WidgetRun run;
    public Type type = Type.a;
    public int value;
    public boolean resolved;
    public final List<SolverDependency> dependencies = new ArrayList<>();

    public DependencyNode(WidgetRun run) {
        this.run = run;
    }

    /** Resolves the node to value once and tells every dependency. */
    public void resolve(int value) {
        if (resolved) {
            return;
        }
        resolved = true;
        this.value = value;
        for (SolverDependency dependency : dependencies) {
            dependency.update(this);
        }
    }

    /** This node holds no targets of its own to take a value from, so an update leaves it as it is. */
    @Override
    public void update(SolverDependency node) {
    }
}
