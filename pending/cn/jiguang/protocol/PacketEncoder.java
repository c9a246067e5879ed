/*
 * Builds the protocol's outgoing binary packets and encrypts them. Most builders write a 24-byte
 * header, then a body, and fill in the leading length last. The header holds a two-byte length
 * placeholder, a command byte, a version byte, a long, an int and a long. buildDataPacket passes
 * its result through encryptPacket, which encrypts everything after those 24 bytes with the key
 * from getEncryptionKey and rewrites the length and algorithm bytes. The same key serves
 * PacketDecoder, and the session id created here is shared by every caller in the process.
 */
package cn.jiguang.protocol;

import android.content.Context;

import cn.jiguang.helper.ActivityHelper;
import cn.jiguang.internal.JConstants;
import cn.jiguang.log.Logger2;
import cn.jiguang.report3.ByteWriter;
import cn.jiguang.device.CryptoUtils;
import cn.jiguang.util.RequestType;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

/**
 * 协议格式编码
 */
public class PacketEncoder {

    /**
     * Created lazily on first use and reused for the life of the process.
     */
    private static Integer sessionId;

    public static int getSessionId() {
        if (sessionId != null) {
            return sessionId;
        }
        SecureRandom random = new SecureRandom();
        sessionId = Math.abs(random.nextInt());
        return sessionId;
    }

    /**
     * A stored timestamp above zero is hashed into the key; otherwise the random session id is
     * hashed, so the key changes only when that stored value does.
     */
    public static String getEncryptionKey(Context context) {
        long timestamp = ActivityHelper.getStoredLongX(context);
        return timestamp > 0 ? CryptoUtils.hashTimestamp(timestamp) : CryptoUtils.hashTimestamp(getSessionId());
    }

    /**
     * Reads a signed two-byte length, then that many bytes; a failure while turning them into text
     * returns null, while a buffer too short for the length throws.
     */
    public static String readString(ByteBuffer buffer) {
        short length = buffer.getShort();
        byte[] data = new byte[length];
        buffer.get(data);
        try {
            return new String(data, decode(0, 5, 8736));
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 构建 ACK
     */
    public static byte[] buildAckPacket(long requestId, int version, long time, short tag, int code) {
        ByteWriter writer = new ByteWriter(20480);
        // Reserves two bytes for the total length, filled in by writeShortAt once the size is
        // known; PacketDecoder reads this field as the whole packet length including the header.
        writer.writeShort((short) 0);
        writer.writeByte((byte) 6);
        writer.writeByte((byte) 2);
        writer.writeLong(requestId);
        writer.writeInt(version);
        writer.writeLong(time);
        // The tag is widened back to an int, so it occupies four bytes.
        writer.writeInt((short) tag);
        writer.writeByte((byte) code);
        writer.writeShortAt(writer.size(), (short) 0);
        return writer.toByteArray();
    }

    /**
     * 构建登录包
     */
    public static byte[] buildLoginPacket(long requestId, long timestamp, String password, String deviceId, String salt, long cmdTimestamp, byte sdkType, int milliScreenWidth, String iccid, String imei, String imsi, String bleDeviceId, int reconnect) {
        ByteWriter writer = new ByteWriter(20480);
        writer.writeShort((short) 0);
        writer.writeByte((byte) 24);
        writer.writeByte((byte) 1);
        writer.writeLong(requestId);
        writer.writeInt(0L);
        writer.writeLong(timestamp);
        // Constant bytes after the header; the strings that follow go password, salt, device id,
        // which differs from the parameter order.
        writer.writeByte((byte) 0x61);
        writer.writeByte((byte) 0);
        writer.writeShort((short) 0);
        writer.writeString(password);
        writer.writeString(salt);
        writer.writeString(deviceId);
        writer.writeByte((byte) 0);
        writer.writeInt(cmdTimestamp);
        writer.writeByte(sdkType);
        // Only the low eight bits survive, so a value of 300 is sent as 44.
        writer.writeByte((byte) milliScreenWidth);
        writer.writeString(iccid);
        writer.writeString(imei);
        writer.writeString(imsi);
        writer.writeString(bleDeviceId);
        writer.writeByte((byte) reconnect);
        writer.writeShortAt(writer.size(), (short) 0);
        return writer.toByteArray();
    }

    public static byte[] buildRegisterPacket(long deviceId, String deviceScope, String ip, String appKey, String channel, long time, String uid) {
        // The register packet carries the process session id in the int slot and zero in the
        // following long, unlike data packets.
        int requestId = PacketEncoder.getSessionId();
        ByteWriter writer = new ByteWriter(20480);
        writer.writeShort((short) 0);
        writer.writeByte((byte) 0x1d);
        writer.writeByte((byte) 0);
        writer.writeLong(deviceId);
        writer.writeInt(requestId);
        writer.writeLong(0);
        writer.writeString(deviceScope);
        writer.writeString(ip);
        writer.writeString(appKey);
        writer.writeByte((byte) 0);
        writer.writeString(channel);
        writer.writeInt(time);
        writer.writeString(uid);
        writer.writeShortAt(writer.size(), (short) 0);
        return writer.toByteArray();
    }

    /**
     * 构建数据包
     */
    public static byte[] buildDataPacket(Context context, int version, int cmd, long deviceId, byte[] data, long timestamp) {
        ByteWriter writer = new ByteWriter(20480);
        writer.writeShort((short) 0);
        writer.writeByte((byte) cmd);
        writer.writeByte((byte) version);
        writer.writeLong(deviceId);
        writer.writeInt(JConstants.tcpSessionId);
        // A timestamp of 0 is replaced by the stored value from ActivityHelper, the same value
        // getEncryptionKey hashes.
        writer.writeLong(timestamp == 0 ? ActivityHelper.getStoredLongX(context) : timestamp);
        writer.writeBytes(data);
        writer.writeShortAt(writer.size(), (short) 0);
        data = writer.toByteArray();
        return encryptPacket(context, data);
    }

    /**
     * 加密
     */
    public static byte[] encryptPacket(Context context, byte[] data) {
        // Null and empty input pass through unchanged; any other input must hold at least the
        // 24-byte header, or the split below throws outside the catch.
        if (data == null || data.length == 0) {
            return data;
        }
        int bodySize = data.length - 24;
        byte[] header = new byte[24];
        byte[] body = new byte[bodySize];
        System.arraycopy(data, 0, header, 0, 24);
        System.arraycopy(data, 24, body, 0, bodySize);
        String key = getEncryptionKey(context);

        try {
            byte algorithm = JConstants.tcpAlgorithm;
            // Algorithm 2 selects RequestType, anything else the AES path with the key's first 16
            // characters as IV and true for encrypting; any failure, including a key under 16
            // characters, returns null.
            body = algorithm == 2 ? new RequestType().encrypt(body, key) : cn.jiguang.bridge.AesCipher.crypt(body, key, key.substring(0, 16), true);
            bodySize = body.length + 24;
            data = new byte[bodySize];
            System.arraycopy(header, 0, data, 0, 24);
            System.arraycopy(body, 0, data, 24, body.length);
            // The new total goes big-endian into the first two bytes, then the top bit of byte 0
            // is set as a flag; a 40-byte encrypted body gives 64, stored as 0x80 0x40, and
            // PacketHeader masks the bit off to read 64.
            data[0] = (byte) (bodySize >>> 8 & 0xFF);
            data[1] = (byte) (bodySize & 0xFF);
            data[0] = (byte) (data[0] | 128);
            // Byte 4 is where PacketHeader reads the algorithm, so the receiver can pick the
            // matching cipher.
            data[4] = algorithm;
        } catch (Exception e) {
            Logger2.warn(decode(7, 18,4882), decode(5, 7,9794) + e);
            Logger2.error(decode(7, 18,4882), decode(18, 36,2353));
            return null;
        }
        return data;
    }

    /**
     * 构建协议包
     */
    public static byte[] buildSimplePacket(short firstValue, short secondValue, String text) {
        // Unlike the other builders this writes no length or header, only the two values cut to
        // one byte each and the string.
        ByteWriter writer = new ByteWriter(20480);
        writer.writeByte((byte) firstValue);
        writer.writeByte((byte) secondValue);
        writer.writeString(text);
        return writer.toByteArray();
    }

    private static short[] ENCODED_STRINGS = {8821, 8820, 8806, 8717, 8728, 9767, 9848, 4945, 4989, 4960, 4983, 4930, 4979, 4977,
            4985, 4979, 4981, 4983, 2388, 2399, 2386, 2371, 2369, 2373, 2321, 2389, 2384, 2373, 2384, 2321, 2391, 2384,
            2392, 2397, 2388, 2389};
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int i=0; i<end-start; i++) {
            chars[i] = (char)(ENCODED_STRINGS[start+i] ^ key);
        }
        return new String(chars);
    }
}
