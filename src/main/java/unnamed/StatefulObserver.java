package unnamed;

import java.util.Iterator;

public class StatefulObserver extends DependencyNode {
    public int tickCount = 0;

    public StatefulObserver(WidgetRun source) {
        super(source);
        // The initial type depends only on whether the source is a HorizontalWidgetRun.
        boolean isSubtype = source instanceof HorizontalWidgetRun;
        if (isSubtype) {
            this.type = DependencyNode.Type.b;
        } else {
            this.type = DependencyNode.Type.c;
        }
    }

    @Override
    public void resolve(int curState) {
        // resolved makes this run once. Later calls are ignored, and value keeps the first curState.
        if (this.resolved) {
            return;
        }
        this.resolved = true;
        this.value = curState;
        Iterator<SolverDependency> it = this.dependencies.iterator();
        while (it.hasNext()) {
            SolverDependency listener = it.next();
            // Each listener receives this observer as the argument.
            listener.update(this);
        }
    }
}
