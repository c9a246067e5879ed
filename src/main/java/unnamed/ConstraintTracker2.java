package unnamed;

import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds back the work specs that need one constraint while the tracked value says the
 * constraint is not met. It listens to its tracker only while it has such specs.
 */
public abstract class ConstraintTracker2<T> implements ConstraintTracker.Listener<T> {
    private final ConstraintTracker<T> tracker;
    private final List<String> matchingWorkSpecIds = new ArrayList<>();
    private T currentValue;

    public ConstraintTracker2(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    /** Whether the spec needs this constraint at all. */
    public abstract boolean hasConstraint(@NonNull WorkSpec workSpec);

    /** Whether the tracked value holds the work back. */
    public abstract boolean isConstrained(@NonNull T value);

    /** Watches the given specs from now on, in place of the ones watched before. */
    public void replace(Iterable<WorkSpec> workSpecs) {
        matchingWorkSpecIds.clear();
        for (WorkSpec workSpec : workSpecs) {
            if (hasConstraint(workSpec)) {
                matchingWorkSpecIds.add(workSpec.id);
            }
        }
        if (matchingWorkSpecIds.isEmpty()) {
            tracker.removeListener(this);
        } else {
            tracker.addListener(this);
        }
    }

    public boolean isWorkSpecConstrained(@NonNull String workSpecId) {
        return currentValue != null && isConstrained(currentValue) && matchingWorkSpecIds.contains(workSpecId);
    }

    @Override
    public void onConstraintChanged(T newValue) {
        currentValue = newValue;
    }
}
