package unnamed;

import android.graphics.Rect;
import android.util.Size;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An adapter for a camera internal class.
 */
public final class CameraUseCaseAdapter implements ResultChannel {
    /**
     * Character table read only by decodeString below; each string is the slice [start, end) XORed
     * with one key, so the offsets used by callers must stay in step with this array.
     */
    private static short[] encodedChars = {3731, 3761, 3773, 3765, 3746, 3761, 3717, 3747, 3765, 3731, 3761, 3747, 3765, 3729, 3764, 3761, 3744, 3748, 3765, 3746, 1128, 1117, 1117, 1100, 1092, 1113, 1117, 1088, 1095, 1102, 1033, 1117, 1094, 1033, 1096, 1117, 1117, 1096, 1098, 1089, 1033, 1096, 1093, 1115, 1100, 1096, 1101, 1104, 1033, 1096, 1117, 1117, 1096, 1098, 1089, 1100, 1101, 1033, 1148, 1114, 1100, 1130, 1096, 1114, 1100, 8646, 8676, 8680, 8672, 8695, 8676, 8656, 8694, 8672, 8646, 8676, 8694, 8672, 8644, 8673, 8676, 8693, 8689, 8672, 8695, 8918, 8931, 8931, 8946, 8954, 8935, 8931, 8958, 8953, 8944, 8887, 8931, 8952, 8887, 8947, 8946, 8931, 8950, 8948, 8959, 8887, 8953, 8952, 8953, 8890, 8950, 8931, 8931, 8950, 8948, 8959, 8946, 8947, 8887, 8898, 8932, 8946, 8916, 8950, 8932, 8946, 8877, 8887, 6995, 7025, 7037, 7029, 7010, 7025, 6981, 7011, 7029, 6995, 7025, 7011, 7029, 6993, 7028, 7025, 7008, 7012, 7029, 7010};

    /**
     * A copy of the set passed to the constructor, kept in insertion order; cameraIdentity is
     * built from this copy.
     */
    public final LinkedHashSet<CameraInternalImpl> cameras;

    public final CameraIdentity cameraIdentity;

    public final CameraDeviceSurfaceManager surfaceManager;

    public final UseCaseConfigFactory useCaseConfigFactory;

    @GuardedBy("mLock")
    public final List<UseCase> useCases = new ArrayList<>();

    @NonNull
    @GuardedBy("mLock")
    public CameraConfig cameraConfig = CameraConfigs.emptyConfig();

    /**
     * The camera that the use cases are currently bound to.
     */
    @NonNull
    public CameraInternalImpl primaryCamera;

    /**
     * Monitor for useCases, cameraConfig, active, viewPort and controlState. active starts true,
     * so use cases added before any deactivate() go to the camera at once.
     */
    public final Object lock = new Object();

    /**
     * Whether the use cases are attached to the camera. Changed by {@link #activate()} and
     * {@link #deactivate()}.
     */
    @GuardedBy("mLock")
    public boolean active = true;

    @Nullable
    @GuardedBy("mLock")
    public ViewPort viewPort;

    /**
     * Stays null until saveControlState runs; restoreControlState does nothing while it is null.
     */
    @GuardedBy("mLock")
    public ControlState controlState = null;

    /** An exception which is thrown when {@link #addUseCases(Collection)} is failed. */
    public static final class CameraException extends Exception {
        public CameraException() {
            super();
        }

        public CameraException(@NonNull String message) {
            super(message);
        }

        public CameraException(@NonNull Throwable cause) {
            super(cause);
        }
    }

    /**
     * The first camera in the set's iteration order becomes the primary camera. An empty set makes
     * iterator().next() throw NoSuchElementException.
     */
    public CameraUseCaseAdapter(@NonNull LinkedHashSet<CameraInternalImpl> cameras,
                                @NonNull CameraDeviceSurfaceManager surfaceManager,
                                @NonNull UseCaseConfigFactory useCaseConfigFactory) {
        this.primaryCamera = cameras.iterator().next();
        this.cameras = new LinkedHashSet<>(cameras);
        // Built from the internal copy, so later changes to the caller's set do not alter the
        // identity.
        this.cameraIdentity = new CameraIdentity(this.cameras);
        this.surfaceManager = surfaceManager;
        this.useCaseConfigFactory = useCaseConfigFactory;
    }

    /**
     * Equal to getCameraIdentity() of an adapter built from the same cameras in the same order,
     * because identities compare ordered id lists.
     */
    @NonNull
    public static CameraUseCaseAdapter.CameraIdentity cameraIdentityOf(
            @NonNull LinkedHashSet<CameraInternalImpl> cameras) {
        return new CameraUseCaseAdapter.CameraIdentity(cameras);
    }

    @NonNull
    @Override
    public CameraControl getSession() {
        return primaryCamera.getCameraControlInternal();
    }

    @NonNull
    @Override
    public CameraConfig getRequest() {
        synchronized (lock) {
            return cameraConfig;
        }
    }

    /**
     * Configs and resolutions for the new camera are computed before anything is detached, so a
     * CameraException leaves the use cases on the old camera. A null config counts as the empty
     * config.
     */
    @Override
    @RequiresOptIn(markerClass = ExperimentalCameraFilterMarker.class)
    public void submit(@Nullable CameraConfig camConfig) throws CameraException {
        synchronized (lock) {
            if (camConfig == null) {
                camConfig = CameraConfigs.emptyConfig();
            }
            CameraFilter cameraFilter = camConfig.getCameraFilter();

            //检查当前匹配的设备是否可用
            final CameraInternalImpl newCamera = new CameraSelector.Builder().addCameraFilter(cameraFilter).
                    build().selectOneCamera(cameras);

            //UseCaseConfig构造
            Map<UseCase, ConfigPair> configs = createConfigPairs(useCases, camConfig.getUseCaseConfigFactory(),
                    useCaseConfigFactory);
            Map<UseCase, Size> suggestedResolutions;
            // No current use cases are passed, because every use case is placed again on the new
            // camera.
            try {
                //计算分辨率
                suggestedResolutions = computeSuggestedResolutions(newCamera.getCameraInfoInternal(),
                        useCases, Collections.emptyList(), configs);
            } catch (IllegalArgumentException e) {
                throw new CameraException(e.getMessage());
            }

            //根据viewport 来设置裁剪区域
            updateCropRects(suggestedResolutions, useCases);

            // When inactive, deactivate() has already detached the use cases from the camera, so
            // it is not told again.
            if (active) {
                // Notify the current camera that it is no longer needed.
                primaryCamera.detachUseCases(useCases);
            }

            // Detach the use cases from the current camera.
            for (UseCase useCase : useCases) {
                // onDetach runs whether or not the adapter is active.
                useCase.onDetach(primaryCamera);
            }

            // Attach the use cases to the camera.
            for (UseCase useCase : useCases) {
                ConfigPair configPair = configs.get(useCase);
                useCase.onAttach(newCamera,
                        configPair.extendedConfig,
                        configPair.cameraConfig);

                // Every use case was in useCasesToCheck, so each one has an entry in
                // suggestedResolutions.
                useCase.updateSuggestedResolution(Assertions.checkNotNull(suggestedResolutions.get(useCase)));
            }

            if (active) {
                // Now the use cases are ready to use, hand them to the new camera.
                newCamera.attachUseCases(useCases);
            }

            // Notify the use cases of their state.
            for (UseCase useCase : useCases) {
                // The use cases are notified only after they are attached to the new camera.
                // primaryCamera and cameraConfig change last.
                useCase.notifyState();
            }

            // Update the primary camera and cameraConfig.
            primaryCamera = newCamera;
            this.cameraConfig = camConfig;
        }
    }

    /**
     * Returns the adapter's own set, not a copy.
     */
    @Override
    @NonNull
    public LinkedHashSet<CameraInternalImpl> getErrors() {
        return cameras;
    }

    /**
     * Add UseCases to the adapted camera.
     *
     * <p> Use cases that are already added are skipped, the others are checked and attached.
     *
     * @param useCasesToAdd to add to the adapted camera.
     * @throws CameraException if check failed.
     */
    @RequiresOptIn(markerClass = ExperimentalUseCaseMarker.class)
    public void addUseCases(@NonNull Collection<UseCase> useCasesToAdd)
            throws CameraException {
        // Check whether we can add these use cases.
        synchronized (lock) {
            // Use cases already in useCases are logged and skipped. The rest are checked, attached
            // and appended together.
            List<UseCase> newUseCases = new ArrayList<>();
            for (UseCase useCase : useCasesToAdd) {
                if (useCases.contains(useCase)) {
                    Logger3.debug(decodeString(0, 20, 3792), decodeString(20, 65, 1065));
                } else {
                    newUseCases.add(useCase);
                }
            }
            Map<UseCase, ConfigPair> configs = createConfigPairs(newUseCases,
                    cameraConfig.getUseCaseConfigFactory(), useCaseConfigFactory);
            Map<UseCase, Size> suggestedResolutions;
            try {
                // Existing use cases keep their attached resolutions, and the new ones must fit
                // beside them on the same camera.
                suggestedResolutions = computeSuggestedResolutions(primaryCamera.getCameraInfoInternal(),
                        newUseCases, useCases, configs);
            } catch (IllegalArgumentException e) {
                throw new CameraException(e.getMessage());
            }

            // Update the crop rects since the suggested sizes may be changed.
            updateCropRects(suggestedResolutions, useCasesToAdd);

            // Add the new use cases.
            for (UseCase useCase : newUseCases) {
                // useCases is extended only after every new use case has been attached and given a
                // resolution.
                ConfigPair configPair = configs.get(useCase);
                useCase.onAttach(primaryCamera, configPair.extendedConfig, configPair.cameraConfig);
                useCase.updateSuggestedResolution(Assertions.checkNotNull(suggestedResolutions.get(useCase)));
            }
            useCases.addAll(newUseCases);


            // While inactive, the new use cases are only recorded; activate() later attaches the
            // whole list.
            if (active) {
                // Only notify the camera for new use cases after adapter is attached.
                primaryCamera.attachUseCases(newUseCases);
            }
            for (UseCase useCase : newUseCases) {
                useCase.notifyState();
            }
        }
    }

    /**
     * Updates the crop rects of the use cases from the view port, if one is set.
     */
    @RequiresOptIn(markerClass = ExperimentalUseCaseMarker.class)
    public final void updateCropRects(@NonNull Map<UseCase, Size> suggestedResolutionsMap,
                                      @NonNull Collection<UseCase> updatedUseCases) {
        // Does nothing when no view port is set. The map may hold only some use cases, for example
        // the ones checked in addUseCases().
        synchronized (lock) {
            if (viewPort != null) {
                // Get information and calculate the crop rect. Need to consider the case that
                // suggestedResolutionsMap doesn't contain all UseCases. For example, addUseCases().
                Rect sensorRect = primaryCamera.getCameraControlInternal().getSensorRect();
                int relativeRotation = primaryCamera.getCameraInfoInternal().getSensorRotationDegrees(
                        viewPort.getRotation());
                // A lens facing value of 0 counts as a front camera for the crop calculation.
                boolean isFrontCamera =
                        primaryCamera.getCameraInfoInternal().getLensFacing().intValue() == 0;
                Map<UseCase, Rect> cropRectMap = CropRectCalculator.calculateCropRects(
                        sensorRect, isFrontCamera, viewPort.getAspectRatio(), relativeRotation,
                        viewPort.getScaleType(), viewPort.getLayoutDirection(), suggestedResolutionsMap);

                // Set crop rect to the UseCase.
                for (UseCase useCase : updatedUseCases) {
                    // Every use case in updatedUseCases must be in the suggested map, so that a
                    // crop rect exists for it.
                    useCase.setViewPortCropRect(Assertions.checkNotNull(cropRectMap.get(useCase)));
                }
            }
        }
    }

    /**
     * Attaches the use cases to the camera again and restores the saved control state.
     */
    public void activate() {
        // Does nothing if already active. The use cases are attached before the saved control
        // state is applied, and active is set last.
        synchronized (lock) {
            if (!active) {
                // Attach the use cases to the current camera.
                primaryCamera.attachUseCases(useCases);
                // Restore the saved control state.
                restoreControlState();
                for (UseCase useCase : useCases) {
                    useCase.notifyState();
                }
                active = true;
            }
        }
    }

    /**
     * Saves the control state and detaches the use cases from the camera.
     */
    public void deactivate() {
        // Does nothing if already inactive. The control state is saved before detaching, because
        // saving reads the camera's control state and then clears it.
        synchronized (lock) {
            if (active) {
                // Save the control states when the adapter becomes not active.
                saveControlState();
                // Notify the current camera that it is no longer needed.
                primaryCamera.detachUseCases(new ArrayList<>(useCases));
                active = false;
            }
        }
    }

    /**
     * Get cameras information.
     */
    @Override
    @NonNull
    public CameraInfo getCameraInfo() {
        return primaryCamera.getCameraInfoInternal();
    }

    @NonNull
    public CameraIdentity getCameraIdentity() {
        return cameraIdentity;
    }

    /**
     * Contains an unique identity representing the adapted cameras.
     */
    public static final class CameraIdentity {
        /**
         * Camera ids in the adapter's camera order. Two identities are equal only when they hold
         * the same ids in the same order.
         */
        public final List<String> cameraIds = new ArrayList<>();

        public CameraIdentity(LinkedHashSet<CameraInternalImpl> cameras) {
            for (CameraInternalImpl cameraInternal : cameras) {
                cameraIds.add(cameraInternal.getCameraInfoInternal().getCameraId());
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof CameraUseCaseAdapter.CameraIdentity) {
                CameraUseCaseAdapter.CameraIdentity otherIdentity =
                        (CameraUseCaseAdapter.CameraIdentity) o;
                return this.cameraIds.equals(otherIdentity.cameraIds);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Derived only from the id list, so equal identities give equal hashes.
            int prime = 53;
            return cameraIds.hashCode() * prime;
        }
    }

    /**
     * Returns whether the input camera use case adapter contains same cameras as this one.
     *
     * <p> The cameras are compared by their camera ids.
     *
     * @param other cameraUseCaseAdapter to be compared with the current one.
     * @return boolean whether the two cameraUseCaseAdapter contains the same cameras (and camera
     * ids) or not.
     */
    public boolean isSameCamera(@NonNull CameraUseCaseAdapter other) {
        return this.cameraIdentity.equals(other.getCameraIdentity());
    }

    /**
     * Removes the use cases from adapted camera.
     */
    public void removeUseCases(@NonNull Collection<UseCase> toRemove) {
        // The whole collection is passed to the camera, but onDetach runs only for use cases this
        // adapter holds. The others are logged.
        synchronized (lock) {
            // Removes the use cases from the camera.
            primaryCamera.detachUseCases(toRemove);

            // Detach the use cases from the current camera.
            for (UseCase useCase : toRemove) {
                if (useCases.contains(useCase)) {
                    useCase.onDetach(primaryCamera);
                } else {
                    Logger3.error(decodeString(65, 85, 8581),
                            decodeString(85, 128, 8855)
                                    + useCase);
                }
            }

            // Remove use cases from list
            useCases.removeAll(toRemove);
        }
    }

    /**
     * Checks with DeviceSurfaceManager and return a map of suggested resolutions for given list of
     * UseCases.
     */
    public final Map<UseCase, Size> computeSuggestedResolutions(
            @NonNull CameraInfoInternal cameraInfoInternal,
            @NonNull List<UseCase> useCasesToCheck,
            @NonNull List<UseCase> currentUseCases,
            @NonNull Map<UseCase, ConfigPair> configPairMap) {
        // Current use cases keep their attached resolution and go in as surface configs, so the
        // manager sizes the new ones around them. With nothing to check, the manager is not called
        // and only the current entries are returned.
        List<SurfaceConfig> surfaceConfigs = new ArrayList<>();
        String cameraId = cameraInfoInternal.getCameraId();

        Map<UseCase, Size> suggestedResolutionsMap = new HashMap<>();
        // Get resolution for current use cases.
        for (UseCase useCase : currentUseCases) {
            surfaceConfigs.add(surfaceManager.transformSurfaceConfig(cameraId,
                    useCase.getImageFormat(), useCase.getAttachedSurfaceResolution()));
            suggestedResolutionsMap.put(useCase, useCase.getAttachedSurfaceResolution());
        }

        if (!useCasesToCheck.isEmpty()) {
            // Get suggested resolutions and update the use cases.
            Map configUseCaseMap = new HashMap<>();
            for (UseCase useCase : useCasesToCheck) {
                ConfigPair configPair = configPairMap.get(useCase);
                configUseCaseMap.put(useCase.mergeConfigs(cameraInfoInternal,
                        configPair.extendedConfig, configPair.cameraConfig), useCase);
            }

            List configList = new ArrayList<>(configUseCaseMap.keySet());
            Map configSizeMap =
                    surfaceManager.getSuggestedResolutions(cameraId,
                            surfaceConfigs, configList);
            for (Map.Entry entry :
                    (Set<Map.Entry>) configUseCaseMap.entrySet()) {
                suggestedResolutionsMap.put((UseCase) entry.getValue(), (Size) configSizeMap.get(entry.getKey()));
            }
        }

        return suggestedResolutionsMap;
    }

    // Throws if these use cases can't be supported.
    public void validateUseCases(@NonNull List<UseCase> useCases) throws CameraException {
        // A dry run: it throws CameraException if these use cases cannot be supported together,
        // but attaches and stores nothing.
        synchronized (lock) {
            // Update configs with use case config.
            try {
                Map<UseCase, ConfigPair> configs = createConfigPairs(useCases,
                        cameraConfig.getUseCaseConfigFactory(), useCaseConfigFactory);
                computeSuggestedResolutions(this.primaryCamera.getCameraInfoInternal(),
                        useCases, Collections.emptyList(), configs);
            } catch (IllegalArgumentException e) {
                throw new CameraException(e.getMessage());
            }
        }
    }

    /**
     * The first config of each pair comes from extendedConfigFactory with false. The second comes
     * from configFactory with true.
     */
    public final Map<UseCase, ConfigPair> createConfigPairs(List<UseCase> useCases,
                                                            UseCaseConfigFactory extendedConfigFactory,
                                                            UseCaseConfigFactory configFactory) {
        Map<UseCase, ConfigPair> configs = new HashMap<>();

        for (UseCase useCase : useCases) {
            configs.put(useCase, new ConfigPair(
                    useCase.getDefaultConfig(false, extendedConfigFactory),
                    useCase.getDefaultConfig(true, configFactory)));
        }

        return configs;
    }

    /**
     * Return the use cases which added to CameraUseCaseAdapter.
     */
    @NonNull
    public List<UseCase> getUseCases() {
        synchronized (lock) {
            // A copy, so callers cannot change the adapter's list or iterate it outside the lock.
            return new ArrayList<>(useCases);
        }
    }

    /**
     * Affects only later updateCropRects calls, as made by submit and addUseCases.
     */
    public void setViewPort(@Nullable ViewPort viewPort) {
        synchronized (lock) {
            this.viewPort = viewPort;
        }
    }

    /**
     * Reads the primary camera's control state and then clears it on the camera.
     */
    public final void saveControlState() {
        synchronized (lock) {
            CameraControlInternal cameraControl = primaryCamera.getCameraControlInternal();
            controlState = cameraControl.getControlState();
            cameraControl.clearControlState();
        }
    }

    public final void restoreControlState() {
        synchronized (lock) {
            if (controlState != null) {
                primaryCamera.getCameraControlInternal().applyControlState(controlState);
            }
        }
    }

    /**
     * Holds the extended config and the camera config of one {@link UseCase}.
     */
    public static class ConfigPair {
        /**
         * Both fields are passed in this order to onAttach and mergeConfigs.
         */
        public Config2<?> extendedConfig;
        public Config2<?> cameraConfig;

        public ConfigPair(Config2<?> extendedConfig, Config2<?> cameraConfig) {
            this.extendedConfig = extendedConfig;
            this.cameraConfig = cameraConfig;
        }
    }

    public static String TAG = decodeString(128, 148, 6928);

    /**
     * XORs each entry in [start, end) with key. end is exclusive, so decodeString(0, 20, k) yields
     * 20 chars. end < start throws NegativeArraySizeException.
     */
    private static String decodeString(int start, int end, int key) {
        char[] tmp = new char[end - start];

        for (int i = 0; i < end - start; i++) {
            tmp[i] = (char) (encodedChars[start + i] ^ key);
        }

        return new String(tmp);
    }
}
