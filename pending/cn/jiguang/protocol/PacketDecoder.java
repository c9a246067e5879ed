/*
 * Turns a received packet into a parsed header and a decrypted body, and hands successful results
 * to the action dispatcher. decodePacket reads a fixed 20-byte header and uses its length field to
 * cut out the body. It decrypts the body with either a caller-supplied key or the key
 * PacketEncoder derives. dispatch wraps this: it records traffic for the connection under a
 * success or failure label, and turns every error into a false result.
 */
package cn.jiguang.protocol;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import cn.jiguang.cache4.FlowRecorder;
import cn.jiguang.dispatch.ActionDispatcher;
import cn.jiguang.helper.ActivityHelper;
import cn.jiguang.log.Logger2;
import cn.jiguang.net.BufferedConnection;
import cn.jiguang.device.CryptoUtils;
import cn.jiguang.util.RequestType;

import java.nio.ByteBuffer;

public class PacketDecoder {

    /**
     * Returns null when the packet is shorter than 20 bytes, when the header length is below 20,
     * or when decryption fails; packetData must hold at least as many bytes as the header's
     * length.
     */
    public static Pair<PacketHeader, ByteBuffer> decodePacket(Context context, byte[] packetData, String perfEventIdentify) {
        int rawSize = packetData.length;

        String name = decode(0, 9,1832);
        if (rawSize < 20) {
            Logger2.error(name, decode(9, 79,5418));
            return null;
        }

        // 读取报文头
        byte[] headerBytes = new byte[20];
        System.arraycopy(packetData, 0, headerBytes, 0, 20);
        // Passing false means there is no session key field, so PacketHeader consumes exactly
        // these 20 bytes.
        PacketHeader packetHeader = new PacketHeader(false, headerBytes);
        Logger2.debug(name, decode(79, 93,7429) + packetHeader.toString());

        //解析验证头,获取加密报文长度
        int remainsize = packetHeader.length - 20;
        if (remainsize < 0) {
            Logger2.error(name, decode(93, 154,5360));
            //丢包
            return null;
        }
        Logger2.verbose(name, decode(154, 164,6427) + remainsize);

        // 获取解开后的body
        byte[] remain = new byte[remainsize];
        System.arraycopy(packetData, 20, remain, 0, remainsize);
        ByteBuffer buffer = null;
        // An empty perfEventIdentify selects the shared key from PacketEncoder.getEncryptionKey,
        // the same key encryptPacket uses for outgoing data.
        String key = TextUtils.isEmpty(perfEventIdentify) ? PacketEncoder.getEncryptionKey(context) : perfEventIdentify;

        if (!TextUtils.isEmpty(key)) {
            try {
                // The header's algorithm byte picks the cipher, mirroring encryptPacket: 2 selects
                // RequestType, anything else the AES path with the key's first 16 characters as IV
                // and false for the decrypt direction.
                if (packetHeader.algorithm == 2) {
                    remain = new RequestType().decrypt(remain, key);
                } else {
                    // A key shorter than 16 characters makes substring throw, and the catch below
                    // turns that into a null result.
                    remain = cn.jiguang.bridge.AesCipher.crypt(remain, key, key.substring(0, 16), false);
                }
                buffer = ByteBuffer.wrap(remain);
            } catch (Exception e) {
                Logger2.debug(name, decode(164, 183,3209) + e.getMessage());
                return null;
            }
        } else {
            // With no key the body is wrapped as received, without decryption.
            System.arraycopy(packetData, 20, remain, 0, remainsize);
            buffer = ByteBuffer.wrap(remain);
        }
        return new Pair<>(packetHeader, buffer);
    }

    /**
     * Returns true only when decoding succeeded and the message was handed to ActionDispatcher; a
     * null decode or any Throwable, including one from the dispatcher, gives false.
     */
    public static boolean dispatch(BufferedConnection connection, Context context, byte[] packetData) {
        try {
            // An empty identify forces the shared encryption key.
            Pair<PacketHeader, ByteBuffer> pair = decodePacket(context, packetData, "");
            if (pair != null) {
                // Traffic is keyed by host and port joined with a separator, and counts the full
                // raw packet length, not only the body.
                FlowRecorder.getInstance().recordWifiFlow(connection.host + decode(183, 184,4805) + connection.port, decode(184, 188,2868), packetData.length);
                ActivityHelper.getStoredLongX(context);
                long serverTime = ((PacketHeader) pair.first).timestamp;
                ActionDispatcher.getInstance().dispatchReceivedMessage(context, (PacketHeader) pair.first, (ByteBuffer) pair.second);
                return true;
            } else {
                // Failed decodes are still counted against the same host and port, under a
                // different label.
                FlowRecorder.getInstance().recordWifiFlow(connection.host + decode(183, 184,4805) + connection.port, decode(188, 200,4957), packetData.length);
                return false;
            }
        } catch (Throwable throwable) {
            Logger2.error(decode(222, 231,5549), decode(200, 222,1535) + throwable.getMessage());
            return false;
        }
    }

    private static short[] ENCODED_STRINGS = {1890, 1899, 1863, 1861, 1861, 1865, 1862, 1868, 1883, 5487, 5464, 5464, 5445, 5464,
            5392, 5386, 5464, 5455, 5449, 5455, 5443, 5468, 5455, 5454, 5386, 5448, 5445, 5454, 5459, 5383, 5446, 5455,
            5444, 5453, 5470, 5442, 5386, 5465, 5442, 5445, 5464, 5470, 5386, 5470, 5442, 5451, 5444, 5386, 5449, 5445,
            5447, 5447, 5445, 5444, 5386, 5442, 5455, 5451, 5454, 5383, 5446, 5455, 5444, 5453, 5470, 5442, 5382, 5386,
            5464, 5455, 5470, 5471, 5464, 5444, 5386, 5444, 5471, 5446, 5446, 7541, 7524, 7543, 7542, 7520, 7521, 7461,
            7533, 7520, 7524, 7521, 7461, 7464, 7461, 5301, 5250, 5250, 5279, 5250, 5322, 5328, 5252, 5279, 5252, 5265,
            5276, 5298, 5257, 5252, 5269, 5251, 5328, 5276, 5269, 5278, 5271, 5252, 5272, 5328, 5269, 5250, 5250, 5279,
            5250, 5328, 5255, 5273, 5252, 5272, 5328, 5278, 5279, 5328, 5269, 5278, 5267, 5250, 5257, 5248, 5252, 5269,
            5268, 5340, 5328, 5250, 5269, 5252, 5253, 5250, 5278, 5328, 5278, 5253, 5276, 5276, 6521, 6516, 6527, 6498,
            6459, 6504, 6514, 6497, 6526, 6433, 3309, 3308, 3306, 3323, 3312, 3321, 3325, 3275, 3312, 3325, 3308, 3322,
            3241, 3308, 3323, 3323, 3302, 3323, 3251, 4863, 2903, 2907, 2906, 2906, 4904, 4915, 4918, 4915, 4914, 4906,
            4915, 4866, 4926, 4914, 4915, 4915, 1435, 1430, 1420, 1423, 1438, 1419, 1436, 1431, 1458, 1434, 1420, 1420,
            1438, 1432, 1434, 1503, 1434, 1421, 1421, 1424, 1421, 1477, 5607, 5614, 5570, 5568, 5568, 5580, 5571, 5577,
            5598};
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int i=0; i<end-start; i++) {
            chars[i] = (char)(ENCODED_STRINGS[start+i] ^ key);
        }
        return new String(chars);
    }
}
