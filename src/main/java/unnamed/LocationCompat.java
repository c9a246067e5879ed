package unnamed;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

/**
 * Helper for accessing features in {@link android.location.Location} in a backwards compatible fashion.
 */
public final class LocationCompat {
    /**
     * Filled on the first successful lookup by getHiddenBooleanMethod. It stays null if the lookup
     * threw, so the next call tries again.
     */
    @Nullable
    public static Method hiddenBooleanMethod;
    /**
     * Encoded key strings stored back to back. Each decrypt call reads one slice from offset up to
     * size and XORs it with its own secret. The slices used here are contiguous: 0–15, 15–36,
     * 36–49, 49–65, and so on up to 0xd1.
     */
    private static short[] encodedStrings = {8327, 8320, 8324, 8343, 8332, 8331, 8322, 8356, 8326, 8326, 8336, 8343, 8324, 8326, 8348, 1100, 1114, 1099, 1142, 1100, 1145, 1101, 1104, 1106, 1138, 1104, 1116, 1108, 1135, 1101, 1104, 1097, 1110, 1115, 1114, 1101, 8863, 8860, 8841, 8841, 8840, 8877, 8847, 8847, 8857, 8862, 8845, 8847, 8853, 9412, 9431, 9408, 9414, 9435, 9425, 9427, 9438, 9459, 9425, 9425, 9415, 9408, 9427, 9425, 9419, 492, 491, 495, 508, 487, 480, 489, 463, 493, 493, 507, 508, 495, 493, 503, 2797, 2798, 2811, 2811, 2810, 2783, 2813, 2813, 2795, 2796, 2815, 2813, 2791, 9888, 9907, 9892, 9890, 9919, 9909, 9911, 9914, 9879, 9909, 9909, 9891, 9892, 9911, 9909, 9903, 9684, 9683, 9687, 9668, 9695, 9688, 9681, 9719, 9685, 9685, 9667, 9668, 9687, 9685, 9679, 586, 585, 604, 604, 605, 632, 602, 602, 588, 587, 600, 602, 576, 6270, 6253, 6266, 6268, 6241, 6251, 6249, 6244, 6217, 6251, 6251, 6269, 6266, 6249, 6251, 6257, 4990, 4988, 4976, 4984, 4959, 4988, 4976, 4978, 4967, 4986, 4988, 4989, 3078, 3093, 3074, 3076, 3097, 3091, 3089, 3100, 3121, 3091, 3091, 3077, 3074, 3089, 3091, 3081, 6430, 6429, 6408, 6408, 6409, 6444, 6414, 6414, 6424, 6431, 6412, 6414, 6420, 3782, 3777, 3781, 3798, 3789, 3786, 3779, 3813, 3783, 3783, 3793, 3798, 3781, 3783, 3805};
    /**
     * Slice 0x99 to 0xa5 covers indices 153 to 164, which is 12 characters.
     */
    public static String keyA = decrypt(0x99, 0xa5, (int) 4883);
    public static String keyB = decrypt((int) 0xa5, (int) 0xb5, 3184);
    public static String keyC = decrypt(0xb5, (int) 0xc2, (int) 6509);
    public static String keyD = decrypt((int) 0xc2, (int) 0xd1, 3748);

    /**
     * Returns size - offset characters. Each one is encodedStrings[offset + i] XOR secret, cut to
     * 16 bits. For example, decrypt(0, 15, 8421) reads shorts 0 to 14 and returns 15 chars. The
     * call needs offset <= size and size <= the array length. Otherwise the array allocation or
     * the index read throws.
     */
    private static String decrypt(int offset, int size, int secret) {
        char[] str = new char[size - offset];
        for (int i = 0; i < size - offset; i++) {
            str[i] = (char) (encodedStrings[offset + i] ^ secret);
        }
        return new String(str);
    }

    /**
     * Returns the bearing accuracy of the location in degrees. Before API 26 the value is read from the
     * location's extras, and 0 is returned when there are no extras.
     */
    public static float getBearingAccuracyMeters(@NonNull Location location) {
        // From API 26 the platform accessors are used. They are only referenced from
        // AccuracyHelper, so that class is only reached on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return AccuracyHelper.getBearingAccuracyDegrees(location);
        } else {
            Bundle extras = location.getExtras();
            if (extras == null) {
                return 0.0f;
            }

            // A missing key also returns 0. That value cannot tell "absent" from a stored 0, so
            // check hasBearingAccuracy first.
            return extras.getFloat(decrypt(0, 15, 8421), 0);
        }
    }

    /**
     * Returns the elapsed realtime of this fix in milliseconds.
     *
     * @see Location#getElapsedRealtimeNanos()
     */
    public static long getElapsedRealtimeMillis(@NonNull Location location) {
        // The conversion truncates toward zero: 1,999,999 ns gives 1 ms.
        return TimeUnit.NANOSECONDS.toMillis(ElapsedRealtimeHelper.getElapsedRealtimeNanos(location));
    }

    /**
     * Returns the elapsed realtime of this fix in nanoseconds.
     *
     * @see Location#getElapsedRealtimeNanos()
     */
    public static long getElapsedRealtimeNanos(@NonNull Location location) {
        return ElapsedRealtimeHelper.getElapsedRealtimeNanos(location);
    }

    /**
     * Looks up the declared {@link Location} method that takes a boolean, makes it accessible and caches it.
     *
     * @throws NoSuchMethodException if a matching method is not found
     */
    public static Method getHiddenBooleanMethod() throws NoSuchMethodException {
        // The lookup and setAccessible run only while the cache is empty. getDeclaredMethod sees
        // only methods declared on Location itself, and it includes non-public ones, which is why
        // setAccessible is needed.
        if (hiddenBooleanMethod == null) {
            hiddenBooleanMethod = Location.class.getDeclaredMethod(decrypt(15, 36, 1087), boolean.class);
            hiddenBooleanMethod.setAccessible(true);
        }
        return hiddenBooleanMethod;
    }

    /**
     * Returns the speed accuracy of the location in meters per second. Before API 26 the value is read from
     * the location's extras, and 0 is returned when there are no extras.
     */
    public static float getSpeedAccuracyMetersPerSecond(@NonNull Location location) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return AccuracyHelper.getSpeedAccuracyMetersPerSecond(location);
        } else {
            Bundle extras = location.getExtras();
            if (extras == null) {
                return 0.0f;
            }

            return extras.getFloat(decrypt(36, 49, 8940), 0);
        }
    }

    /**
     * Returns the vertical accuracy of the location in meters. Before API 26 the value is read from the
     * location's extras, and 0 is returned when there are no extras.
     */
    public static float getVerticalAccuracyMeters(@NonNull Location location) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return AccuracyHelper.getVerticalAccuracyMeters(location);
        } else {
            Bundle extras = location.getExtras();
            if (extras == null) {
                return 0.0f;
            }

            return extras.getFloat(decrypt(49, 65, 9394), 0);
        }
    }

    /**
     * True if the location has a bearing accuracy. Before API 26 this checks whether the extras hold one.
     */
    public static boolean hasBearingAccuracy(@NonNull Location location) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return AccuracyHelper.hasBearingAccuracy(location);
        } else {
            Bundle extras = location.getExtras();
            if (extras == null) {
                return false;
            }

            // containsKey is true for any value stored under the key, whatever its type.
            return extras.containsKey(decrypt(65, 80, 398));
        }
    }

    /**
     * True if the location has a speed accuracy. Before API 26 this checks whether the extras hold one.
     */
    public static boolean hasSpeedAccuracy(@NonNull Location location) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return AccuracyHelper.hasSpeedAccuracy(location);
        } else {
            Bundle extras = location.getExtras();
            if (extras == null) {
                return false;
            }

            return extras.containsKey(decrypt(80, 93, 2718));
        }
    }

    /**
     * True if the location has a vertical accuracy. Before API 26 this checks whether the extras hold one.
     */
    public static boolean hasVerticalAccuracy(@NonNull Location location) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return AccuracyHelper.hasVerticalAccuracy(location);
        } else {
            Bundle extras = location.getExtras();
            if (extras == null) {
                return false;
            }

            return extras.containsKey(decrypt(93, 109, 9942));
        }
    }

    /**
     * Returns true if this Location came from a mock provider.
     */
    public static boolean isFromMockProvider(@NonNull Location location) {
        return MockProviderHelper.isFromMockProvider(location);
    }

    /**
     * Set the bearing accuracy in degrees
     */
    public static void setBearingAccuracyDegrees(@NonNull Location location, float bearingAccuracyDegrees) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AccuracyHelper.setBearingAccuracyDegrees(location, bearingAccuracyDegrees);
        } else {
            Bundle extras = location.getExtras();
            if (extras == null) {
                // setExtras stores a copy, so the bundle is fetched back from the location
                location.setExtras(new Bundle());
                extras = location.getExtras();
            }

            // The value goes into the location's own extras. The matching getter and has-method
            // read it back from there.
            extras.putFloat(decrypt(109, 124, 9654), bearingAccuracyDegrees);
        }
    }

    /**
     * Invokes the method from {@link #getHiddenBooleanMethod()} on the location with the given value.
     */
    public static void invokeHiddenBooleanMethod(@NonNull Location location, boolean value) {
        // Checked reflection exceptions are rethrown unchecked, each with the original as its
        // cause. A missing method becomes NoSuchMethodError and refused access becomes
        // IllegalAccessError. An exception thrown by the target method arrives as a
        // RuntimeException wrapping the InvocationTargetException.
        try {
            getHiddenBooleanMethod().invoke(location, value);
            return;
        } catch (NoSuchMethodException e) {
            NoSuchMethodError error = new NoSuchMethodError();
            error.initCause(e);
            throw error;
        } catch (IllegalAccessException e) {
            IllegalAccessError error = new IllegalAccessError();
            error.initCause(e);
            throw error;
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set the speed accuracy in meters per second
     */
    public static void setSpeedAccuracyMetersPerSecond(@NonNull Location location, float speedAccuracyMetersPerSecond) {
        // 26 is the same threshold as Build.VERSION_CODES.O used by the getters, so the setters
        // and getters agree on where the value lives.
        if (Build.VERSION.SDK_INT >= 26) {
            AccuracyHelper.setSpeedAccuracyMetersPerSecond(location, speedAccuracyMetersPerSecond);
        } else {
            Bundle extras = location.getExtras();
            if (extras == null) {
                // As in setBearingAccuracyDegrees, the bundle must be fetched back after
                // setExtras.
                location.setExtras(new Bundle());
                extras = location.getExtras();
            }

            extras.putFloat(decrypt(124, 137, 569), speedAccuracyMetersPerSecond);
        }
    }

    /**
     * Set the vertical accuracy in meters
     */
    public static void setVerticalAccuracyMeters(@NonNull Location location, float verticalAccuracyMeters) {
        if (Build.VERSION.SDK_INT >= 26) {
            AccuracyHelper.setVerticalAccuracyMeters(location, verticalAccuracyMeters);
        } else {
            Bundle extras = location.getExtras();
            if (extras == null) {
                location.setExtras(new Bundle());
                extras = location.getExtras();
            }

            // This key must match the one read by getVerticalAccuracyMeters and
            // hasVerticalAccuracy, or stored values will not be found.
            extras.putFloat(decrypt(137, 153, 6152), verticalAccuracyMeters);
        }
    }


    /**
     * Holds the direct platform call, annotated as requiring API 18.
     */
    @RequiresApi(18)
    public static class MockProviderHelper {

        @MethodAnnotation
        public static boolean isFromMockProvider(Location location) {
            return location.isFromMockProvider();
        }
    }

    @RequiresApi(17)
    public static class ElapsedRealtimeHelper {

        @MethodAnnotation
        public static long getElapsedRealtimeNanos(Location location) {
            return location.getElapsedRealtimeNanos();
        }
    }

    /**
     * Direct API 26 calls. Every caller in the outer class guards them with an SDK_INT check of 26
     * or higher.
     */
    @RequiresApi(26)
    public static class AccuracyHelper {

        @MethodAnnotation
        public static float getBearingAccuracyDegrees(Location location) {
            return location.getBearingAccuracyDegrees();
        }

        @MethodAnnotation
        public static float getSpeedAccuracyMetersPerSecond(Location location) {
            return location.getSpeedAccuracyMetersPerSecond();
        }

        @MethodAnnotation
        public static float getVerticalAccuracyMeters(Location location) {
            return location.getVerticalAccuracyMeters();
        }

        @MethodAnnotation
        public static boolean hasBearingAccuracy(Location location) {
            return location.hasBearingAccuracy();
        }

        @MethodAnnotation
        public static boolean hasSpeedAccuracy(Location location) {
            return location.hasSpeedAccuracy();
        }

        @MethodAnnotation
        public static boolean hasVerticalAccuracy(Location location) {
            return location.hasVerticalAccuracy();
        }

        @MethodAnnotation
        public static void setBearingAccuracyDegrees(Location location, float bearingAccuracyDegrees) {
            location.setBearingAccuracyDegrees(bearingAccuracyDegrees);
        }

        @MethodAnnotation
        public static void setSpeedAccuracyMetersPerSecond(Location location, float speedAccuracyMetersPerSecond) {
            location.setSpeedAccuracyMetersPerSecond(speedAccuracyMetersPerSecond);
        }

        @MethodAnnotation
        public static void setVerticalAccuracyMeters(Location location, float verticalAccuracyMeters) {
            location.setVerticalAccuracyMeters(verticalAccuracyMeters);
        }
    }
}
