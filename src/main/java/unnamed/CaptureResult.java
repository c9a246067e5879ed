/*
 * An immutable SurfaceProvision.Result that pairs an int result code with a non-null Surface.
 * equals accepts any SurfaceProvision.Result with the same code and surface, and hashCode mixes
 * both fields with the multiplier 1000003.
 */
package unnamed;

import android.view.Surface;
import androidx.annotation.NonNull;

import java.util.Objects;

public final
class CaptureResult extends SurfaceProvision.Result {
    public final int resultCode;
    public final Surface surface;

    private static short[] encodedStrings = new short[] {8740, 8735, 8710, 8710, 8778, 8729, 8735, 8728, 8716, 8715, 8713, 8719, 18772, 18787, 18805, 18803, 18794, 18802, 18813, 18804, 18787, 18805, 18803, 18794, 18802, 18757, 18793, 18786, 18787, 18747, 19134, 19122, 19169, 19175, 19168, 19188, 19187, 19185, 19191, 19119, 29910};

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = end - start - 1; i >= 0; i--) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    public CaptureResult(int resultCode, Surface surface) {
        this.resultCode = resultCode;
        // A null surface throws NullPointerException here, so getSurface never returns null, in
        // line with its @NonNull annotation.
        this.surface = Objects.requireNonNull(surface, decodeString(0, 12, 8810));
    }

    @Override
    public int getResultCode() {
        return resultCode;
    }

    @Override
    @NonNull
    public Surface getSurface() {
        return surface;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SurfaceProvision.Result) {
            SurfaceProvision.Result that = (SurfaceProvision.Result) o;
            // Compares through the getters, so an instance of another Result implementation with
            // the same code and surface counts as equal.
            return resultCode == that.getResultCode() && surface.equals(that.getSurface());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Computes h = ((1 * 1000003) ^ resultCode) * 1000003 ^ surface.hashCode(); both
        // multiplications wrap around on int overflow.
        int h = 1;
        h *= 1000003;
        h ^= resultCode;
        h *= 1000003;
        h ^= surface.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Concatenates fixed labels with the code and the surface's own toString.
        return decodeString(12, 30, 18694) + resultCode + decodeString(30, 40, 19090)
                + surface + decodeString(40, 41, 29867);
    }
}
