/*
 * Redeclares the LocationListener callbacks, including batch List<Location> delivery and flush
 * completion, without bodies and with nullness annotations. Under Java rules this makes each one
 * abstract here, so implementers must supply every callback instead of inheriting the interface
 * defaults.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface BatchLocationListener extends LocationListener {
    @Override // android.location.LocationListener
    void onFlushComplete(int requestCode);

    @Override // android.location.LocationListener
    void onLocationChanged(@NonNull List<Location> locations);

    @Override // android.location.LocationListener
    void onProviderDisabled(@NonNull String provider);

    @Override // android.location.LocationListener
    void onProviderEnabled(@NonNull String provider);

    @Override // android.location.LocationListener
    void onStatusChanged(@NonNull String provider, int status, @Nullable Bundle extras);
}
