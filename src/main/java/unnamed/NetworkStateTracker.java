package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import androidx.annotation.NonNull;

/**
 * Tracks the state of the active network (connected, validated, metered, not roaming) from the
 * connectivity broadcasts.
 */
public class NetworkStateTracker extends ConstraintTracker<NetworkState> {
    private final ConnectivityManager connectivityManager;

    public NetworkStateTracker(@NonNull Context context, @NonNull TaskScheduler taskExecutor) {
        super(context, taskExecutor);
        connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public NetworkState getInitialState() {
        return getActiveNetworkState();
    }

    @Override
    public IntentFilter getIntentFilter() {
        return new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    @Override
    public void onBroadcastReceive(Context context, @NonNull Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            setState(getActiveNetworkState());
        }
    }

    public NetworkState getActiveNetworkState() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        boolean validated = false;
        if (Build.VERSION.SDK_INT >= 23) {
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities capabilities = network == null ? null : connectivityManager.getNetworkCapabilities(network);
            validated = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        boolean metered = connectivityManager.isActiveNetworkMetered();
        boolean notRoaming = info != null && !info.isRoaming();
        return new NetworkState(connected, validated, metered, notRoaming);
    }
}
