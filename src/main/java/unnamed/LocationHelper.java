/*
 * Gets one device location and turns it into an address off the main thread, storing the first
 * result as JSON in AppState. It also offers to open a location settings screen through a confirm
 * popup and reports the outcome with a toast. requestLocation must run first because it fills the
 * static context and locationManager that the listener and reverseGeocode rely on. Every service
 * name, provider, intent action and message comes from decode, which XORs a slice of a short array
 * with a key.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;
import java.util.Locale;

import ru.lanrivo.common.entity.LocationEntity;

public class LocationHelper {
    /**
     * Class-level decode reads slices of this array; each call site passes its own start, end and
     * key.
     */
    private static short[] encodedChars = {9449, 9450, 9446, 9444, 9457, 9452, 9450, 9451, 500, 511, 494, 493, 501, 488, 497, 897,
            918, 917, 30442, 32066, 18852, 28515, 27855, 21766, 25893, 31131, 21968, 19491, 4337, 4338, 4350, 4348,
            4329, 4340, 4338, 4339, 3524, 3539, 3536, 1249, 1250, 1262, 1260, 1273, 1252, 1250, 1251, 7325, 7306, 7305,
            8729, 8726, 8732, 8714, 8727, 8721, 8732, 8790, 8715, 8733, 8716, 8716, 8721, 8726, 8735, 8715, 8790, 8756,
            8759, 8763, 8761, 8748, 8753, 8759, 8758, 8743, 8747, 8759, 8749, 8746, 8763, 8765, 8743, 8747, 8765, 8748,
            8748, 8753, 8758, 8767, 8747, -31177, 28851, -29388, 24911, -27158, -29845, 24042, 22213, 19879, 32132,
            19723, 25221, 710, 25797, 22220, 24042, 22213, 725, -32287, -32326, 21251, 17417, 28459, 26885, 17737,
            30058, 27913, 22693};

    /**
     * Kept between calls so a later prompt from the same activity reuses the popup instead of
     * building a new one.
     */
    public static BasePopupView popup;
    /**
     * Set by requestLocation and passed to reverseGeocode when the listener receives a fix.
     */
    public static Context context;
    public static LocationManager locationManager;
    /**
     * Single-shot listener: after its first callback it unregisters itself, and a null location
     * skips geocoding but still unregisters.
     */
    public static LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                LocationHelper.reverseGeocode(context, location);
            }

            // Depends on requestLocation having stored locationManager; without this removal the
            // zero-interval request would keep delivering updates.
            LocationHelper.getLocationManager().removeUpdates(LocationHelper.getLocationListener());
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public static Context getContext() {
        return context;
    }

    public static LocationListener getLocationListener() {
        return locationListener;
    }

    public static LocationManager getLocationManager() {
        return locationManager;
    }

    /**
     * Coordinates are read on the calling thread and the Geocoder lookup runs on ThreadUtils'
     * cached pool; only the single best match is requested.
     */
    public static void reverseGeocode(final Context context, final Location location) {
        final Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        final double latitude = location.getLatitude();
        final double longitude = location.getLongitude();
        com.blankj.utilcode.util.ThreadUtils.executeByCached(new com.blankj.utilcode.util.ThreadUtils.SimpleTask<List<Address>>() {
            private static short[] encodedChars = {23842, 27905, 4702, 32303, 29576, 32491, 29685, 28405, 24278, 9231, 9250, 23271,
                    31374, -9422, 891, 32221, 24023, -917, 716, 21563, 22896, -548, 1503, 29396, -1329, 9282, 29574,
                    31306, -9390, 5896, 17167, 28402, -6120, 6618, -28281, -30333, -6454};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encodedChars[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public List<Address> doInBackground() throws Throwable {
                return geocoder.getFromLocation(latitude, longitude, 1);
            }

            @Override
            public void onSuccess(List<Address> addressList) {
                // A null or empty result stores nothing, and only the first address is used.
                if (NullEmptyUtils.isNotEmpty(addressList)) {
                    LocationEntity locationEntity = new LocationEntity();
                    locationEntity.setProvinceName(addressList.get(0).getAdminArea());
                    locationEntity.setCity(addressList.get(0).getLocality());
                    locationEntity.setDetail(addressList.get(0).getAddressLine(0));
                    locationEntity.setLongitude(addressList.get(0).getLongitude());
                    locationEntity.setLatitude(addressList.get(0).getLatitude());
                    // Overwrites any previously stored location with the new JSON.
                    AppState.setLocationJson(GsonUtils2.toJson(locationEntity));
                    // Diagnostic log only; decoded labels alternate with fields of the first
                    // address.
                    com.blankj.utilcode.util.LogUtils.d(decode(0,3,4719), decode(3,9,8632) + addressList + decode(9,14,9256) + addressList.get(0).getLongitude() + decode(14,18,881) + addressList.get(0).getLatitude() + decode(18,22,710) + addressList.get(0).getCountryName() + decode(22,25,1493) + addressList.get(0).getAdminArea() + decode(25,29,9288) + addressList.get(0).getLocality() + decode(29,33,5890) + addressList.get(0).getAddressLine(1) + decode(33,37,6608) + addressList.get(0).getAddressLine(0));
                }
            }
        });
    }

    /**
     * Takes no permission check of its own, so the caller must already hold location permission or
     * the LocationManager calls throw SecurityException. Of the enabled providers it prefers the
     * first decoded name, then the second; if neither is present it logs an error and requests
     * nothing.
     */
    @SuppressLint({"MissingPermission"})
    public static void requestLocation(Context context2) {
        context = context2;
        locationManager = (LocationManager) context2.getSystemService(decode(0,8,9349));
        List<String> allProviders = locationManager.getProviders(true);
        String provider = null;
        // The check and the assignment decode the same slice with the same key, so they yield
        // identical strings.
        if (allProviders.contains(decode(8,15,410))) {
            provider = decode(8,15,410);
        } else if (allProviders.contains(decode(15,18,998))) {
            provider = decode(15,18,998);
        } else {
            com.blankj.utilcode.util.LogUtils.e(decode(18,28,6731));
        }
        if (provider != null) {
            // A cached fix is geocoded at once; the listener is registered only when none is
            // available.
            Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
            if (lastKnownLocation != null) {
                reverseGeocode(context2, lastKnownLocation);
            } else {
                // A minimum time of 0 ms and distance of 0 m deliver the first fix as soon as
                // possible; the listener then unregisters itself.
                locationManager.requestLocationUpdates(provider, 0L, 0.0f, locationListener);
            }
        }
    }

    /**
     * Checks a single provider named by the decoded slice, not every provider.
     */
    public static boolean isLocationEnabled(Context context2) {
        return ((LocationManager) context2.getSystemService(decode(28,36,4253))).isProviderEnabled(decode(36,39,3491));
    }

    /**
     * Does nothing if that provider is already enabled. If no activity can handle the decoded
     * settings intent, it shows a toast instead of the popup.
     */
    public static void promptEnableLocation(final AppCompatActivity activity, final LocationSettingsLauncher locationSettingsLauncher) {
        if (!((LocationManager) activity.getSystemService(decode(39,47,1165))).isProviderEnabled(decode(47,50,7418))) {
            final Intent intent = new Intent(decode(50,91,8824));
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                BasePopupView basePopupView = popup;
                // The popup is kept in a static field: the first call builds it and later calls
                // from the same activity show the same instance.
                if (basePopupView == null || basePopupView.getContext() != activity) {
                    // Back press and outside touches cannot dismiss the popup, so the user must
                    // choose a button; confirming launches the settings intent through the
                    // launcher.
                    popup = new PopupBuilder.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false).asConfirm("", decode(91,109,746), new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            locationSettingsLauncher.launch(intent);
                        }
                    }, null).W();
                } else {
                    basePopupView.W();
                }
            } else {
                ToastUtils.showShort(decode(109,119,2564));
            }
        }
    }

    /**
     * Being registerForActivityResult, this has to be called before the activity reaches STARTED,
     * typically during creation, and the returned launcher is then handed to promptEnableLocation.
     */
    public static LocationSettingsLauncher registerSettingsLauncher(final AppCompatActivity activity) {
        return activity.registerForActivityResult(new ResultContracts.StartForResult(), new ResultCallback<ActivityResult>() {
            private static short[] encodedChars = {6403, 6400, 6412, 6414, 6427, 6406, 6400, 6401, 5838, 5849, 5850, 32208, 26887,
                    16711, 29931, 31672, 31050, 29285, 20998, 18129, 28305, 23357, 28342, 22172, 23987};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encodedChars[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onResult(ActivityResult activityResult) {
                // Ignores the returned result code and asks the LocationManager directly, so the
                // toast reflects the provider state after the settings screen closes.
                if (((LocationManager) activity.getSystemService(decode(0,8,6511))).isProviderEnabled(decode(8,11,5801))) {
                    ToastUtils.showShort(decode(11,18,9802));
                } else {
                    ToastUtils.showShort(decode(18,25,2460));
                }
            }
        });
    }

    /**
     * Builds a string of end - start chars, each being encodedChars[i] XOR key truncated to a
     * char; end below start or a slice past the array's end throws.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }
}
