/*
 * Keeps recent inbound bytes and packet heads so that it can check whether each new packet starts
 * where the previous one said it would end. enqueue stores up to 1024 bytes of each received
 * buffer in a queue bounded at two. recordHeader moves the current 20-byte head into previousHead
 * and captures a new one whose first 4 bytes come from setHeader. verify joins the queued bytes,
 * finds the previous head, skips previousLength bytes from its start, and compares what follows
 * with the current head. Every public instance method returns at once unless the static enabled
 * flag is set.
 */
package com.qiyukf.nimlib.push.net.handshake;

import com.qiyukf.nimlib.log.Logger3;
import com.qiyukf.nimlib.util.HexUtil;

import java.nio.ByteBuffer;

/**
 * 握手活动监视器
 */
public final class HandshakeMonitor {

    /**
     * Gate for all recording and checking; when false, every public instance method returns
     * immediately.
     */
    private static boolean enabled;

    /**
     * Adds hex dumps on top of normal logs, but only when enabled is also true.
     */
    private static boolean verboseLogging;


    private static short[] ENCODED = {2800, 2800, 2800, 2800, 2797, 2731, 2724, 2723, 2729, 2797, 2726, 2728, 2740, 2815, 2813, 2800, 4382, 4370, 4441, 4439, 4427, 4370, 4446, 4439, 4444, 4437, 4422, 4442, 4367, 7454, 7454, 7454, 7454, 7427, 7489, 7454, 3816, 3839, 3820, 3820, 3823, 3832, 3754, 3833, 3811, 3824, 3823, 3754, 3770, 3755, 6903, 6905, 6885, 6830, 6828, 6844, 6898, 6899, 6888, 6844, 6906, 6899, 6889, 6898, 6904, 6845, 5625, 5614, 5629, 5629, 5630, 5609, 5563, 5609, 5630, 5626, 5624, 5619, 5563, 5615, 5619, 5630, 5563, 5630, 5621, 5631, 5562, 6529, 6543, 6547, 6616, 6618, 6602, 6531, 6553, 6602, 6532, 6559, 6534, 6534, 6603, 5949, 5949, 5949, 5949, 5949, 5949, 5949, 5949, 5950, 6013, 6006, 6011, 6013, 6005, 5950, 6000, 6007, 6001, 5950, 5996, 6011, 6015, 6010, 5923, 7153, 7165, 7099, 7092, 7091, 7097, 7165, 7091, 7092, 7090, 7165, 7087, 7096, 7100, 7097, 7136, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 1082, 6176, 6193, 6195, 6203, 6197, 6180, 6244, 6256, 6206, 6181, 6204, 6204, 6256, 6197, 6178, 6178, 6207, 6178, 6257, 6257, 6257, 8976, 8976, 8976, 8976, 8976, 8976, 8976, 8976, 8979, 9025, 9042, 9028, 8979, 9051, 9046, 9042, 9047, 9046, 9025, 8974, 5943, 5947, 5995, 6010, 6008, 6000, 6014, 5999, 5947, 5992, 6002, 5985, 6014, 5926, 8727, 8727, 8727, 8727, 8724, 8784, 8785, 8791, 8774, 8781, 8772, 8768, 8724, 8796, 8785, 8789, 8784, 8785, 8774, 8713};



    /**
     * Holds the last received chunks; verify reads them all.
     */
    private PacketQueue queue = new PacketQueue();

    /**
     * First up to 20 bytes of the latest recorded packet, with its first 4 bytes replaced by
     * header.
     */
    private byte[] currentHead = new byte[20];

    /**
     * Filled only by logDefault, and only when exactly 20 bytes are logged.
     */
    private byte[] defaultHead = new byte[20];

    /**
     * Copy of currentHead taken just before the latest recordHeader overwrote it.
     */
    private byte[] previousHead = new byte[20];

    /**
     * Full length passed to recordHeader; this can exceed the 20 bytes kept in currentHead.
     */
    private int currentLength;

    private int previousLength;

    /**
     * 4-byte prefix set by setHeader and copied over the start of every recorded head.
     */
    private byte[] header;

   private static String decodeString(int start, int length, int idx) {

        char[] temp = new char[length - start];

        for (int n = 0; n < length - start; ++n) {
            temp[n] = (char) (ENCODED[start + n] ^ idx);
        }

        return new String(temp);
    }


    public HandshakeMonitor() {
    }

    /**
     * The instance is created when getInstance first touches this holder class.
     */
    public static final class SingletonHolder {
        public static final HandshakeMonitor INSTANCE = new HandshakeMonitor();
    }

    public static HandshakeMonitor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static boolean isLogging() {
        return enabled && verboseLogging;
    }

    /**
     * Each do-while(false) block lets any failed step break out early; a null buffer then skips
     * the comparison but still writes the final log.
     */
    public void verify() {
        if (!enabled) {
            return;
        }

        PacketQueue queue = this.queue;
        byte[] previousHead = this.previousHead;
        int previousLength = this.previousLength;

        if (isLogging()) {
            Logger3.verbose(decodeString(0,16,2765) + HexUtil.toHex(previousHead) + decodeString(16,29,4402) + previousLength);
        }

        byte[] buffer = null;
        boolean skipMin = true;

        do {
            if (previousHead == null || previousHead.length <= 0) {
                Logger3.info(decodeString(87,101,6634));
                break;
            }

            int aTotalLength = 0;
            // Sums the stored chunk lengths so that one array can hold every queued byte.
            for (PacketChunk chunk : queue.toList()) {
                aTotalLength += chunk.getLength();

                if (isLogging()) {
                    Logger3.info(decodeString(29,36,7459) + HexUtil.toHex(chunk.getData()));
                }
            }

            if (aTotalLength < 0) {
                Logger3.info(decodeString(36,50,3722));
                break;
            }

            // Concatenates the chunks in the order toList returns them.
            byte[] aBuffer = new byte[aTotalLength];
            int pos = 0;
            for (PacketChunk chunk : queue.toList()) {
                System.arraycopy(chunk.getData(), 0, aBuffer, pos, chunk.getLength());
                pos += chunk.getLength();
            }

            // Compares only as many bytes as the previous packet had, capped at 20. A
            // previousLength of 12 gives 12 bytes; 300 gives 20.
            int iKey = previousLength < previousHead.length ? previousLength : previousHead.length;

            // position right after the previous head's bytes were matched in the received data
            int offset = -1;
            // The header bytes must appear adjacent and in order, starting at some position i.
            for (int i = 0; i + iKey <= aTotalLength; ++i) {
                int j = 0;
                while (j < iKey && aBuffer[i + j] == previousHead[j]) {
                    ++j;
                }
                // offset first points just past the matched head bytes.
                if (j == iKey) {
                    offset = i + iKey;
                    break;
                }
            }
            if (offset == -1) {
                Logger3.info(decodeString(50,66,6812));
                break;
            }

            // Moves back to the start of the match, then forward by the previous packet's full
            // length. With a match at 100, iKey 20 and previousLength 300: 120 - 20 + 300 = 400,
            // where the next packet should begin.
            offset = offset - iKey + previousLength;

            // With 1500 queued bytes and offset 400, 1100 bytes follow. Zero or less means the
            // next packet is not in the queued data.
            int anPayloadLength = aTotalLength - offset;

            if (anPayloadLength <= 0) {
                 Logger3.info(decodeString(66,87,5531));
                break;
            }

            buffer = new byte[anPayloadLength];
            System.arraycopy(aBuffer, offset, buffer, 0, anPayloadLength);
        } while (false);

        if (buffer != null) {
            byte[] key = this.currentHead;
            int iKeyLength = currentLength < key.length ? currentLength : key.length;

            do {
                // Data shorter than the current head cannot match, so it is reported as a
                // mismatch.
                if (buffer.length < iKeyLength) {
                    skipMin = false;
                    break;
                }

                byte[] nsLog = currentHead;

                // This break leaves only the for loop; the enclosing do-while(false) then ends by
                // itself.
                for (int i = 0; i < iKeyLength; ++i) {
                    if (nsLog[i] != buffer[i]) {
                        skipMin = false;
                        break;
                    }
                }
            } while (false);

            // A match logs at info level and a mismatch at warn level, both with the bytes that
            // followed.
            String log = decodeString(101,125,5918) + skipMin + decodeString(125,141,7133) + HexUtil.toHex(buffer);

            if (skipMin) {
                Logger3.info(log);
            } else {
                Logger3.warn(log);

            }
        }
        Logger3.info(decodeString(141,211,1047));
    }

    public void enqueue(int length, ByteBuffer buffer) {
        if (!enabled) {
            return;
        }

        // Caps the stored length at 1024, so a 4000-byte read records 1024. Bytes are taken from
        // index 0 of the backing array, whatever the buffer's position; a buffer with no
        // accessible array makes array() throw.
        int aLimit = length >= 1024 ? 1024 : length;

        queue.push(new PacketChunk(buffer.array(), aLimit));
    }

    public void recordHeader(int length, byte[] buffer) {
        if (!enabled) {
            return;
        }

        // Must run before currentHead is cleared, or the previous head would be lost.
        System.arraycopy(this.currentHead, 0, this.previousHead, 0, 20);
        this.previousLength = currentLength;

        // Zeroing keeps bytes from a longer earlier head from surviving after a shorter copy.
        for (int i = 0; i < 20; ++i) {
            this.currentHead[i] = 0;
        }
        this.currentLength = length;
        int aLen = length < 20 ? length : 20;
        System.arraycopy(buffer, 0, this.currentHead, 0, aLen);
        // Without a usable setHeader call, a fresh 4-byte array is used as the prefix.
        if (this.header == null || this.header.length < 4) {
            Logger3.info(decodeString(211,232,6224));
            this.header = new byte[4];
        }
        // Always writes 4 bytes, even when fewer than 4 were copied from buffer.
        System.arraycopy(this.header, 0, this.currentHead, 0, 4);

        Logger3.info(decodeString(232,252,9011) + HexUtil.toHexOfLength(currentHead, aLen) + decodeString(252,266,5915) + length);
    }

    public void setHeader(byte[] src) {
        if (!enabled) {
            return;
        }

        // Ignores null or shorter input and keeps any earlier header; longer input contributes
        // only its first 4 bytes.
        if (src != null && src.length >= 4) {
            header = new byte[4];
            System.arraycopy(src, 0, header, 0, 4);
        }
    }

    public void logDefault(int length, byte[] buffer) {
        if (!enabled) {
            return;
        }

        // Caps at 20. Exactly 20 bytes are stored in defaultHead; shorter lengths use a temporary
        // array that is only logged.
        length = length >= 20 ? 20 : length;
        byte[] temp = (length == 20) ? defaultHead : new byte[length];
        System.arraycopy(buffer, 0, temp, 0, length);
        Logger3.info(decodeString(266,286,8756) + HexUtil.toHex(temp));
    }
}
