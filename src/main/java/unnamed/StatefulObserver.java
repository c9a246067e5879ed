package unnamed;

import java.util.Iterator;

public class StatefulObserver extends fy1 {
    public int tickCount = 0;

    public StatefulObserver(WidgetRun source) {
        super(source);
        // The initial e depends only on whether the source is a HorizontalWidgetRun.
        boolean isSubtype = source instanceof HorizontalWidgetRun;
        if (isSubtype) {
            this.e = fy1.a.b;
        } else {
            this.e = fy1.a.c;
        }
    }

    @Override
    public void e(int curState) {
        // j makes this run once. Later calls are ignored, and g keeps the first curState.
        if (this.j) {
            return;
        }
        this.j = true;
        this.g = curState;
        Iterator<SolverDependency> it = this.k.iterator();
        while (it.hasNext()) {
            SolverDependency listener = it.next();
            // Each listener receives this observer as the argument.
            listener.update(this);
        }
    }
}
