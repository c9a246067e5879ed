/*
 * Decodes a key-exchange reply whose field tags depend on the key algorithm. Callers must use
 * decodeForType, because the plain decode override reads nothing and returns null. The status code
 * and timestamp use the same tags for every algorithm.
 */
package com.qiyukf.nimlib.push.response;

import com.qiyukf.nimlib.config.protocol.Command;
import com.qiyukf.nimlib.config.protocol.Response;
import com.qiyukf.nimlib.push.packet.asymmetric.AsymmetricType;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;

@Command(type = 1, cmd = "5")
public final class AsymmetricKeyResponse extends Response {

    private int code;
    private String modulus;
    private String exponent;
    private long timestamp;

    @Override
    public final PacketReader decode(PacketReader reader) throws Exception {
        return null;
    }

    /**
     * Tag 2 is the code and tag 100 the timestamp. RSA reads tags 101/102 and SM2 reads tags
     * 103/104. For any other type, modulus and exponent keep their earlier values, which are null
     * on a fresh instance.
     */
    public final PacketReader decodeForType(PacketReader reader, AsymmetricType type) throws Exception {
        SparseStringMap map = PacketUtils.readPacket(reader);
        code = map.getInt(2);
        if (type == AsymmetricType.RSA) {
            modulus = map.getString(101);
            exponent = map.getString(102);
        } else if (type == AsymmetricType.SM2) {
            modulus = map.getString(103);
            exponent = map.getString(104);
        }
        timestamp = map.getLong(100);
        return null;
    }

    public final int getCode() {
        return code;
    }

    public final String getModulus() {
        return modulus;
    }

    public final String getExponent() {
        return exponent;
    }

    public final long getTimestamp() {
        return timestamp;
    }
}
