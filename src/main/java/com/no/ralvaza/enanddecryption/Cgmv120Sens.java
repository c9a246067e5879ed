package com.no.ralvaza.enanddecryption;

/**
 * Bean of the sensitivity the transmitter reports (V120 message 49179), read by Gson from the JSON body that the native packet crypto
 * (CGMDataHandle130) decrypts; it is handed on whole to the BLE listeners, which read no field of it.
 */
public class Cgmv120Sens {
}
