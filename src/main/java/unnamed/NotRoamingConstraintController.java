package unnamed;

import android.content.Context;
import android.os.Build;
import androidx.annotation.NonNull;

public class NotRoamingConstraintController extends ConstraintTracker2<NetworkState> {
    public NotRoamingConstraintController(Context context, TaskScheduler executor) {
        super(ConstraintTrackers.getInstance(context, executor).getNetworkStateTracker());
    }

    @Override
    public boolean hasConstraint(@NonNull WorkSpec spec) {
        // Only specs whose required network type is exactly NOT_ROAMING are handled by this
        // controller.
        return spec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isConstrained(@NonNull NetworkState value) {
        // Below API 26 connectivity and roaming decide; from 26 on, a connected but unvalidated
        // network also counts as constrained.
        return (Build.VERSION.SDK_INT < 26 ? !value.isConnected() : !value.isConnected() || !value.isValidated()) || !value.isNotRoaming();
    }
}
