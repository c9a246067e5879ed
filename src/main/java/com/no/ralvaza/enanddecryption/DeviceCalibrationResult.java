package com.no.ralvaza.enanddecryption;

/**
 * Bean of the transmitter's answer to a calibration (message 49243), read by Gson from the JSON body that the native packet crypto
 * (CGMDataHandle130) decrypts; it is handed on whole to the BLE listeners, which read no field of it.
 */
public class DeviceCalibrationResult {
}
