/*
 * Static helpers that forward location callbacks to a BatchLocationListener. Only notifyLocations
 * acts, delivering each location of a batch one at a time in list order. The provider, status and
 * GPS notifications do nothing.
 */
package unnamed;

import android.location.Location;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class LocationDispatcher {

    public static void notifyLocations(
            BatchLocationListener batchListener,
            @NonNull List<Location> batch
    ) {
        // The size is read once, and the list is walked by index from first to last. An empty
        // batch makes no calls, so a null listener throws NullPointerException only for a
        // non-empty batch.
        final int batchSize = batch.size();
        for (int i = 0; i < batchSize; i++) {
            batchListener.onLocationChanged(batch.get(i));
        }
    }

    public static void notifyProviderEnabled(
            BatchLocationListener batchListener,
            @NonNull String provider
    ) {
        // noop
    }

    public static void notifyProviderDisabled(
            BatchLocationListener batchListener,
            @NonNull String provider
    ) {
        // noop
    }

    public static void notifyStatusChanged(
            BatchLocationListener batchListener,
            @NonNull String provider,
            int status,
            @Nullable Bundle extras
    ) {
        // noop
    }

    public static void notifyGpsStatus(
            BatchLocationListener batchListener,
            int event
    ) {
        // noop
    }
}
