package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.OptIn;

/**
 * Selects cameras by applying an ordered set of {@link CameraFilter}s.
 *
 * <p>Application can quickly create instances of {@link CameraSelector} with the predefined
 * configurations using {@link #DEFAULT_BACK_CAMERA}, {@link #DEFAULT_FRONT_CAMERA}.
 */
public final class CameraSelector {

    /**
     * 后置摄像头 Lens facing value of the back camera.
     */
    public static final int LENS_FACING_BACK = 0;
    /**
     * 前置摄像头 Lens facing value of the front camera.
     */
    public static final int LENS_FACING_FRONT = 1;

    /**
     * 按镜片方向筛选摄像机 A camera selector built with {@link Builder#requireLensFacing(int)} using
     * {@link #LENS_FACING_BACK LENS_FACING_BACK}.
     */
    @NonNull
    public static final CameraSelector DEFAULT_BACK_CAMERA =
            new Builder().requireLensFacing(LENS_FACING_BACK).build();

    /**
     * 按镜片方向选择摄像机 A camera selector built with {@link Builder#requireLensFacing(int)} using
     * {@link #LENS_FACING_FRONT LENS_FACING_FRONT}.
     */
    @NonNull
    public static final CameraSelector DEFAULT_FRONT_CAMERA =
            new Builder().requireLensFacing(LENS_FACING_FRONT).build();

    /**
     * Three slices, each with its own key. Slice 0-40 is the message for a filter returning a
     * camera outside its input. Slice 40-73 is for an empty filter result. Slice 73-125 is for
     * conflicting lens facings.
     */
    private static short[] encodedChars = {
        6927,
        6963,
        6974,
        7035,
        6964,
        6958,
        6959,
        6955,
        6958,
        6959,
        7035,
        6962,
        6952,
        6965,
        7036,
        6959,
        7035,
        6968,
        6964,
        6965,
        6959,
        6970,
        6962,
        6965,
        6974,
        6975,
        7035,
        6962,
        6965,
        7035,
        6959,
        6963,
        6974,
        7035,
        6962,
        6965,
        6955,
        6958,
        6959,
        7029,
        674,
        643,
        716,
        653,
        666,
        653,
        645,
        640,
        653,
        654,
        640,
        649,
        716,
        655,
        653,
        641,
        649,
        670,
        653,
        716,
        655,
        653,
        642,
        716,
        654,
        649,
        716,
        650,
        643,
        665,
        642,
        648,
        706,
        6319,
        6295,
        6286,
        6294,
        6283,
        6290,
        6286,
        6279,
        6338,
        6273,
        6285,
        6284,
        6276,
        6286,
        6283,
        6273,
        6294,
        6283,
        6284,
        6277,
        6338,
        6286,
        6279,
        6284,
        6289,
        6338,
        6276,
        6275,
        6273,
        6283,
        6284,
        6277,
        6338,
        6288,
        6279,
        6291,
        6295,
        6283,
        6288,
        6279,
        6287,
        6279,
        6284,
        6294,
        6289,
        6338,
        6279,
        6298,
        6283,
        6289,
        6294,
        6348
    };

    /**
     * Each value in [from, to) is XORed with key to form one char. The slice bounds must stay
     * within encodedChars.
     */
    private static String decodeString(int from, int to, int key) {
        char[] json = new char[(to - from)];
        for (int i = 0; i < (to - from); i++) {
            json[i] = (char) (encodedChars[from + i] ^ key);
        }
        return new String(json);
    }

    /**
     * Insertion order is the order filters are applied. A filter equal to one already present is
     * stored once.
     */
    public LinkedHashSet<CameraFilter> cameraFilters;

    public CameraSelector(LinkedHashSet<CameraFilter> cameraFilterSet) {
        // The set is stored without a copy. build passes the builder's own set, so filters added
        // to that builder after build() also reach this selector.
        this.cameraFilters = cameraFilterSet;
    }

    /**
     * Selects the cameras whose camera info remains after applying
     * {@link #filterCameraInfos(List)} to the infos of all input cameras.
     *
     * @return the selected cameras, in input order; possibly empty.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    public LinkedHashSet<CameraInternalImpl> selectCameras(@NonNull LinkedHashSet<CameraInternalImpl> cameras) {
        // Cameras are matched back through their infos with contains. Two cameras with equal infos
        // are kept or dropped together.
        List<CameraInfo> availableCameraInfos = new ArrayList<>();
        for (CameraInternalImpl camera : cameras) {
            availableCameraInfos.add(camera.getCameraInfo());
        }

        List<CameraInfo> filteredCameraInfos = filterCameraInfos(availableCameraInfos);

        LinkedHashSet<CameraInternalImpl> selectedCameras = new LinkedHashSet<>();
        for (CameraInternalImpl camera : cameras) {
            // The output keeps the order of the input cameras, not the order of the filter result.
            if (filteredCameraInfos.contains(camera.getCameraInfo())) {
                selectedCameras.add(camera);
            }
        }
        return selectedCameras;
    }

    /**
     * 过滤摄像机信息 Applies the filters in order; each filter must return a non-empty subset of the
     * previous result, otherwise an {@link IllegalArgumentException} is thrown.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    @OptIn(markerClass = ExperimentalCameraFilter.class)
    public List<CameraInfo> filterCameraInfos(@NonNull List<CameraInfo> cameraInfos) {
        List<CameraInfo> remaining = new ArrayList<>(cameraInfos);
        // remaining is the intersection of all results so far, and ret is the latest filter's
        // output. With no filters, a copy of the input is returned, even an empty one.
        List<CameraInfo> ret = new ArrayList<>(cameraInfos);
        for (CameraFilter filter : cameraFilters) {
            // Each filter gets an unmodifiable view, so it must return its result as a list of its
            // own.
            ret = filter.filter(Collections.unmodifiableList(ret));

            if (ret.isEmpty()) {
                throw new IllegalArgumentException(decodeString(40, 73, 748));
            }

            // A filter may only narrow the set. Any camera not left by the earlier filters is
            // rejected.
            if (!remaining.containsAll(ret)) {
                throw new IllegalArgumentException(decodeString(0, 40, 7003));
            }
            remaining.retainAll(ret);
        }

        return ret;
    }

    /**
     * 获取相机筛选器 Gets the camera filters of this selector.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    public LinkedHashSet<CameraFilter> getCameraFilters() {
        return cameraFilters;
    }

    /**
     * Retrieves the lens facing from the camera selector.
     *
     * @return the lens facing if available on this camera selector. Otherwise <code>Null</code>.
     * @throws IllegalStateException If the lens facing filters in the camera filters disagree.
     */
    @Nullable
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @OptIn(markerClass = ExperimentalCameraFilter.class)
    public Integer getLensFacing() {
        // This stays null when no lens-facing filter is present.
        Integer lensFacing = null;

        // Go through all cameraFilters items. If any of the filters is a LensFacingCameraFilter get its
        // lens facing value. If there's more than one, compare the values we have.
        for (CameraFilter filter : cameraFilters) {
            if (filter instanceof LensFacingCameraFilter) {
                Integer lookupLensFacing = ((LensFacingCameraFilter) filter).getLensFacing();
                if (lensFacing == null) {
                    lensFacing = lookupLensFacing;
                } else if (!lensFacing.equals(lookupLensFacing)) {
                    // Equal values from several lens-facing filters are accepted. Only differing
                    // values throw.
                    throw new IllegalStateException(decodeString(73, 125, 6370));
                }
            }
        }

        return lensFacing;
    }

    /**
     * Returns the first camera selected by {@link #selectCameras(LinkedHashSet)}.
     *
     * @param cameras a set of input cameras.
     * @return the output camera.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    public CameraInternalImpl selectOneCamera(@NonNull LinkedHashSet<CameraInternalImpl> cameras) {
        // If nothing is selected, iterator().next() throws NoSuchElementException. This happens
        // with no filters and an empty input.
        return selectCameras(cameras).iterator().next();
    }

    /**
     * Annotation retained in source only.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface SourceOnlyMarker {
    }

    /**
     * Builder for a {@link CameraSelector}.
     */
    public static final class Builder {

        public final LinkedHashSet<CameraFilter> cameraFilters;

        /**
         * Default constructor for a {@link Builder}.
         */
        public Builder() {
            cameraFilters = new LinkedHashSet<>();
        }

        /**
         * Clones a {@link Builder} from an existing set of allowed camera filters.
         */
        public Builder(@NonNull LinkedHashSet<CameraFilter> cameraFilterSet) {
            // The set is copied, so filters added here do not change the source selector.
            cameraFilters = new LinkedHashSet<>(cameraFilterSet);
        }

        /**
         * Creates a new {@link Builder} from the provided {@link CameraSelector}.
         *
         * @param cameraSelector to create a new builder for.
         * @return builder that can be used to create a {@link CameraSelector}.
         */
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        @NonNull
        public static Builder fromSelector(@NonNull CameraSelector cameraSelector) {
            return new Builder(cameraSelector.getCameraFilters());
        }

        /**
         * Add a {@link CameraFilter} used to filter available cameras. Filters are applied in the
         * order they were added.
         */
        @ExperimentalCameraFilter
        @NonNull
        public Builder addCameraFilter(@NonNull CameraFilter cameraFilter) {
            cameraFilters.add(cameraFilter);
            return this;
        }

        /**
         * Builds an {@link CameraSelector} from the current state of the builder.
         */
        @NonNull
        public CameraSelector build() {
            return new CameraSelector(cameraFilters);
        }

        /**
         * 在当前选择器中需要一个具有特定镜片方向的相机
         * Require that a camera with a specific lens facing be part of the current selector
         *
         * @param lensFacing to filter by. May be either {@link #LENS_FACING_BACK} or {@link
         *                   #LENS_FACING_FRONT}.
         */
        @NonNull
        @OptIn(markerClass = ExperimentalCameraFilter.class)
        public Builder requireLensFacing(int lensFacing) {
            // Calling this with two different values builds a selector whose getLensFacing throws
            // IllegalStateException.
            cameraFilters.add(new LensFacingCameraFilter(lensFacing));
            return this;
        }
    }
}
