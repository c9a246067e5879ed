/*
 * Parses a second kind of server reply the same way: a signed two-byte result code followed by
 * fields chosen by that code. Code 0 yields an eight-byte serverTime plus key and value strings,
 * 1007 yields a payload string, and 1012 yields a message string that is also passed to
 * AddressSource.update. A failed read sets resultCode to 10000, and a null buffer skips parsing
 * and leaves resultCode at 0. Log texts and toString labels come from this class's own
 * encryptedChars table, whose slices are independent of CommandResponse's.
 */
package cn.jiguang.protocol;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.log.Logger2;
import cn.jiguang.address.AddressSource;

import java.nio.ByteBuffer;

public class ExtendedResponse {
    public int resultCode;
    public long serverTime;
    public String key;
    public String value;
    public String extra;
    private String payload;
    private String message;
    private ByteBuffer buffer;
    private final PacketHeader owner;

    private static short[] encryptedChars = new short[]{1792, 1847, 1845, 1851, 1825, 1830, 1847, 1824, 1792, 1847, 1825, 1826, 1853, 1852,
            1825, 1847, 2721, 2688, 2767, 2701, 2688,
            2699, 2710, 2767, 2715, 2688, 2767, 2719,
            2702, 2717, 2716, 2698, 2753, 504, 463,
            473, 474,  453,  452, 473, 463, 394,
            463, 472, 472, 453, 472, 394, 391,
            394, 457, 453, 462, 463, 400, 2710,
            2721, 2723, 2733, 2743, 2736, 2721, 2742,
            2710, 2721, 2743, 2740, 2731, 2730, 2743,
            2721, 24514, 24523, 24572, 24574, 24560, 24554,
            24557, 24572, 24555, 24523, 24572, 24554, 24553,
            24566, 24567, 24554, 24572, 24516, 24505, 24500,
            24505, 24570, 24566, 24573, 24572, 24483, 16415,
            16403, 16473, 16454, 16474, 16471, 16393, 29424,
            29436, 29356, 29373, 29359, 29359, 29355, 29363,
            29358, 29368, 29414, 19303, 19307, 19257, 19246,
            19244, 19202, 19247, 19313, 18888, 18884, 18816,
            18817, 18834, 18829, 18823, 18817, 18861, 18816,
            18910, 16822, 16826, 16889, 16885, 16884, 16884,
            16895, 16889, 16878, 16851, 16884, 16892, 16885,
            16800};

    // 按位异或还原字符串
    private static String decrypt(int begin, int end, int hashNext) {
        // end is exclusive; decrypt(0, 16, 1874) returns 16 chars, each a table entry XORed with
        // the key and cut to 16 bits.
        char[] decryptChars = new char[end - begin];
        for (int i = 0; i < end - begin; i++) {
            decryptChars[i] = ((char) (encryptedChars[begin + i] ^ hashNext));
        }
        return new String(decryptChars);
    }

    public ExtendedResponse(PacketHeader owner, ByteBuffer buffer) {
        this.owner = owner;
        if (buffer != null) {
            this.buffer = buffer;
            parse();
        } else {
            Logger2.warn(decrypt(0, 16, 1874), decrypt(16, 33, 2799));
        }
    }

    private void parse(){
        try {
            resultCode = buffer.getShort();
        } catch (Throwable e) {
            resultCode = 10000;
        }
        final String TAG = decrypt(55, 71, 2756);
        if (resultCode > 0) {
            Logger2.error(TAG, decrypt(33, 55, 426) + resultCode);
        }

        ByteBuffer body = buffer;

        // Negative codes and any code other than 0, 1007 and 1012, including 10000 from a failed
        // header read, consume nothing further.
        switch (resultCode) {
            case 0:
                // If the long or the first string cannot be read, the later fields keep their
                // defaults and resultCode becomes 10000.
                try {
                    serverTime = body.getLong();
                    key = PacketEncoder.readString(body);
                    value = PacketEncoder.readString(body);
                } catch (Throwable e) {
                    resultCode = 10000;
                }
                break;
            case 1007:
                try {
                    payload = PacketEncoder.readString(body);
                } catch (Throwable e) {
                    resultCode = 10000;
                }
                break;
            case 1012:
                try {
                    message = PacketEncoder.readString(body);
                } catch (Throwable e) {
                    resultCode = 10000;
                }
                // Called even after a failed read, when message is still null.
                AddressSource.update(JCoreManager.getAppContext(null), message);
                break;
            default:
                break;
        }

    }

    @Override
    public String toString() {
        // Labels use slices 71 to 148 of the table; payload does not appear in the output.
        String str = decrypt(71, 97, 24473) + resultCode + decrypt(97, 104, 16435)
                + serverTime + decrypt(104, 115, 29404) + key + decrypt(115, 123, 19275) + value + decrypt(123, 134, 18916) + extra
                + decrypt(134, 148, 16794) + message;
        return str;
    }
}
