package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the layout solver's dependency graph (ConstraintLayout's DependencyNode under the
 * library's obfuscated name): e is its type, g its value, j whether it is resolved, k the
 * dependencies told when it resolves. A node is itself a dependency of the nodes it follows.
 */
public class fy1 implements SolverDependency {
    /** The node's type: a unknown, b horizontal dimension, c vertical dimension. */
    public enum a {
        a, b, c
    }

    public final WidgetRun run;
    public a e = a.a;
    public int g;
    public boolean j;
    public final List<SolverDependency> k = new ArrayList<>();

    public fy1(WidgetRun run) {
        this.run = run;
    }

    /** Resolves the node to value once and tells every dependency. */
    public void e(int value) {
        if (j) {
            return;
        }
        j = true;
        g = value;
        for (SolverDependency dependency : k) {
            dependency.update(this);
        }
    }

    /** This node holds no targets of its own to take a value from, so an update leaves it as it is. */
    @Override
    public void update(SolverDependency node) {
    }
}
