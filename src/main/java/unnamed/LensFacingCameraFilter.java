/*
 * Keeps from a camera list only those cameras whose internal lens facing equals the value given to
 * the constructor, and returns them in a new list in input order. Every entry must be a
 * CameraInfoInternal; otherwise checkArgument rejects it with a message built from the encoded
 * table.
 */
package unnamed;

import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.List;

import kotlin.OptIn;

/**
 * An implementation of {@link CameraFilter} that selects a subset of a list of cameras that have
 * the given lens facing.
 */
@OptIn(markerClass = ExperimentalCameraApi.class)
public class LensFacingCameraFilter implements CameraFilter {
    private static short[] encodedStrings = {2327, 2347, 2342, 2403, 2336, 2338, 2350, 2342, 2353, 2338, 2403, 2346,
            2349, 2341, 2348, 2403, 2343, 2348, 2342, 2352, 2349, 2404, 2359, 2403, 2336, 2348, 2349, 2359, 2338, 2346,
            2349, 2403, 2346, 2349, 2359, 2342, 2353, 2349, 2338, 2351, 2403, 2346, 2350, 2355, 2351, 2342, 2350, 2342,
            2349, 2359, 2338, 2359, 2346, 2348, 2349, 2413};

    public int mLensFacing;

    /**
     * Builds end − start characters by XOR-ing each short in the table range with key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    public LensFacingCameraFilter(int lensFacing) {
        mLensFacing = lensFacing;
    }

    @NonNull
    @Override
    public List<CameraInfo> filter(@NonNull List<CameraInfo> cameraInfos) {
        List<CameraInfo> retList = new ArrayList<>();
        for (CameraInfo cameraInfo : cameraInfos) {
            Assertions2.checkArgument(cameraInfo instanceof CameraInfoInternal, decodeString(0, 56, 2371));
            Integer lensFacing = ((CameraInfoInternal) cameraInfo).getLensFacing();
            // The null check comes first because comparing an Integer with an int unboxes it,
            // which would throw on null. Cameras with unknown facing are dropped.
            if (lensFacing != null && lensFacing == mLensFacing) {
                retList.add(cameraInfo);
            }
        }

        return retList;
    }

    /**
     * Returns the lens facing which the filter filters on.
     */
    public int getLensFacing() {
        return mLensFacing;
    }
}
