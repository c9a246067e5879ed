/*
 * Static helper that switches the rear camera's flash through the legacy android.hardware.Camera
 * API. A single static camera and SurfaceTexture are shared by every method. open() acquires them
 * lazily, the flash methods call open() first, and release() frees them. Turning the flash on
 * starts a preview on the off-screen texture before changing the flash mode. Turning it off only
 * changes the mode. Every literal string is kept as XOR-encoded shorts and decoded each time it is
 * used.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.io.IOException;

/**
 * 闪光灯工具类
 */
public final class FlashlightUtils {

    /**
     * Non-null from a successful open() until release().
     */
    public static Camera camera;
    public static SurfaceTexture surfaceTexture;

    /**
     * Each string is a contiguous slice encoded with its own key and is read back with
     * decodeString(start, end, key).
     */
    private static short[] encodedStrings = {8357,8432,8371,8369,8382,8439,8356,8432,8377,8382,8355,8356,8369,8382,8356,8377,8369,8356,8373,8432,8381,8373,8446,8446,8446,1484,1475,1481,1503,1474,1476,1481,1411,1477,1484,1503,1481,1498,1484,1503,1480,1411,1486,1484,1472,1480,1503,1484,1411,1483,1473,1484,1502,1477,6119,6140,6113,6128,6139,1626,1601,1628,1613,1606,8615,8622,8622};

    /**
     * The second argument is an end index, not a length. For example, decodeString(25, 54, 1453)
     * returns 29 characters, taken from indices 25 to 53 and each XORed with 1453.
     */
    private static String decodeString(int offset, int length, int xorKey) {
        char[] chars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            chars[i] = (char) (encodedStrings[offset + i] ^ xorKey);
        }
        return new String(chars);
    }

    public FlashlightUtils() {
        // Always throws, so the class is used only through its static members.
        throw new UnsupportedOperationException(decodeString(0, 25, 8400));
    }

    /**
     * 释放
     */
    public static void release() {
        // Does nothing when no camera is held, so a second call after release is a no-op.
        if (camera == null) return;

        camera.release();
        surfaceTexture = null;
        camera = null;
    }

    /**
     * 打开相机，失败时返回 false
     */
    public static boolean open() {
        if (camera == null) {
            try {
                // Any Throwable during acquisition makes open() return false rather than
                // propagate.
                camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                surfaceTexture = new SurfaceTexture(0);
            } catch (Throwable ignore) {
                return false;
            }
        }
        // A camera that is already held is reused without reopening it.
        return camera != null;
    }

    /**
     * 判断设备是否支持所需的系统功能
     *
     * @return true表示支持，false表示不支持
     */
    public static boolean isFeatureSupported() {
        // Reaches the PackageManager through the application object supplied by blankj's Utils.
        PackageManager pm = com.blankj.utilcode.util.Utils.getApp().getPackageManager();
        return pm.hasSystemFeature(decodeString(25, 54, 1453));
    }

    /**
     * 当前闪光灯模式是否为目标模式
     *
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean isFlashModeMatched() {
        // Opens the camera as a side effect. Returns false when it cannot be opened.
        if (!open()) return false;
        Camera.Parameters parameters = camera.getParameters();
        String flashMode = parameters.getFlashMode();
        return decodeString(54, 59, 6035).equals(flashMode);
    }

    /**
     * 设置闪光灯开关
     *
     * @param enabled 是否开启
     */
    public static void setFlashEnabled(boolean enabled) {
        if (!open()) return;
        Camera.Parameters parameters = camera.getParameters();
        if (enabled) {
            String flashMode = parameters.getFlashMode();
            // Skips all camera work when the flash mode already matches.
            if (!decodeString(59, 64, 1582).equals(flashMode)) {
                try {
                    // An IOException from setPreviewTexture is printed, and the flash mode stays
                    // unchanged.
                    camera.setPreviewTexture(surfaceTexture);
                    camera.startPreview();
                    parameters.setFlashMode(decodeString(59, 64, 1582));
                    camera.setParameters(parameters);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            String flashMode = parameters.getFlashMode();
            // Disabling only changes the mode. The camera remains held until release() is called.
            if (!decodeString(64, 67, 8648).equals(flashMode)) {
                parameters.setFlashMode(decodeString(64, 67, 8648));
                camera.setParameters(parameters);
            }
        }
    }
}
