package com.qiyukf.nimlib.sdk.msg.model;

import org.json.JSONObject;

/**
 * Which device facts (brand, model, manufacturer) the SDK may read and report.
 */
public class CaptureDeviceInfoConfig {

    private static final String KEY_BRAND = "brand";
    private static final String KEY_MODEL = "model";
    private static final String KEY_MANUFACTURER = "manufacturer";

    private final boolean captureBrand;
    private final boolean captureModel;
    private final boolean captureManufacturer;

    public CaptureDeviceInfoConfig(boolean captureBrand, boolean captureModel, boolean captureManufacturer) {
        this.captureBrand = captureBrand;
        this.captureModel = captureModel;
        this.captureManufacturer = captureManufacturer;
    }

    public boolean isCaptureBrand() {
        return captureBrand;
    }

    public boolean isCaptureModel() {
        return captureModel;
    }

    public boolean isCaptureManufacturer() {
        return captureManufacturer;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_BRAND, captureBrand);
            json.put(KEY_MODEL, captureModel);
            json.put(KEY_MANUFACTURER, captureManufacturer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /** A missing object or key counts as allowed. */
    public static CaptureDeviceInfoConfig fromJson(JSONObject json) {
        if (json == null) {
            return new CaptureDeviceInfoConfig(true, true, true);
        }
        return new CaptureDeviceInfoConfig(json.optBoolean(KEY_BRAND, true), json.optBoolean(KEY_MODEL, true),
                json.optBoolean(KEY_MANUFACTURER, true));
    }
}
