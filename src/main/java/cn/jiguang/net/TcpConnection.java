/*
 * Runs a byte protocol over a non-blocking NIO socket channel, building on a buffered connection
 * base class that supplies the channel, selector, accumulation buffer, received count and length
 * helpers. connect opens the channel, polls until the connection completes or about three seconds
 * pass, and registers the channel for reads. send checks the size and hands one byte array to
 * writeData, which makes a single write. receive gathers bytes through the selector into the
 * inherited buffer until the length reported by peekLength is reached, then returns the frame from
 * readBytes. Failures come back as int codes or CodeException codes; connect and send synchronize
 * on the instance, while receive and close do not.
 */
package cn.jiguang.net;

import cn.jiguang.log.Logger2;
import cn.jiguang.dispatch.CodeException;
import cn.jiguang.device.DataUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;

public class TcpConnection extends BufferedConnection {
    /**
     * Every log tag and message in this class comes from this table. decodeString picks a [start,
     * end) slice and XORs each entry with a per-call key, so the table cannot be edited without
     * changing every caller's indices.
     */
    private static short[] charTable = {1064, 1039, 1033, 1077, 1033, 1029, 1037, 1027, 1042, 1061, 1034, 1039, 1027, 1032, 1042, 8743, 8753, 8762, 8752, 8820, 8753, 8742, 8742, 8763
            , 8742, 8820, 8825, 8736, 8759, 8740, 8820, 8759, 8763, 8762, 8762, 8753, 8759, 8736, 8820, 8739, 8757, 8743, 8820, 8765, 8762, 8738, 8757, 8760, 8765, 8752, 5055, 5029, 4993,
            5028, 5055, 5026, 5047, 5044, 5050, 5043, 5110, 5054, 5047, 5029, 5110, 5029, 5043, 5048, 5042, 5110, 5050, 5043, 5048, 5100, 2411, 2417, 2389, 2416, 2411, 2422, 2403, 2400,
            2414, 2407, 2338, 2407, 2416, 2416, 2413, 2416, 2360, 1479, 1489, 1498, 1488, 1428, 1489, 1478, 1478, 1499, 1478, 1428, 1433, 1428, 1501, 1498, 1474, 1493, 1496, 1501, 1488,
            1489, 1428, 1494, 1473, 1490, 1490, 1489, 1478, 2861, 2875, 2864, 2874, 2942, 2874, 2879, 2858, 2879, 2942, 2875, 2860, 2860, 2865, 2860, 2916, 4030, 3993, 3999, 4003, 3999,
            3987, 3995, 3989, 3972, 4019, 3996, 3993, 3989, 3998, 3972, 2679, 2656, 2675, 2595, 2656, 2668, 2669, 2669, 2662, 2656, 2679, 2666, 2669, 2660, 2605, 2605, 2605, 3176, 3151,
            3145, 3189, 3145, 3141, 3149, 3139, 3154, 3173, 3146, 3151, 3139, 3144, 3154, 5206, 5215, 5197, 5150, 5213, 5202, 5201, 5197, 5211, 5150, 5213, 5206, 5215, 5200, 5200, 5211,
            5202, 5150, 5193, 5206, 5211, 5200, 5150, 5213, 5201, 5200, 5200, 5211, 5213, 5194, 5136, 5136, 5136, 1239, 1264, 1270, 1226, 1270, 1274, 1266, 1276, 1261, 1242, 1269,
            1264, 1276, 1271, 1261, 3753, 3744, 3762, 3809, 3746, 3757, 3758, 3762, 3748, 3809, 3746, 3753, 3744, 3759, 3759, 3748, 3757, 3809, 3766, 3753, 3748, 3759, 3809, 3746,
            3758, 3759, 3759, 3748, 3746, 3765, 3748, 3749, 3823, 3823, 3823, 2069, 2098, 2100, 2056, 2100, 2104, 2096, 2110, 2095, 2072, 2103, 2098, 2110, 2101, 2095, 4843, 4860,
            4847, 4799, 4860, 4848, 4849, 4849, 4858, 4860, 4843, 4858, 4859, 4799, 4804, 6130, 6659, 640, 679, 673, 669, 673, 685, 677, 683, 698, 653, 674, 679, 683, 672, 698, 9012,
            8995, 9008, 9056, 8995, 9007, 9006, 9006, 8997, 8995, 9012, 9056, 9000, 8993, 9011, 9056, 8998, 8993, 9001, 9004, 8997, 8996, 9082, 4405, 4370, 4372, 4392, 4372, 4376, 4368,
            4382, 4367, 4408, 4375, 4370, 4382, 4373, 4367, 8754, 8740, 8751, 8741, 8709, 8736, 8757, 8736, 8801, 8743, 8736, 8744, 8749, 8740, 8741, 8813, 8801, 8754, 8740, 8751, 8741
            , 8801, 8741, 8736, 8757, 8736, 8801, 8758, 8736, 8754, 8801, 8751, 8756, 8749, 8749, 9137, 9110, 9104, 9132, 9104, 9116, 9108, 9114, 9099, 9148, 9107, 9110, 9114, 9105, 9099
            , 2663, 2673, 2682, 2672, 2612, 2672, 2677, 2656, 2677, 2612, 2680, 2673, 2682, 2675, 2656, 2684, 2606, 7539, 7508, 7506, 7534, 7506, 7518, 7510, 7512, 7497, 7550, 7505, 7508
            , 7512, 7507, 7497, 2783, 2761, 2754, 2760, 2792, 2765, 2776, 2765, 2700, 2762, 2765, 2757, 2752, 2761, 2760, 2688, 2700, 2760, 2765, 2776, 2765, 2700, 2752, 2761, 2754, 2763,
            2776, 2756, 2700, 2753, 2777, 2783, 2776, 2700, 2752, 2761, 2783, 2783, 2700, 2776, 2756, 2765, 2754, 2700, 3106, 3077, 3075, 3135, 3075, 3087, 3079, 3081, 3096, 3119, 3072, 3077,
            3081, 3074, 3096, 7980, 7995, 7999, 7994, 7949, 7995, 7986, 7995, 7997, 7978, 8036, 6254, 6198, 6187, 6191, 6183, 6242, 6189, 6199, 6198, 6264, 9422, 9433, 9439, 9418, 9372, 9416, 9429, 9425, 9433, 9372, 9427, 9417, 9416, 4891, 4864, 4891, 4878, 4867, 4877,
            4890, 4873, 4943, 4876, 4878, 4865, 4943, 4865, 4864, 4891, 4943, 4895, 4878, 4893, 4892, 4874, 4943, 4871, 4874, 4878, 4875, 4949, 6879, 6787, 6806, 6806, 6785, 6845, 6806, 6791, 6839, 6802, 6791, 6802, 6867, 6815, 6806, 6813, 6857, 1169, 1231, 1240, 1244, 1241, 1159,
            9401, 9381, 9384, 9453, 9401, 9378, 9401, 9388, 9377, 9453, 9391, 9400, 9387, 9453, 9407, 9384, 9376, 9388, 9380, 9379, 9380, 9379, 9386, 9453, 9377, 9384, 9406, 9406, 9453, 9401, 9381, 9388, 9379, 9453, 9407, 9384, 9388, 9385, 9345, 9384, 9379, 9441,
            9407, 9384, 9376, 9388, 9380, 9379, 9380, 9379, 9386, 9463, 9608, 9686, 9665, 9669, 9664, 9704, 9665, 9674, 9630, 892, 875, 879, 874, 814, 866, 875, 864, 814, 818, 814, 830, 820, 6578, 6565, 6561, 6564, 6624, 6572, 6565, 6574, 6650, 2444, 2514, 2501, 2499, 2518, 2548, 2511,
            2516, 2497, 2508, 2540, 2501, 2510, 2458, 4487, 4568, 4547, 4548, 4574, 4551, 4559, 4583, 4558, 4549, 4497, 4291, 4306, 4289, 4288, 4310, 4243, 4310, 4289, 4289, 4316, 4289, 1370, 1357, 1355, 1374, 1288, 1357, 1349, 1368, 1372, 1361, 1288, 1356, 1353, 1372, 1353, 1288, 1351, 1370,
            1288, 1372, 1355, 1368, 1288, 1344, 1353, 1371, 1288, 1355, 1348, 1351, 1371, 1357, 8509, 8490, 8492, 8505, 8559, 8490, 8509, 8509, 8480, 8509, 8547, 8507, 8487, 8490, 8559, 8492, 8480, 8481, 8481, 8490, 8492, 8507, 8559, 8486, 8508, 8559, 8486, 8481, 8505, 8494,
            8483, 8486, 8491, -14910, -14875, -14877, -14881, -14877, -14865, -14873, -14871, -14856, -14897, -14880, -14875, -14871, -14878, -14856, -14544, -14529, -14532, -14560, -14538, -14477, -14553, -14533, -14534, -14560, -14477, -14544, -14532, -14531, -14531, -14538,
            -14544, -14553,};

    /**
     * Exclusive upper bound on outgoing message size, taken from the constructor's first argument;
     * send rejects arrays whose length is equal to or above it.
     */
    private final int maxLength;

    /**
     * Staging buffer for one channel read; receive drains it fully into the inherited buffer and
     * compacts it after each read.
     */
    private ByteBuffer readBuffer;

    // XOR-decodes the slice [start, end) of charTable with the given key
    private static String decodeString(int start, int end, int offset) {
        // The output has end - start chars, one per entry. The short is sign-extended to int
        // before the XOR, and the cast to char keeps only the low 16 bits, so negative entries
        // paired with negative keys, as in close, still give valid chars.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            short a = charTable[start + i];
            chars[i] = (char) (a ^ offset);
        }
        return new String(chars);
    }


    /**
     * The first argument becomes maxLength, the send size limit. headerLength goes into the
     * inherited field that receive compares receivedCount against before it asks peekLength for a
     * length.
     */
    public TcpConnection(int protocolVersion, int headerLength) {
        this.maxLength = protocolVersion;
        // 0x2000 is 8192 bytes, the most a single channel read in receive can take in.
        this.readBuffer = ByteBuffer.allocate(0x2000);
        this.headerLength = headerLength;
    }

    @Override
    public int connect(String host, int port) {
        synchronized (this) {
            super.connect(host, port);

            try {
                this.channel = SocketChannel.open();
                this.selector = Selector.open();
                // Non-blocking mode makes connect return at once, so completion has to be detected
                // by polling finishConnect below.
                this.channel.configureBlocking(false);
                InetSocketAddress address = new InetSocketAddress(host, port);
                this.channel.connect(address);
                Logger2.debug(decodeString(135, 150, 4080), decodeString(150, 167, 2563));
                boolean connected = false;
                long sysTime = System.currentTimeMillis();
                // Polls every 10 ms, about 300 polls in all. finishConnect returning true ends the
                // loop, and a failed connection makes it throw, which the catch turns into -1000.
                // After more than 3000 ms without completion, the loop breaks with connected
                // false, which gives -994.
                while (true) {
                    if (channel.finishConnect()) {
                        connected = true;

                        break;
                    }
                    // The inherited opened flag is checked on every poll; once it is false, the
                    // attempt is closed and -991 is returned.
                    if (!opened) {
                        Logger2.debug(decodeString(167, 182, 3110), decodeString(182, 215, 5182));
                        close();
                        return -991;
                    }
                    Thread.sleep(0x0A);
                    if (System.currentTimeMillis() - sysTime > 3000L)
                        break;
                }

                if (connected) {
                    // The flag is checked again because it may have turned false between the last
                    // poll and success; a connected socket is still closed and -991 returned in
                    // that case.
                    if (!opened) {
                        Logger2.debug(decodeString(215, 230, 1177), decodeString(230, 265, 3777));
                        close();
                        return -991;
                    }
                    Logger2.debug(decodeString(265, 280, 2139), decodeString(280, 295, 4767) + host + decodeString(295, 296, 6088) + port + decodeString(296, 297, 6750));
                    // Registering for OP_READ is what lets receive find this channel through
                    // selector.select, and connect returns 0 only after it.
                    channel.register(selector, SelectionKey.OP_READ);
                    return 0;
                } else {
                    close();
                    return -994;
                }

            } catch (Throwable e) {
                Logger2.error(decodeString(297, 312, 718), decodeString(312, 335, 9024) + e);
                close();
                // SocketTimeoutException maps to the same -994 as the polling timeout, and any
                // other throwable gives -1000; the channel is closed in both cases.
                return (e instanceof SocketTimeoutException) ? -994 : -1000;
            }
        }
    }

    /**
     * Returns true when the channel is connected, data is non-empty and the one write call reports
     * zero or more bytes; that count is only logged. Null or empty data, a negative count or a
     * disconnected channel give false, and an exception also closes the connection.
     */
    private boolean writeData(byte[] data) {
        String TAG = decodeString(0, 15, 1126);

        try {
            if (isConnected()) {
                if (data == null || data.length <= 0){
                    Logger2.debug(TAG, decodeString(91, 119, 1460));
                    return false;
                }
                ByteBuffer buffer = ByteBuffer.wrap(data);
                int ret = channel.write(buffer);
                if (ret > 0) {
                    Logger2.verbose(TAG, decodeString(50, 74, 5078) + ret);
                } else if (ret < 0) {
                    Logger2.verbose(TAG, decodeString(74, 91, 2306) + ret);
                    return false;
                }
                return true;
            } else
                Logger2.warn(TAG, decodeString(15, 50, 8788));

        } catch (Exception e) {
            Logger2.error(TAG, decodeString(119, 135, 2910) + e);
            close();
        }
        return false;
    }


    @Override
    public int send(byte[] bytes) {
        synchronized (this) {
            if (bytes != null) {
                Logger2.debug(decodeString(385, 400, 9215), decodeString(400, 417, 2580) + bytes.length);
                // Uses >= so maxLength itself is rejected. With maxLength 8192, an 8191-byte array
                // is written, while an 8192-byte one returns 6026 without touching the channel.
                if(bytes.length >= maxLength){
                    Logger2.info(decodeString(417, 432, 7485), decodeString(432, 476, 2732) + maxLength);
                    return 6026;
                }
                if (writeData(bytes))
                    return 0;
            } else
                Logger2.info(decodeString(335, 350, 4475), decodeString(350, 385, 8769));

            // 103 covers both a null array and a failed writeData call.
            return 103;
        }
    }

    @Override
    public ByteBuffer receive(int timeout) throws CodeException {
        // Holds the byte count of the last read and is used only in the final log line.
        int index = 0;
        int sessionLength;

        try {

            if (!isConnected()) {
                throw new CodeException(-991, decodeString(727, 760, 8527));
            }

            // Fast path: when the inherited buffer already holds enough for peekLength to report a
            // positive length, readBytes may return a frame without any select. If readBytes
            // returns null, the code falls through to read more.
            sessionLength = peekLength();
            if (sessionLength > 0) {
                ByteBuffer data = readBytes(sessionLength);
                if (data != null) {
                    return data;
                }
            }

            // 1024 * 1024 is a sentinel meaning that no length is known yet, and it also bounds
            // the loop. Once the header is complete, the value is replaced by peekLength's result,
            // and the loop ends when receivedCount reaches that length.
            sessionLength = 1024 * 1024;
            while (isConnected() && receivedCount < sessionLength) {
                int keyCount;
                if (timeout > 0) {
                    keyCount = selector.select(timeout);
                } else {
                    keyCount = selector.select();
                }

                // No ready keys means the select returned empty. With a positive timeout, that is
                // reported as a -994 timeout; with a timeout of 0 or less, select is simply called
                // again.
                if (keyCount == 0) {
                    Logger2.debug(decodeString(476, 491, 3180), decodeString(491, 502, 8030) + keyCount + decodeString(502, 512, 6210) + timeout);
                    if (timeout > 0) {
                        throw new CodeException(-994, decodeString(512, 525, 9404));
                    }
                    continue;
                }

                Iterator<SelectionKey> it = selector.selectedKeys().iterator();
                while (it.hasNext()) {
                    SelectionKey key = it.next();
                    SocketChannel keyChannel = (SocketChannel) key.channel();
                    if (key.isReadable()) {
                        // A negative count means end of stream from the peer, which is reported as
                        // -996.
                        int ret = keyChannel.read(readBuffer);
                        if (ret < 0) {
                            throw new CodeException(-996, decodeString(637, 650, 782) + ret);
                        }
                        ((Buffer) readBuffer).flip();
                        // Because the previous compact left readBuffer empty, limit after flip
                        // equals the bytes just read. For example, a 300-byte read gives index 300
                        // and raises receivedCount by 300.
                        index = readBuffer.limit();
                        // The whole read must fit in the inherited buffer; otherwise the call
                        // fails with -996 and nothing is copied.
                        if (buffer.remaining() < index) {
                            throw new CodeException(-996, decodeString(576, 628, 9421) + buffer.remaining() + decodeString(628, 637, 9636) + index);
                        }
                        buffer.put(readBuffer);
                        this.receivedCount += index;
                        // put has consumed everything, so compact leaves position 0 and limit at
                        // capacity, ready for the next read.
                        readBuffer.compact();
                        // peekLength is consulted only once at least headerLength bytes are in;
                        // before that, only progress is logged and sessionLength keeps its
                        // sentinel.
                        if (receivedCount < headerLength) {
                            Logger2.debug(decodeString(476, 491, 3180), decodeString(525, 553, 4975) + this.receivedCount
                                    + decodeString(553, 570, 6899) + index + decodeString(570, 576, 1213) + ret);
                        } else {
                            sessionLength = peekLength();
                        }
                    } else {
                        // The result is discarded; only readable keys are handled.
                        key.isWritable();
                    }
                    // The selector does not clear its selected set itself, so without this removal
                    // the key would be processed again after the next select.
                    it.remove();
                }
            }
        } catch (Throwable e) {
            // Errors become CodeException. Socket timeouts become -994, CodeExceptions thrown
            // above pass through with their own codes, and anything else, such as an IOException
            // from select or read, becomes -997.
            if (e instanceof SocketTimeoutException)
                throw new CodeException(-994, e.getMessage());
            else if (e instanceof CodeException)
                throw (CodeException) e;
            else
                throw new CodeException(-997, e.getMessage());
        }

        // A sentinel value here means the loop ended, for example through disconnection, before
        // peekLength supplied a length, so the call fails with -997.
        if (sessionLength == 1024 * 1024) {
            throw new CodeException(-997, decodeString(695, 727, 1320));
        }

        Logger2.debug(decodeString(476, 491, 3180),
                decodeString(650, 659, 6592) + index
                        + decodeString(659, 673, 2464) + this.receivedCount
                        + decodeString(673, 684, 4523) + sessionLength
        );

        // readBytes takes sessionLength bytes from the inherited buffer; a null result is reported
        // as -1001.
        ByteBuffer data = readBytes(sessionLength);
        if (data == null) {
            throw new CodeException(-1001, decodeString(684, 695, 4275));
        }
        return data;
    }

    @Override
    public void close() {
        Logger2.debug(decodeString(760, 775, -14964), decodeString(775, 793, -14509));
        // The base class close runs first. An IOException from closing the selector is dropped, so
        // the channel is still closed afterwards.
        super.close();
        if (selector != null) {
            try {
                selector.close();
            } catch (IOException e) {
            }
        }

        DataUtils.closeQuietly(channel);
        // Leaves no reference to the closed channel; connect always opens a new one.
        channel = null;
    }
}
