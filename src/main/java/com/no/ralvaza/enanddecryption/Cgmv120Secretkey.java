package com.no.ralvaza.enanddecryption;

/**
 * Bean of the secret keys the transmitter reports (V120 message 49259), read by Gson from the JSON
 * body that the native packet crypto decrypts: the key count and the two keys as bytes.
 */
public class Cgmv120Secretkey {

    private int u8secret_key_num;
    private byte[] p8secret_key1;
    private byte[] p8secret_key2;

    public int getU8secret_key_num() {
        return u8secret_key_num;
    }

    public byte[] getP8secret_key1() {
        return p8secret_key1;
    }

    public byte[] getP8secret_key2() {
        return p8secret_key2;
    }
}
