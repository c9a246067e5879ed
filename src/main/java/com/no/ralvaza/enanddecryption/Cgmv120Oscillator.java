package com.no.ralvaza.enanddecryption;

/**
 * Bean of the oscillator reading the transmitter reports (V120 message 49307), read by Gson from the JSON body that the native packet crypto
 * (CGMDataHandle130) decrypts; it is handed on whole to the BLE listeners, which read no field of it.
 */
public class Cgmv120Oscillator {
}
