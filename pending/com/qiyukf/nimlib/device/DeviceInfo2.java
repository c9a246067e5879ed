/*
 * Reports the device manufacturer, model and brand from Build, each only when the SDK options
 * allow that field to be captured. Each getter reads
 * NimClient.getSdkOptions().captureDeviceInfoConfig on every call, so a config change takes effect
 * on the next call. When a field is blocked, the getter logs an info message whose tag and text
 * come from slices of the masked table, and returns an empty string.
 */
package com.qiyukf.nimlib.device;

import android.os.Build;
import androidx.annotation.NonNull;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.sdk.msg.model.CaptureDeviceInfoConfig;

public final class DeviceInfo2 {
    /**
     * XOR-masked characters for the log tags and messages. Each getter reads its own slice with
     * its own key, so the start, end and key triples in the getters must stay in step with this
     * table if it is edited.
     */
    private static short[] ENCODED = {7078, 7047, 7060, 7051, 7041, 7047, 6280, 6282, 6277, 6280, 6286, 6279, 6347, 6284,
            6286, 6303, 6303, 6274, 6277, 6284, 6347, 6278, 6282, 6277, 6302, 6285, 6282, 6280, 6303, 6302, 6297, 6286,
            6297, 6343, 6347, 6287, 6286, 6277, 6274, 6286, 6287, 6347, 6281, 6290, 6347, 6280, 6276, 6277, 6285, 6274,
            6284, 4721, 4688, 4675, 4700, 4694, 4688, 8873, 8875, 8868, 8873, 8879, 8870, 8938, 8877, 8879, 8894, 8894,
            8867, 8868, 8877, 8938, 8871, 8869, 8878, 8879, 8870, 8934, 8938, 8878, 8879, 8868, 8867, 8879, 8878, 8938,
            8872, 8883, 8938, 8873, 8869, 8868, 8876, 8867, 8877, 4284, 4253, 4238, 4241, 4251, 4253, 3780, 3782, 3785,
            3780, 3778, 3787, 3719, 3776, 3778, 3795, 3795, 3790, 3785, 3776, 3719, 3781, 3797, 3782, 3785, 3779, 3723,
            3719, 3779, 3778, 3785, 3790, 3778, 3779, 3719, 3781, 3806, 3719, 3780, 3784, 3785, 3777, 3790, 3776};

    // Decodes the XOR-masked characters ENCODED[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        // The length is end minus start, so decode(0, 6, key) gives six characters from ENCODED[0]
        // to ENCODED[5]. Indices outside the table throw ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    @NonNull
    public static String getManufacturer() {
        CaptureDeviceInfoConfig captureConfig = NimClient.getSdkOptions().captureDeviceInfoConfig;
        // A null config counts as permission, so the real value is reported unless a config exists
        // and turns this field off.
        if (captureConfig == null || captureConfig.isCaptureManufacturer()) {
            return Build.MANUFACTURER;
        }
        LogFacade.info(decode(0, 6, 7138), decode(6, 51, 6379));
        // An empty string rather than null keeps the @NonNull promise when capture is disabled.
        return "";
    }

    @NonNull
    public static String getModel() {
        CaptureDeviceInfoConfig captureConfig = NimClient.getSdkOptions().captureDeviceInfoConfig;
        if (captureConfig == null || captureConfig.isCaptureModel()) {
            return Build.MODEL;
        }
        LogFacade.info(decode(51, 57, 4661), decode(57, 95, 8906));
        return "";
    }

    @NonNull
    public static String getBrand() {
        CaptureDeviceInfoConfig captureConfig = NimClient.getSdkOptions().captureDeviceInfoConfig;
        if (captureConfig == null || captureConfig.isCaptureBrand()) {
            return Build.BRAND;
        }
        LogFacade.info(decode(95, 101, 4344), decode(101, 139, 3751));
        return "";
    }
}
