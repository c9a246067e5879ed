package com.no.ralvaza.enanddecryption;

/**
 * Bean of the transmitter's answer to activation (message 49195), read by Gson from the JSON body that the native packet crypto
 * (CGMDataHandle130) decrypts; it is handed on whole to the BLE listeners, which read no field of it.
 */
public class ActivationResult {
}
