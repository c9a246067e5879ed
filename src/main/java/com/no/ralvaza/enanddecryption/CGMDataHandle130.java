package com.no.ralvaza.enanddecryption;

/**
 * Packet crypto of the sensor maker's SDK (protocols V110 and V120): builds the encrypted command
 * packets the transmitter takes, and splits and decrypts the packets it sends into a message type
 * and a JSON body. The implementation is native and is not part of these sources, so the methods
 * stay native (unbound on a host without the library: they return 0, false or null there).
 *
 * Builders write the packet into their output buffer (capacity given last) and return its length.
 */
public class CGMDataHandle130 {

    public static native int v120RegisterKey(byte[] appKey, int appKeyLength, byte[] packageName);

    public static native int GlobalRegisterCustId(int custerId, byte[] number);

    public static native int GlobalFindID(byte[] number);

    /** Splits one V110 packet: message type into msgType[0], JSON body into out. */
    public static native int V110SpiltData(int index, byte[] packet, int[] msgType, byte[] out, boolean flag, byte[] integrity);

    /** Splits one V120 packet, decrypting with key set A or B: message type into msgType[0], JSON body into out. */
    public static native int V120SpiltData(int index, byte[] packet, int[] msgType, byte[] out, boolean aOrB, byte[] integrity, int length);

    public static native int V120SpiltDataLactate(int index, byte[] packet, int length, int[] msgType, byte[] out, boolean aOrB);

    public static native int V110RawData(int index, boolean flag, byte[] key, byte[] address, int timer, int mode, byte[] out, int capacity);

    public static native int V110Reset(int timeout, boolean enabled, byte[] out, int capacity);

    public static native int V120Activation(int index, boolean flag, byte[] key, int random, int encrypted, byte[] out, int capacity);

    public static native int V120ApplyAuthentication(int config, boolean enabled, int timeout, byte[] address, byte[] out, int capacity);

    public static native int V120DeviceInformation(int index, boolean flag, byte[] key, int year, byte[] out, int capacity);

    public static native int V120Glouse(int index, boolean flag, int slope, int mode, byte[] out, int capacity);

    public static native int V120IsecUpdate(int index, boolean flag, byte[] key, int year, byte[] out, int capacity);

    public static native int V120RawData(int index, boolean flag, byte[] key, int authKey, int mode, byte[] out, int capacity);

    public static native int V120Reset(int index, boolean flag, byte[] key, int timeout, byte[] out, int capacity);

    public static native int V120SwitchAuthentication(int index, boolean mode, int enable, byte[] out, int capacity);

    public static native int V120ThreeRawData(int index, boolean enabled, int duration, int interval, byte[] out, int capacity);

    public static native int v120GlouseToRawData(int startTime, boolean enabled, int isec, byte[] out, int capacity);

    public static native int v120SetSecretkey(int result, boolean sw, int date, byte[] secretKey, byte[] out, int capacity);

    public static native int v120SetThreshold(int isec, boolean enabled, int cycle, int relevancy, byte[] out, int capacity);

    // The start, stop, clock and configuration packets of the CGM BLE chain (part lib77).
    public static native int V120Start(int index, boolean flag, byte[] key, int txPower, byte[] out, int capacity);

    public static native int V120StartAlt(int index, boolean flag, byte[] key, int txPower, byte[] out, int capacity);

    public static native int V120Stop(int mode, boolean flag, int time, byte[] out, int capacity);

    public static native int V120SyncTime(int index, boolean flag, int time, byte[] out, int capacity);

    public static native int V120Config(int index, boolean ready, int interval, int timeout, byte[] out, int capacity);

    /** Sensitivity of a sensor code; -1 when the code is not of this form. */
    public static native float decryptSensitivity(String code);

    public static native float decryptSensitivityFaction(String code);
}
