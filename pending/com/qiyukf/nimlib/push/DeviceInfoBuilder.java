/*
 * Collects five device identity fields (build product and device, plus manufacturer, brand and
 * model from DeviceInfo2) into one JSON object and returns its text. Each JSON key is built at
 * call time by decode, which reads a slice of the shared short table and XORs every element with a
 * per-call key.
 */
package com.qiyukf.nimlib.push;

import android.os.Build;

import com.qiyukf.nimlib.device.DeviceInfo2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：设备信息构建器
 */
public final class DeviceInfoBuilder {

    private static short[] encodedChars = new short[]{6772, 6774, 6763, 6752, 6769, 6759, 6768, 9779, 9778, 9761, 9790, 9780, 9778, 8767, 8755, 8764, 8743, 8756, 8755, 8753, 8742, 8743, 8736, 8759, 8736, 9695, 9679, 9692, 9683, 9689, 313, 315, 304, 305, 312};

    /**
     * Returns one character for each index from i up to but not including i2, each being
     * encodedChars at that index XORed with i3; decode(0, 7, k) therefore yields seven characters.
     */
    private static String decode(int i, int i2, int i3) {
        String str = "";
        for (int i4 = 0; i4 < i2 - i; i4++) {
            str += (char) (encodedChars[i + i4] ^ i3);
        }
        return str;
    }

    public static String buildDeviceInfoJson() {
        JSONObject jSONObject = new JSONObject();
        // A JSONException from any put is only printed, so the returned text holds just the fields
        // added before the failure.
        try {
            jSONObject.put(decode(0, 7, 6692), Build.PRODUCT);
            jSONObject.put(decode(7, 13, 9847), Build.DEVICE);
            jSONObject.put(decode(13, 25, 8818), DeviceInfo2.getManufacturer());
            jSONObject.put(decode(25, 30, 9629), DeviceInfo2.getBrand());
            jSONObject.put(decode(30, 35, 372), DeviceInfo2.getModel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject.toString();
    }

    private DeviceInfoBuilder() {
    }
}
