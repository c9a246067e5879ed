/*
 * Keeps the cameras a factory reports, keyed by id in insertion order, and releases them as one
 * batch. addCameras fills mCamerasById, and getCamera, getCameraIds and getCameras read it; the
 * last two hand back copies. releaseAll moves every camera into mCamerasClosing, empties the map
 * and returns one shared future. Each camera's release listener calls onCameraReleased, and the
 * call that empties the closing set completes that future and clears the close state. Every method
 * here touches the shared fields only while holding mCamerasLock.
 */
package unnamed;

import androidx.annotation.NonNull;
import com.google.errorprone.annotations.concurrent.GuardedBy;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class CameraRegistry {
    private static short[] encodedChars={1262, 1228, 1216, 1224, 1247, 1228, 1279, 1224, 1245, 1218, 1246, 1220, 1241, 1218, 1247, 1236, 1152, 1225, 1224, 1220, 1219, 1220, 1241, 6168, 6207, 6183, 6192, 6205, 6200, 6197, 6257, 6194, 6192, 6204, 6196, 6179, 6192, 6251, 6257, 5955, 5985, 5997, 5989, 6002, 5985, 5970, 5989, 6000, 5999, 6003, 5993, 6004, 5999, 6002, 6009, 7853, 7816, 7816, 7817, 7816, 7884, 7823, 7821, 7809, 7817, 7838, 7821, 7894, 7884, 8893, 8863, 8851, 8859, 8844, 8863, 8876, 8859, 8846, 8849, 8845, 8855, 8842, 8849, 8844, 8839};
    /**
     * Builds a string of end - start chars by XOR-ing each entry of encodedChars from start up to,
     * but not including, end with charKey; end must not be below start or past the array length.
     */
    private static String decodeString(int start,int end,int charKey){char[] buff=new char[end-start];for(int i=0;i<end-start;i++)buff[i]=(char)((int)encodedChars[start+i]^charKey);return new String(buff);}
    /**
     * Declared after encodedChars because static initializers run in textual order; decoding
     * earlier would read a null array.
     */
    public static String TAG=decodeString(69, 85, 8958);
    public final Object mCamerasLock = new Object();//保护下面缓存的锁
    @GuardedBy("mCamerasLock")
    public final Map<String, CameraInternalImpl> mCamerasById = new LinkedHashMap<>();
    @GuardedBy("mCamerasLock")
    public final Set<CameraInternalImpl> mCamerasClosing = new HashSet<>();
    @GuardedBy("mCamerasLock")
    public CallbackToFutureAdapter.Completer<Void> mCloseCompleter;
    //所有camera释放完成时结束的future,在releaseAll中设置
    @GuardedBy("mCamerasLock")
    public ListenableFuture<Void> mCloseFuture;

    //在锁中保存CallbackToFutureAdapter.Completer,所有camera释放后由它完成mCloseFuture
    private Object attachCloseCompleter(CallbackToFutureAdapter.Completer<Void> completer) throws Exception {
        // Stores the completer under the lock so that onCameraReleased, running from release
        // callbacks, sees it; the returned string goes back to CallbackToFutureAdapter and is not
        // kept here.
        synchronized (mCamerasLock) {
            mCloseCompleter = completer;
            return decodeString(0,23,1197);
        }
    }

    //camera释放的时候调用,全部释放后设置mCloseCompleter.set
    private void onCameraReleased(CameraInternalImpl camera) {
        synchronized (mCamerasLock) {
            mCamerasClosing.remove(camera);
            // Remove, then test for empty: only the callback that empties the set completes the
            // future. With three cameras, whichever of the three callbacks arrives last finishes
            // it.
            if (mCamerasClosing.isEmpty()) {
                // mCloseCompleter is expected here, since releaseAll created mCloseFuture through
                // attachCloseCompleter before adding anything to mCamerasClosing.
                Assertions2.checkNotNull(mCloseCompleter);
                mCloseCompleter.set(null);
                // Clearing both fields lets a later releaseAll start a fresh future instead of
                // returning this completed one.
                mCloseCompleter = null;
                mCloseFuture = null;
            }
        }
    }
    @NonNull
    public ListenableFuture<Void> releaseAll() {
        synchronized (mCamerasLock) {
            // With no registered cameras, a close still in progress is returned so that callers
            // wait for it; otherwise an already finished future is returned.
            if (mCamerasById.isEmpty()) {
                return mCloseFuture == null ? Futures.immediateFuture(null)
                        : mCloseFuture;
            }
            // A future still pending from an earlier call is reused, so cameras added since then
            // join the same close, and it ends only when both batches are released.
            if (mCloseFuture == null) {
                mCloseFuture = CallbackToFutureAdapter.getFuture(
                        this::attachCloseCompleter);
            }
            // Every camera enters the closing set before any listener is attached, so an early
            // callback cannot find the set empty while others are still pending.
            mCamerasClosing.addAll(mCamerasById.values());
            // Read into a local before listeners are attached: a listener that runs on this thread
            // before the method returns can null mCloseFuture, because the lock is reentrant.
            ListenableFuture<Void> currentFuture = mCloseFuture;

            for (final CameraInternalImpl camera : mCamerasById.values()) {
                camera.release().addListener(
                        () -> onCameraReleased(camera), CameraXExecutors.directExecutor());
            }

            // Cameras leave the map at once, so getCamera fails for them while their release is
            // still running.
            mCamerasById.clear();
            return currentFuture;
        }
    }
    //根据相机id在集合中找到对应的相机
    @NonNull
    public CameraInternalImpl getCamera(@NonNull String cameraId) {
        synchronized (mCamerasLock) {
            CameraInternalImpl cameraInternal = mCamerasById.get(cameraId);
            if (cameraInternal == null) {
                // An unknown id throws instead of returning null.
                throw new IllegalArgumentException(decodeString(23,39,6225) + cameraId);
            }
            return cameraInternal;
        }
    }
    //集合中的camera的id
    @NonNull
    public Set<String> getCameraIds() {
        synchronized (mCamerasLock) {
            // A copy, so callers may iterate it without holding the lock.
            return new LinkedHashSet<>(mCamerasById.keySet());
        }
    }
    //返回当前存储的camera
    @NonNull
    public LinkedHashSet<CameraInternalImpl> getCameras() {
        synchronized (mCamerasLock) {
            return new LinkedHashSet<>(mCamerasById.values());
        }
    }

    //查询可用的camera,并把对应的CameraInternal按id存入集合
    public void addCameras(@NonNull CameraFactory cameraFactory)
            throws InitializationException {
        synchronized (mCamerasLock) {
            try {
                // Cameras put into the map before a CameraUnavailableException stay registered,
                // and the exception is rethrown wrapped. A repeated id replaces the earlier entry.
                for (String cameraId : cameraFactory.getAvailableCameraIds()) {
                    Logger.d(decodeString(39,55,5888), decodeString(55,69,7916) + cameraId);
                    CameraInternalImpl cameraInternal = cameraFactory.getCameraInternal(cameraId);
                    mCamerasById.put(cameraId, cameraInternal);
                }
            } catch (CameraUnavailableException e) {
                throw new InitializationException(e);
            }
        }
    }
}
