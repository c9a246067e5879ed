/*
 * Constraint controller for work specs that require the battery not to be low, fed by the shared
 * battery-not-low tracker from ConstraintTrackers.
 */
package unnamed;

import android.content.Context;
import androidx.annotation.NonNull;

/**
 * A {@link ConstraintTracker2} for the battery constraint.
 */
public class BatteryNotLowTracker extends ConstraintTracker2<Boolean> {

    public BatteryNotLowTracker(Context context, TaskScheduler taskExecutor) {
        super(ConstraintTrackers.getInstance(context, taskExecutor).getBatteryNotLowTracker());
    }

    @Override
    public boolean hasConstraint(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.requiresBatteryNotLow();
    }

    /**
     * A tracked value of false means the battery is low, so the work is constrained.
     */
    @Override
    public boolean isConstrained(@NonNull Boolean batteryNotLow) {
        return !batteryNotLow;
    }
}
