package com.no.ralvaza.enanddecryption;

/**
 * The secret keys of Cgmv120Secretkey with both keys turned into text, as the receive path hands
 * them to the BLE listeners.
 */
public class Cgmv120SecretkeyEx {

    private final int u8secret_key_num;
    private final String secretKey1;
    private final String secretKey2;

    public Cgmv120SecretkeyEx(int u8secret_key_num, String secretKey1, String secretKey2) {
        this.u8secret_key_num = u8secret_key_num;
        this.secretKey1 = secretKey1;
        this.secretKey2 = secretKey2;
    }
}
