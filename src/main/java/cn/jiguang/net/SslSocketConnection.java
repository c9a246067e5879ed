/*
 * Provides a client-side TLS connection built on SSLEngine over a non-blocking SocketChannel
 * watched by a Selector. connect() runs the inherited connect, then initSsl() to build the
 * context, engine and four buffers, polls finishConnect for up to 3 seconds, and drives
 * handshake() until the engine reports NOT_HANDSHAKING, at which point the channel is registered
 * for OP_READ. send() checks the size and passes through sendPayload and wrapAndWrite, which
 * encrypt appOutBuffer into netOutBuffer and write it to the channel. receive() selects, decrypts
 * through readAndUnwrap into appInBuffer, appends plaintext to the inherited buffer, and cuts a
 * frame with peekLength/readBytes. The engine, the four buffers and handshakeDone are shared;
 * connect and send hold the object lock, receive does not.
 */
package cn.jiguang.net;

import cn.jiguang.appinfo.RemoteConfig;
import cn.jiguang.log.Logger2;
import cn.jiguang.dispatch.CodeException;
import cn.jiguang.device.DataUtils;
import cn.jiguang.net.SSLTrustManager;
import cn.jiguang.stats.ConnectionStats;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.security.SecureRandom;
import java.util.Iterator;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

/**
 * SSL 加密的 Socket 连接实现类。
 *
 * 继承自 BufferedConnection，提供基于 SSLEngine 的 SSL/TLS 安全通信。
 * 采用标准 JSSE NIO 模式：非阻塞 Channel + Selector。
 *
 * 接收到的数据通过 peekLength()/readBytes() 读取
 */
public class SslSocketConnection extends BufferedConnection
{
    /**
     * Character table read only through decode(); each call picks a slice by start and end index
     * and an XOR key.
     */
    private static short[] encodedStrings = {2831, 2856, 2862, 2834, 2834, 2829, 2834, 2862, 2850, 2858, 2852, 2869, 2818, 2861, 2856, 2852, 2863, 2869, 4658, 4658, 4653, 4705, 4642, 4654, 4655, 4655, 4644, 4642, 4661, 4705, 4655, 4644, 4644, 4645, 4705, 4661, 4654, 4705, 4642, 4653, 4654, 4658, 4644, 4634, 8543, 2192, 9854, 9817, 9793, 9814, 9819, 9822, 9811, 9751, 9828, 9828, 9851, 9751, 9796, 9795, 9814, 9795, 9794, 9796, 9741, 9751, 4225, 4246, 4240, 4229, 4307, 4247, 4242, 4231, 4242, 4307, 4245, 4242, 4250, 4255, 4246, 4247, 4307, 4245, 4252, 4225, 4307, 4230, 4253, 4228, 4225, 4242, 4227, 4307, 4253, 4246, 4231, 4307, 4247, 4242, 4231, 4242, 4319, 4307, 1459, 1448, 1457, 1460, 1447, 1462, 1510, 1461, 1461, 1450, 1510, 1448, 1443, 1458, 1510, 1442, 1447, 1458, 1447, 1510, 1440, 1447, 1455, 1450, 1443, 1442, 1532, 1510, 5329, 5318, 5314, 5319, 5251, 5327, 5318, 5325, 5251, 5279, 5251, 5267, 5273, 5251, 149, 178, 180, 136, 136, 151, 136, 180, 184, 176, 190, 175, 152, 183, 178, 190, 181, 175, 8637, 8637, 8610, 8686, 8614, 8623, 8608, 8618, 8686, 8637, 8614, 8623, 8613, 8619, 8686, 8634, 8615, 8611, 8619, 8686, 8609, 8635, 8634, 4250, 4241, 4241, 4240, 4235, 4225, 4250, 4227, 4230, 4245, 4228, 4340, 4262, 4273, 4277, 4272, 4334, 517, 546, 548, 536, 536, 519, 536, 548, 552, 544, 558, 575, 520, 551, 546, 558, 549, 575, 833, 855, 860, 854, 786, 855, 832, 832, 861, 832, 786, 799, 786, 849, 861, 860, 860, 855, 849, 838, 786, 837, 851, 833, 786, 859, 860, 836, 851, 862, 859, 854, 5589, 5571, 5576, 5570, 5510, 5571, 5588, 5588, 5577, 5588, 5510, 5515, 5510, 5583, 5576, 5584, 5575, 5578, 5583, 5570, 5571, 5510, 5572, 5587, 5568, 5568, 5571, 5588, 3519, 3497, 3490, 3496, 3564, 3496, 3501, 3512, 3501, 3564, 3497, 3518, 3518, 3491, 3518, 3574, 5742, 5705, 5713, 5702, 5707, 5710, 5699, 5639, 5748, 5748, 5739, 5639, 5716, 5715, 5702, 5715, 5714, 5716, 5661, 5639, 2282, 2278, 2279, 2279, 2284, 2282, 2301, 2217, 2282, 2277, 2278, 2298, 2284, 9097, 9150, 9133, 9133, 9134, 9145, 9195, 9150, 9125, 9135, 9134, 9145, 9133, 9127, 9124, 9148, 9195, 9124, 9128, 9128, 9150, 9145, 9134, 9135, 9195, 9130, 9133, 9151, 9134, 9145, 9195, 9130, 9195, 9148, 9145, 9130, 9147, 9189, 9195, 9090, 9195, 9135, 9124, 9125, 9196, 9151, 9195, 9151, 9123, 9122, 9125, 9120, 9195, 9148, 9134, 9195, 9144, 9123, 9124, 9150, 9127, 9135, 9195, 9134, 9149, 9134, 9145, 9195, 9132, 9134, 9151, 9195, 9123, 9134, 9145, 9134, 9189, 5088, 5110, 5117, 5111, 5043, 5111, 5106, 5095, 5106, 5043, 5095, 5116, 5043, 5088, 5110, 5089, 5093, 5110, 5089, 5055, 5043, 5092, 5089, 5114, 5095, 5110, 5087, 5110, 5117, 5033, 5043, 754, 766, 695, 685, 652, 699, 691, 703, 695, 688, 695, 688, 697, 740, 766, 8415, 8440, 8446, 8386, 8386, 8413, 8386, 8446, 8434, 8442, 8436, 8421, 8402, 8445, 8440, 8436, 8447, 8421, 6614, 6641, 6647, 6603, 6603, 6612, 6603, 6647, 6651, 6643, 6653, 6636, 6619, 6644, 6641, 6653, 6646, 6636, 8198, 8193, 8218, 8218, 8221, 8218, 8211, 8276, 8208, 8209, 8216, 8209, 8211, 8213, 8192, 8209, 8208, 8276, 8192, 8213, 8199, 8223, 8282, 8282, 8282, 5629, 5620, 5627, 5617, 5606, 5629, 5620, 5630, 5616, 5557, 5606, 5629, 5626, 5600, 5625, 5617, 5627, 5554, 5601, 5557, 5627, 5616, 5616, 5617, 5557, 5620, 5617, 5617, 5628, 5601, 5628, 5626, 5627, 5620, 5625, 5557, 5601, 5620, 5606, 5630, 5606, 3170, 3141, 3139, 3199, 3199, 3168, 3199, 3139, 3151, 3143, 3145, 3160, 3183, 3136, 3141, 3145, 3138, 3160, 1892, 1842, 1833, 1826, 1855, 1828, 1826, 1847, 1843, 1826, 1827, 1895, 1898, 1895, 1828, 1845, 1826, 1830, 1843, 1826, 1895, 1812, 1812, 1803, 1895, 1825, 1830, 1838, 1835, 1826, 1827, 1664, 1703, 1697, 1693, 1693, 1666, 1693, 1697, 1709, 1701, 1707, 1722, 1677, 1698, 1703, 1707, 1696, 1722, 6279, 6288, 6275, 6355, 6288, 6300, 6301, 6301, 6294, 6288, 6279, 6298, 6301, 6292, 6365, 6365, 6365, 2879, 2840, 2846, 2850, 2850, 2877, 2850, 2846, 2834, 2842, 2836, 2821, 2866, 2845, 2840, 2836, 2847, 2821, 123, 114, 96, 51, 112, 127, 124, 96, 118, 51, 112, 123, 114, 125, 125, 118, 127, 51, 100, 123, 118, 125, 51, 112, 124, 125, 125, 118, 112, 103, 61, 61, 61, 6045, 6074, 6076, 6016, 6016, 6047, 6016, 6076, 6064, 6072, 6070, 6055, 6032, 6079, 6074, 6070, 6077, 6055, 4966, 4975, 4989, 4910, 4973, 4962, 4961, 4989, 4971, 4910, 4973, 4966, 4975, 4960, 4960, 4971, 4962, 4910, 4985, 4966, 4971, 4960, 4910, 4973, 4961, 4960, 4960, 4971, 4973, 4986, 4971, 4970, 4896, 4896, 4896, 8813, 8778, 8780, 8816, 8816, 8815, 8816, 8780, 8768, 8776, 8774, 8791, 8800, 8783, 8778, 8774, 8781, 8791, 6518, 6513, 6515, 6525, 6522, 6452, 6512, 6523, 6492, 6517, 6522, 6512, 6471, 6524, 6517, 6527, 6513, 1758, 1785, 1791, 1731, 1731, 1756, 1731, 1791, 1779, 1787, 1781, 1764, 1747, 1788, 1785, 1781, 1790, 1764, 950, 959, 944, 954, 909, 950, 959, 949, 955, 1022, 952, 959, 951, 946, 955, 954, 6938, 6973, 6971, 6919, 6919, 6936, 6919, 6971, 6967, 6975, 6961, 6944, 6935, 6968, 6973, 6961, 6970, 6944, 5302, 5281, 5298, 5346, 5281, 5293, 5292, 5292, 5287, 5281, 5302, 5287, 5286, 5346, 5273, 1497, 4724, 9673, 9710, 9704, 9684, 9684, 9675, 9684, 9704, 9700, 9708, 9698, 9715, 9668, 9707, 9710, 9698, 9705, 9715, 3053, 3066, 3049, 3001, 3066, 3062, 3063, 3063, 3068, 3066, 3053, 3001, 3057, 3064, 3050, 3001, 3071, 3064, 3056, 3061, 3068, 3069, 2979, 5747, 5716, 5714, 5742, 5742, 5745, 5742, 5714, 5726, 5718, 5720, 5705, 5758, 5713, 5716, 5720, 5715, 5705, 1057, 1079, 1084, 1078, 1046, 1075, 1062, 1075, 1138, 1076, 1075, 1083, 1086, 1079, 1078, 1150, 1138, 1057, 1079, 1084, 1078, 1138, 1078, 1075, 1062, 1075, 1138, 1061, 1075, 1057, 1138, 1084, 1063, 1086, 1086, 6010, 5981, 5979, 5991, 5991, 6008, 5991, 5979, 5975, 5983, 5969, 5952, 6007, 5976, 5981, 5969, 5978, 5952, 9182, 9160, 9155, 9161, 9101, 9161, 9164, 9177, 9164, 9101, 9153, 9160, 9155, 9162, 9177, 9157, 9111, 5998, 5961, 5967, 6003, 6003, 5996, 6003, 5967, 5955, 5963, 5957, 5972, 5987, 5964, 5961, 5957, 5966, 5972, 2679, 2657, 2666, 2656, 2624, 2661, 2672, 2661, 2596, 2658, 2661, 2669, 2664, 2657, 2656, 2600, 2596, 2656, 2661, 2672, 2661, 2596, 2664, 2657, 2666, 2659, 2672, 2668, 2596, 2665, 2673, 2679, 2672, 2596, 2664, 2657, 2679, 2679, 2596, 2672, 2668, 2661, 2666, 2596, 1526, 1489, 1495, 1515, 1515, 1524, 1515, 1495, 1499, 1491, 1501, 1484, 1531, 1492, 1489, 1501, 1494, 1484, 1662, 1641, 1647, 1658, 1580, 1662, 1641, 1643, 1637, 1663, 1656, 1641, 1662, 1580, 1641, 1662, 1662, 1635, 1662, 1568, 1656, 1636, 1641, 1580, 1647, 1635, 1634, 1634, 1641, 1647, 1656, 1580, 1637, 1663, 1580, 1637, 1634, 1658, 1645, 1632, 1637, 1640, 4897, 4918, 4914, 4919, 4864, 4918, 4927, 4918, 4912, 4903, 4969, 7745, 7757, 7705, 7684, 7680, 7688, 7757, 7682, 7704, 7705, 7767, 229, 242, 244, 225, 183, 227, 254, 250, 242, 183, 248, 226, 227, 6439, 6448, 6435, 6515, 6448, 6460, 6461, 6461, 6454, 6448, 6439, 6515, 6459, 6450, 6432, 6515, 6432, 6454, 6439, 6515, 6453, 6450, 6463, 6432, 6454, 6515, 6458, 6461, 6515, 6432, 6454, 6463, 6454, 6448, 6439, 6515, 6456, 6454, 6442, 489, 498, 489, 508, 497, 511, 488, 507, 445, 510, 508, 499, 445, 499, 498, 489, 445, 493, 508, 495, 494, 504, 445, 501, 504, 508, 505, 423, 9286, 9242, 9231, 9231, 9240, 9252, 9231, 9246, 9262, 9227, 9246, 9227, 9290, 9222, 9231, 9220, 9296, 4735, 4641, 4662, 4658, 4663, 4713, 5556, 5544, 5541, 5600, 5556, 5551, 5556, 5537, 5548, 5600, 5538, 5557, 5542, 5600, 5554, 5541, 5549, 5537, 5545, 5550, 5545, 5550, 5543, 5600, 5548, 5541, 5555, 5555, 5600, 5556, 5544, 5537, 5550, 5600, 5554, 5541, 5537, 5540, 5516, 5541, 5550, 5612, 5554, 5541, 5549, 5537, 5545, 5550, 5545, 5550, 5543, 5626, 8075, 8149, 8130, 8134, 8131, 8171, 8130, 8137, 8093, 6243, 6260, 6256, 6261, 6193, 6269, 6260, 6271, 6187, 9946, 9860, 9875, 9877, 9856, 9890, 9881, 9858, 9879, 9882, 9914, 9875, 9880, 9932, 8194, 8285, 8262, 8257, 8283, 8258, 8266, 8290, 8267, 8256, 8212, 3560, 3577, 3562, 3563, 3581, 3512, 3581, 3562, 3562, 3575, 3562, 5990, 6001, 6007, 5986, 5940, 6001, 6009, 5988, 5984, 5997, 5940, 6000, 6005, 5984, 6005, 5940, 6011, 5990, 5940, 5984, 6007, 5988, 5940, 6012, 6005, 5991, 5940, 6007, 6008, 6011, 5991, 6001, 6345, 6366, 6360, 6349, 6299, 6366, 6345, 6345, 6356, 6345, 6295, 6351, 6355, 6366, 6299, 6360, 6356, 6357, 6357, 6366, 6360, 6351, 6299, 6354, 6344, 6299, 6354, 6357, 6349, 6362, 6359, 6354, 6367, -9531, -9502, -9500, -9512, -9512, -9529, -9512, -9500, -9496, -9504, -9490, -9473, -9528, -9497, -9502, -9490, -9499, -9473, -16167, -16170, -16171, -16183, -16161, -16230, -16178, -16174, -16173, -16183, -16230, -16167, -16171, -16172, -16172, -16161, -16167, -16178, -16236, -16236, -16236, -9851, -9837, -9830, -9837, -9835, -9854, -9831, -9852, -9770, -9835, -9830, -9831, -9851, -9837, -9770, -9837, -9852, -9852, -9831, -9852, 9964, -14623, -14602, -14619, -14667, -14595, -14604, -14618, -14667, -14602, -14599, -14598, -14618, -14608, -14607, 3837, 3802, 3804, 3808, 3808, 3839, 3808, 3804, 3792, 3800, 3798, 3783, 3824, 3807, 3802, 3798, 3805, 3783, 5796, 5796, 5819, 879, 894, 894, 866, 871, 877, 879, 890, 871, 865, 864, 814, 893, 871, 884, 875, 820, 4582, 4538, 4523, 4521, 4513, 4523, 4525, 4527, 4586, 4537, 4515, 4528, 4527, 4592, 136, 175, 169, 149, 149, 138, 149, 169, 165, 173, 163, 178, 133, 170, 175, 163, 168, 178, 230, 165, 180, 163, 167, 178, 163, 230, 181, 181, 170, 230, 163, 180, 180, 169, 180, 234, 230, 165, 179, 180, 230, 178, 175, 171, 163, 230, 175, 181, 252, 9114, 9171, 9156, 9156, 9177, 9156, 9100
    };

    /**
     * Builds a String of p_length - p_offset characters: p_offset is the first index and p_length
     * the exclusive end index into encodedStrings. For example, decode(1487, 1490, k) gives three
     * characters taken from indices 1487, 1488 and 1489, each XORed with k.
     */
    private static String decode(int p_offset, int p_length, int key)
    {
        char[] temp = new char[p_length - p_offset];
        for(int i = 0; i < p_length - p_offset; i++)
        {
            // The short is promoted to int for the XOR and the char cast keeps the low 16 bits, so
            // negative entries and the negative keys used in close() still give one char each.
            temp[i] = (char)(encodedStrings[p_offset + i] ^ key);
        }

        return new String(temp);
    }

    // ======================== SSL 组件 ========================

    /** SSL 上下文 */
    public SSLContext sslContext;

    /** SSL 引擎，负责加密/解密 */
    private SSLEngine sslEngine;

    /** 应用层数据输出缓冲区（明文，待加密） */
    private ByteBuffer appOutBuffer;

    /** 网络层数据输出缓冲区（密文，已加密待发送） */
    private ByteBuffer netOutBuffer;

    /** 应用层数据输入缓冲区（明文，已解密） */
    private ByteBuffer appInBuffer;

    /** 网络层数据输入缓冲区（密文，已读取待解密） */
    private ByteBuffer netInBuffer;

    /** SSL 握手是否已完成 */
    private boolean handshakeDone;

    /** 最大载荷大小限制 */
    private final int maxPayloadSize;

    /**
     * 构造函数。
     *
     * @param maxPayloadSize 最大载荷大小限制
     * @param headerLength   协议头长度
     */
    public SslSocketConnection(int maxPayloadSize, int headerLength)
    {
        // 分配网络层输入缓冲区
        netInBuffer = ByteBuffer.allocate(8192);
        // netInBuffer gets 8192 bytes here so that close() has a buffer to clear even before
        // initSsl(); initSsl() replaces it with one sized to the session packet size.
        this.maxPayloadSize = maxPayloadSize;
        // headerLength is the inherited field that receive() compares against receivedCount before
        // it trusts peekLength().
        this.headerLength = headerLength;
    }

    /**
     * 初始化 SSL 环境。
     * 创建 SSLContext、SSLEngine，并根据 SSL 会话信息分配四个缓冲区。
     *
     * @return true 表示初始化成功，false 表示失败
     */
    public boolean initSsl()
    {
        // The tag is rebuilt on every call; nothing is cached between calls.
        String TAG = decode(1469, 1487, 3763);
        try
        {
            // 获取 SSLContext 实例
            sslContext = SSLContext.getInstance(decode(1487, 1490, 5879));
            // 使用自定义信任管理器初始化SSL上下文
            sslContext.init(null, new TrustManager[]{new SSLTrustManager(RemoteConfig.getConfig())}, new SecureRandom());

            // 创建 SSL 引擎，客户端模式
            sslEngine = sslContext.createSSLEngine();
            // Client mode has to be set before handshake() calls beginHandshake(), because the
            // engine fixes its role when the handshake starts.
            sslEngine.setUseClientMode(true);

            // 获取 SSL 会话信息，用于确定缓冲区大小
            SSLSession session = sslEngine.getSession();
            // The sizes are read from a session that has not handshaken yet; buffers that later
            // prove too small are grown by enlargeAppBuffer/enlargePacketBuffer.
            int appBufferSize = session.getApplicationBufferSize();
            int packetBufferSize = session.getPacketBufferSize();

            // 分配四个 SSL 缓冲区
            appInBuffer = ByteBuffer.allocate(appBufferSize + 10);  // 明文输入
            // This replaces the constructor's 8192-byte buffer, so any bytes held in the old
            // buffer are dropped on each connect.
            netInBuffer = ByteBuffer.allocate(packetBufferSize);    // 密文输入
            // appOutBuffer uses the packet size, not the application size; wrapAndWrite puts the
            // whole payload into it at once, so a payload larger than this capacity makes put()
            // throw BufferOverflowException, which sendPayload catches by closing and returning
            // false.
            appOutBuffer = ByteBuffer.allocate(packetBufferSize);   // 明文输出
            netOutBuffer = ByteBuffer.allocate(packetBufferSize);   // 密文输出

            Logger2.verbose(TAG, decode(1490, 1507, 782) + session.getApplicationBufferSize() + decode(1507, 1521, 4554) + session.getPacketBufferSize());

            return true;
        }
        catch(Throwable e)
        {
            // Each failure site records its own ConnectionStats code; 1 is used only here.
            ConnectionStats.getInstance().record(1);
            Logger2.error(TAG, decode(1521, 1570, 198) + System.currentTimeMillis() + decode(1570, 1577, 9142) + e);
            // A false return makes connect() answer -992, the same code used for a failed
            // handshake.
            return false;
        }
    }

    /**
     * 建立 SSL 连接：创建 SocketChannel，配置非阻塞模式，然后执行 SSL 握手，握手完成后注册到 Selector。
     *
     * @param host 服务器地址
     * @param port 服务器端口
     * @return 0 表示成功，负数表示错误码
     */
    @Override
    public int connect(String host, int port)
    {
        // The same lock is taken by send(), so a send cannot run while the channel, engine and
        // buffers are being rebuilt.
        synchronized(this)
        {
            // The inherited connect runs first and its result is not checked; the loops below rely
            // on the inherited opened flag to notice an abort.
            super.connect(host, port);
            try
            {
                // initSsl() runs on every connect, so each connection gets a fresh engine and
                // freshly allocated buffers.
                if(!initSsl())
                {
                    Logger2.verbose(decode(556, 574, 3116), decode(574, 605, 1863));
                    return -992;
                }

                Logger2.verbose(decode(605, 623, 1742), decode(623, 640, 6387));
                // 创建 SocketChannel 并配置为非阻塞模式
                channel = SocketChannel.open();
                // The selector is opened now but stays empty until handshake() registers the
                // channel for OP_READ.
                selector = Selector.open();
                // Non-blocking mode makes channel.connect return at once, so completion is
                // detected by polling finishConnect below.
                channel.configureBlocking(false);
                // 发起非阻塞连接
                channel.connect(new InetSocketAddress(host, port));
                long start = System.currentTimeMillis();
                // Polls every 10 ms. For example, if the TCP connect completes after about 35 ms,
                // the loop sleeps about four times; if 3000 ms pass first, it closes, records 2
                // and returns -994.
                while(!channel.finishConnect())
                {
                    // opened turning false while waiting aborts with -991 instead of waiting out
                    // the 3-second limit.
                    if(!opened)
                    {
                        Logger2.debug(decode(640, 658, 2929), decode(658, 691, 19));
                        close();
                        return -991;
                    }
                    Thread.sleep(10);
                    if(System.currentTimeMillis() - start > 3000L)
                    {
                        close();
                        ConnectionStats.getInstance().record(2);
                        return -994;
                    }
                }
                // The flag is checked again after the connect completes, because it can be cleared
                // between the last poll and here.
                if(!opened)
                {
                    Logger2.debug(decode(691, 709, 6099), decode(709, 744, 4878));
                    close();
                    return -991;
                }
                Logger2.debug(decode(744, 762, 8739), decode(762, 779, 6420));

                // handshakeDone gates isConnected(), so send() and receive() refuse to work until
                // this returns true.
                this.handshakeDone = handshake(channel);
                if(!handshakeDone)
                {
                    Logger2.debug(decode(779, 797, 1680), decode(797, 813, 990));
                    ConnectionStats.getInstance().record(3);
                    close();
                    return -992;
                }

                // 网络输入缓冲区中握手后剩余的密文保留，供后续业务数据解密
                Logger2.debug(decode(813, 831, 6996), decode(831, 846, 5314) + host + decode(846, 847, 1507) + port + decode(847, 848, 4649));

                // Success; any ciphertext the handshake read beyond its own records stays in
                // netInBuffer for readAndUnwrap.
                return 0;
            }
            catch(Throwable e)
            {
                Logger2.error(decode(848, 866, 9607), decode(866, 889, 2969) + e);
                // A SocketTimeoutException is recorded as 3 and returned as -994; any other
                // Throwable is recorded as 4 and returned as -1000. The channel is closed in both
                // cases.
                final int failedType = e instanceof SocketTimeoutException ? 3 : 4;
                ConnectionStats.getInstance().record(failedType);
                close();
                return (e instanceof SocketTimeoutException) ? -994 : -1000;
            }
        }
    }

    /**
     * 发送数据。对 data 进行 SSL 加密后通过 Channel 发送。
     * 此方法为原子操作，通过 synchronized(this) 保证线程安全。
     *
     * @param data 要发送的明文数据
     * @return 0 表示成功，其他值表示失败
     */
    @Override
    public int send(byte[] data)
    {
        synchronized(this)
        {
            // A null payload returns 103, the same code used when the encrypted send fails.
            if(data == null)
            {
                Logger2.debug(decode(889, 907, 5693), decode(907, 942, 1106));
                return 103;
            }
            Logger2.debug(decode(942, 960, 5940), decode(960, 977, 9133) + data.length);
            // The limit is exclusive: with maxPayloadSize 8192, 8191 bytes are accepted and 8192
            // bytes return 6026.
            if(data.length >= maxPayloadSize)
            {
                Logger2.debug(decode(977, 995, 5920), decode(995, 1039, 2564) + maxPayloadSize);
                return 6026;
            }

            // Any failure inside sendPayload, including exceptions, becomes 103.
            return this.sendPayload(data) ? 0 : 103;
        }
    }

    /**
     * 通过BufferedConnection的peekLength和readBytes接收数据
     *
     * @param timeoutMills 超时时间（毫秒），0 表示无限等待
     * @return 接收到的数据，null 表示接收失败
     * @throws CodeException 接收异常
     */
    @Override
    public ByteBuffer receive(int timeoutMills) throws CodeException
    {
        // Checks both TCP state and handshakeDone; either one missing throws -991 before anything
        // is read.
        if(!isConnected())
        {
            throw new CodeException(-991, decode(1362, 1395, 6331));
        }

        // 尝试从BufferedConnection的缓冲区读取数据
        int length = peekLength();
        // Fast path: when the inherited buffer already holds a frame that peekLength/readBytes can
        // return, it is handed back without touching the selector.
        if(length > 0)
        {
            ByteBuffer buffer = readBytes(length);
            if(buffer != null)
            {
                ConnectionStats.getInstance().record(0);
                return buffer;
            }
        }

        // 使用Selector非阻塞模式接收SSL数据
        String TAG = decode(1039, 1057, 1464);
        // expectBodyLength starts equal to MAX_RECV_BUFFER_SIZE and acts as a marker: it keeps the
        // loop going until a header has arrived and peekLength() replaces it, and if it is still
        // 1048576 after the loop the call fails with -997.
        final int MAX_RECV_BUFFER_SIZE = 1024 * 1024;
        int expectBodyLength = 1048576;
        int bodyLength = 0;
        try
        {
            if(!isConnected())
            {
                Logger2.debug(TAG, decode(1057, 1099, 1548));
                ConnectionStats.getInstance().record(4);
                return null;
            }

            // The loop ends once receivedCount reaches the frame length from peekLength(), or when
            // the connection stops counting as connected.
            while(isConnected() && receivedCount < expectBodyLength)
            {
                // A timeout of 0 or less blocks in select() with no limit; a positive timeout
                // bounds each wait, not the whole receive.
                int select = (timeoutMills > 0) ? selector.select(timeoutMills) : selector.select();
                // No ready keys: with a positive timeout this throws -994 after recording 2; with
                // no timeout the loop simply selects again.
                if(select == 0)
                {
                    Logger2.debug(TAG, decode(1099, 1110, 4947) + select + decode(1110, 1121, 7789) + timeoutMills);
                    if(timeoutMills > 0)
                    {
                        ConnectionStats.getInstance().record(2);
                        throw new CodeException(-994, decode(1121, 1134, 151));
                    }
                    else
                    {
                        continue;
                    }
                }

                Iterator<SelectionKey> keySet = selector.selectedKeys().iterator();
                while(keySet.hasNext())
                {
                    SelectionKey key = keySet.next();
                    // The key has to be removed from the selected set, or the next select() would
                    // report it again even with no new data.
                    keySet.remove();

                    // This local variable hides the inherited channel field; both refer to the
                    // channel registered in handshake().
                    SocketChannel channel = (SocketChannel)key.channel();

                    if(!isConnected())
                    {
                        Logger2.debug(TAG, decode(1134, 1173, 6483));
                        ConnectionStats.getInstance().record(4);
                        return null;
                    }

                    if(key.isReadable())
                    {
                        // Reads only while the engine is not handshaking; otherwise the data stays
                        // unread and the readable key comes back on the next select.
                        if(sslEngine.getHandshakeStatus() == SSLEngineResult.HandshakeStatus.NOT_HANDSHAKING)
                        {
                            // 0 means the read and decrypt steps succeeded, possibly with no
                            // plaintext yet (BUFFER_UNDERFLOW gives a body length of 0); -1 means
                            // the peer closed the TLS session.
                            int ret = readAndUnwrap(channel, sslEngine);
                            if(ret == 0)
                            {
                                ((Buffer) appInBuffer).flip();
                                // After the flip, the limit equals the number of plaintext bytes
                                // decrypted by this readAndUnwrap call.
                                bodyLength = appInBuffer.limit();

                                // The inherited buffer must fit the whole decrypted chunk;
                                // otherwise this records 5 and throws -996 with both sizes.
                                if(buffer.remaining() < bodyLength)
                                {
                                    ConnectionStats.getInstance().record(5);
                                    throw new CodeException(-996, decode(1224, 1276, 5568) + buffer.remaining() + decode(1276, 1285, 8103) + bodyLength);
                                }

                                buffer.put(appInBuffer);
                                receivedCount += bodyLength;
                                // compact() puts appInBuffer back into write mode; readAndUnwrap
                                // clears it again at its start anyway.
                                appInBuffer.compact();

                                // Until headerLength bytes have arrived, the frame length cannot
                                // be known. For example, with headerLength 20 and 12 bytes
                                // received, the loop goes on to the next key, and expectBodyLength
                                // keeps its marker value.
                                if(receivedCount < headerLength)
                                {
                                    ConnectionStats.getInstance().record(6);
                                    Logger2.debug(TAG, decode(1173, 1201, 413) + receivedCount + decode(1201, 1218, 9322) + bodyLength + decode(1218, 1224, 4691) + ret);
                                    continue;
                                }
                                // From here the outer loop runs only while receivedCount is below
                                // this length; a value at or below receivedCount ends it at once.
                                expectBodyLength = peekLength();
                            }
                            else
                            {
                                // The session is closed: the key is cancelled so the selector
                                // stops watching this channel, and the caller gets null.
                                key.cancel();
                                return null;
                            }
                        }
                    }
                    else
                    {
                        // Only OP_READ is registered, so writable keys are not expected and are
                        // ignored.
                        if(key.isWritable()) { }
                    }
                }
            }
        }
        catch(Throwable e)
        {
            // Exceptions are mapped to codes: SocketTimeoutException gives -994 (recorded as 2),
            // CodeException is rethrown as is since it was recorded when thrown, and anything
            // else, including SSLException from readAndUnwrap, gives -997 after recording 7.
            if(e instanceof SocketTimeoutException)
            {
                ConnectionStats.getInstance().record(2);
                throw new CodeException(-994, e.getMessage());
            }
            else if(e instanceof CodeException)
            {
                throw (CodeException)e;
            }
            else
            {
                ConnectionStats.getInstance().record(7);
                throw new CodeException(-997, e.getMessage());
            }
        }

        // The marker is still in place, meaning no frame length was obtained, for example because
        // the connection dropped before a full header arrived; a peekLength() of exactly 1048576
        // is treated the same way.
        if(expectBodyLength == MAX_RECV_BUFFER_SIZE)
        {
            ConnectionStats.getInstance().record(9);
            throw new CodeException(-997, decode(1330, 1362, 5908));
        }

        Logger2.debug(TAG, decode(1285, 1294, 6161) + bodyLength + decode(1294, 1308, 9974) + receivedCount + decode(1308, 1319, 8238) + expectBodyLength);

        // Takes exactly one frame; bytes of the next frame already received stay in the inherited
        // buffer for the fast path of the next call.
        ByteBuffer data = readBytes(expectBodyLength);
        // A null result from readBytes records 8 and throws -1001.
        if(data == null)
        {
            ConnectionStats.getInstance().record(8);
            throw new CodeException(-1001, decode(1319, 1330, 3480));
        }

        ConnectionStats.getInstance().record(0);
        return data;
    }

    /**
     * 判断连接是否可用。
     * 同时检查 TCP 连接状态（父类）和 SSL 握手是否完成。
     *
     * @return true 表示连接可用，false 表示不可用
     */
    @Override
    public boolean isConnected()
    {
        // Requires both the TCP connection and a completed handshake, so a connection whose
        // handshake is still running counts as disconnected.
        return super.isConnected() && this.handshakeDone;
    }

    /**
     * 关闭连接，释放所有 SSL 缓冲区和资源。
     * 调用顺序：先调用父类关闭，再清空缓冲区，然后关闭 Selector 和 Channel。
     */
    @Override
    public void close()
    {
        // The tag and messages are rebuilt on every call, using negative keys.
        String TAG = decode(1395, 1413, -9589);
        Logger2.verbose(TAG, decode(1413, 1434, -16198));


        // 清空所有 SSL 缓冲区
        super.close();
        // The buffers are only cleared, not released; the next connect reallocates all four
        // through initSsl().
        if(appOutBuffer != null) ((Buffer) appOutBuffer).clear();
        if(netOutBuffer != null) ((Buffer) netOutBuffer).clear();
        if(appInBuffer != null) ((Buffer) appInBuffer).clear();
        if(netInBuffer != null) ((Buffer) netInBuffer).clear();

        // 关闭 Selector
        if(selector != null)
        {
            // A failure to close the selector is only logged, so the channel is still closed
            // below.
            try { selector.close(); } catch(Exception e)
            {
                Logger2.debug(TAG, decode(1434, 1455, -9738) + e.getMessage());
            }
        }

        DataUtils.closeQuietly(channel);
        // The field is set to null so a later close() does not close the same channel twice.
        channel = null;
        Logger2.verbose(TAG, decode(1455, 1469, -14699));
    }

    /**
     * 读取网络数据并 unwrap（解密）为应用数据。
     *
     * 处理流程：
     * 1. 清空 appInBuffer
     * 2. 从 channel 读取网络数据到 netInBuffer
     * 3. 循环 unwrap，直到 netInBuffer 数据耗尽或数据不足以完成解密
     *
     * @param channel 网络通道
     * @param engine  SSL 引擎
     * @return 0 表示读取到数据，-1 表示 SSL 会话已关闭
     * @throws CodeException 通道已到达流末尾
     */
    private int readAndUnwrap(SocketChannel channel, SSLEngine engine) throws CodeException, IOException
    {
        // Between calls netInBuffer stays in write mode, so its position equals the ciphertext
        // bytes still waiting to be decrypted, including leftovers from the handshake or an
        // earlier underflow.
        String TAG = decode(0, 18, 2881);
        // 先清空应用层输入缓冲区
        ((Buffer) appInBuffer).clear();

        // In non-blocking mode the read may return 0; the loop below still decrypts any bytes
        // already held in the buffer.
        int netSize = channel.read(netInBuffer);
        // -1 means the peer closed the stream at the TCP level; this records 12 and throws -996
        // with the count.
        if(netSize < 0)
        {
            ConnectionStats.getInstance().record(12);
            throw new CodeException(-996, decode(132, 146, 5283) + netSize);
        }

        // 循环解密：可能一次读取了多个 SSL 包
        while(netInBuffer.position() > 0)
        {
            SSLEngineResult unwrapResult;
            try
            {
                // 将 netInBuffer 切换为读模式，把密文数据交给引擎进行 SSL 解密，解密结果写入 appInBuffer
                ((Buffer) netInBuffer).flip();
                // One unwrap consumes at most one TLS record; compact() keeps the rest and returns
                // to write mode. For example, three 100-byte records take the position from 300 to
                // 200, 100 and 0, which ends the loop.
                unwrapResult = engine.unwrap(netInBuffer, appInBuffer);
                netInBuffer.compact();
            }
            catch(Throwable e)
            {
                // Any engine failure is recorded as 10 and rethrown as SSLException, which
                // receive() maps to -997.
                Logger2.info(TAG, decode(66, 104, 4339) + e);
                ConnectionStats.getInstance().record(10);
                throw new SSLException(decode(104, 132, 1478) + e.getMessage());
            }

            // 根据 unwrap 结果状态做相应处理
            switch(unwrapResult.getStatus())
            {
                case OK:
                    // OK keeps looping while ciphertext remains, so plaintext from several records
                    // builds up in appInBuffer.
                    break;  // 继续解密下一个包
                case CLOSED:
                    // A TLS close from the peer: -1 makes receive() cancel the key and return
                    // null.
                    Logger2.info(TAG, decode(18, 44, 4673) + host + decode(44, 45, 8549) + port + decode(45, 46, 2253));
                    return -1;  // SSL 会话已关闭
                // The replacement buffer is the session application size if that is larger than
                // the capacity, otherwise twice the capacity. For example, an application size of
                // 16384 and a capacity of 16394 give 32788. The plaintext already decrypted is
                // copied across so it is not lost.
                case BUFFER_OVERFLOW:
                    // 输出缓冲区空间不足，扩容后重新尝试
                    ByteBuffer largerAppBuffer = enlargeAppBuffer(engine, appInBuffer);
                    ((Buffer) appInBuffer).flip();
                    largerAppBuffer.put(appInBuffer);
                    appInBuffer = largerAppBuffer;
                    break;
                case BUFFER_UNDERFLOW:
                    // 当前数据不足以完成解密，必要时扩容，等待下一次读取补充更多数据
                    netInBuffer = prepareUnwrapInput(engine, netInBuffer);
                    return 0;
                default:
                    ConnectionStats.getInstance().record(11);
                    // Any other status records 11 and throws.
                    throw new IllegalStateException(decode(46, 66, 9783) + unwrapResult.getStatus());
            }
        }
        return 0;
    }

    /**
     * 扩容 appInBuffer，根据 SSL 会话的应用缓冲区大小确定新容量。
     *
     * @param engine SSL 引擎
     * @param buffer 当前缓冲区
     * @return 扩容后的缓冲区
     */
    private ByteBuffer enlargeAppBuffer(SSLEngine engine, ByteBuffer buffer)
    {
        // The returned buffer is empty; the caller must copy the old contents into it.
        return resizeBuffer(buffer, engine.getSession().getApplicationBufferSize());
    }

    /**
     * 执行非阻塞 SSL 握手。
     *
     * 按 SSLEngineResult.HandshakeStatus 驱动握手流程：
     * - NEED_WRAP：生成握手消息并发送
     * - NEED_UNWRAP：接收并解析对端握手消息
     * - NEED_TASK：执行引擎后台任务（如证书验证）
     * - NOT_HANDSHAKING：握手完成，注册读事件
     *
     * @param channel 网络通道
     * @return true 表示握手成功，false 表示握手超时或连接已关闭
     */
    private boolean handshake(final SocketChannel channel) throws IOException
    {
        // 调用 beginHandshake 初始化引擎的握手状态机
        long startHandshakeBeginTime = System.currentTimeMillis();
        // Times the whole handshake; the loop below checks the elapsed time on each pass.
        SSLEngineResult.HandshakeStatus hs;
        // Starts the engine's handshake state machine; the first status it reports selects the
        // first branch of the loop.
        sslEngine.beginHandshake();
        hs = sslEngine.getHandshakeStatus();

        // 循环驱动，直到握手完成（NOT_HANDSHAKING）、超时或连接被关闭
        while(opened)
        {
            // Non-blocking reads and writes can make no progress on a pass, so the 15-second limit
            // and the opened flag are the only things that stop the loop.
            long dis = System.currentTimeMillis() - startHandshakeBeginTime;
            String TAG = decode(146, 164, 219);
            // After 15000 ms this records 14 and returns false, so connect() records 3 and returns
            // -992.
            if(dis > 15 * 1000L)
            {
                Logger2.debug(TAG, decode(164, 187, 8654));
                ConnectionStats.getInstance().record(14);
                return false;
            }
            switch(hs)
            {
                case NEED_TASK:
                    // 运行引擎返回的后台任务，如证书验证、密钥计算等耗时操作
                    hs = runDelegatedTasks();
                    break;
                case NEED_UNWRAP:
                    // 从 Channel 读取对端握手消息，传入 unwrap 解析
                    int readSize = channel.read(netInBuffer);
                    // A read of 0 bytes is allowed; unwrapHandshake still tries whatever bytes are
                    // already buffered.
                    if(readSize > 0)
                    {
                        Logger2.debug(TAG, decode(187, 204, 4308) + netInBuffer.toString());
                    }
                    ((Buffer) netInBuffer).flip();
                    // 循环调用 engine.unwrap() 解析所有可用的握手数据，返回后续所需动作
                    hs = unwrapHandshake();
                    break;
                case NEED_WRAP:
                    // 生成本端握手消息，flip 后写入 Channel 发送给对端
                    hs = wrapHandshake();
                    // wrapHandshake leaves netOutBuffer flipped; one write call sends what the
                    // socket accepts, and clear() returns the buffer to write mode for the next
                    // wrap.
                    channel.write(netOutBuffer);
                    ((Buffer) netOutBuffer).clear();
                    break;
                case NOT_HANDSHAKING:
                    // 握手完成，将 Channel 注册到 Selector 监听读事件（OP_READ）
                    channel.configureBlocking(false);
                    // The channel is registered only here, so receive() has a key to select only
                    // after the handshake completes.
                    channel.register(selector, SelectionKey.OP_READ);
                    return true;
            }
        }
        // Reached only when opened turned false while the handshake was in progress.
        return false;
    }

    /**
     * 执行引擎返回的后台任务（如 TrustManager 校验）。
     *
     * @return 任务执行完后的最新握手状态
     */
    private SSLEngineResult.HandshakeStatus runDelegatedTasks()
    {
        // Runs each delegated task on the calling thread until the engine has none left or opened
        // turns false.
        String TAG = decode(472, 490, 6552);
        while(opened)
        {
            Runnable task = sslEngine.getDelegatedTask();
            if(task == null) break;
            Logger2.verbose(TAG, decode(490, 515, 8308));
            task.run();
        }
        SSLEngineResult.HandshakeStatus hs = sslEngine.getHandshakeStatus();
        // NEED_TASK after the loop means it stopped because opened turned false; the status is
        // still returned, and the handshake loop ends on the same flag.
        if(hs == SSLEngineResult.HandshakeStatus.NEED_TASK)
        {
            Logger2.verbose(TAG, decode(515, 556, 5525));
        }
        return hs;
    }

    /**
     * 执行 unwrap 操作（解密对端握手消息 + 检查是否需要下一步操作）。
     *
     * @return unwrap 后引擎返回的握手状态，如 NEED_WRAP/NOT_HANDSHAKING/NEED_UNWRAP（数据不足）
     */
    private SSLEngineResult.HandshakeStatus unwrapHandshake() throws SSLException
    {
        SSLEngineResult handshakeResult;
        SSLEngineResult.HandshakeStatus status;
        do
        {
            // netInBuffer is in read mode, flipped by handshake(); handshake records produce no
            // application data, so appInBuffer only serves as the required destination.
            handshakeResult = sslEngine.unwrap(netInBuffer, appInBuffer);
            status = runDelegatedTasks();
        }
        while(handshakeResult.getStatus() != SSLEngineResult.Status.BUFFER_UNDERFLOW && opened && status == SSLEngineResult.HandshakeStatus.NEED_UNWRAP && netInBuffer.remaining() > 0);
        // compact() keeps unconsumed bytes and returns the buffer to write mode, which is how the
        // bytes left after the handshake reach readAndUnwrap.
        netInBuffer.compact();
        return status;
    }

    /**
     * 执行 wrap 操作（为本端生成握手消息并写入 netOutBuffer）。
     *
     * @return wrap 后引擎返回的握手状态，如 NOT_HANDSHAKING（握手可能已完成）
     */
    private SSLEngineResult.HandshakeStatus wrapHandshake() throws SSLException
    {
        // The source is empty because a handshake wrap produces only handshake records;
        // netOutBuffer must be in write mode, which handshake() ensures by clearing it after each
        // write.
        ByteBuffer out = ByteBuffer.wrap("".getBytes());
        sslEngine.wrap(out, netOutBuffer);
        SSLEngineResult.HandshakeStatus hs = runDelegatedTasks();
        ((Buffer) netOutBuffer).flip();
        // The status comes from runDelegatedTasks, so any tasks created by the wrap have already
        // run.
        return hs;
    }
    /**
     * 将明文数据通过 SSL 加密后写入网络通道。
     *
     * 处理流程：
     * 1. 校验连接状态和数据有效性
     * 2. 调用 wrapAndWrite 加密并发送
     *
     * @param data 要发送的明文数据
     * @return true 表示发送成功，false 表示失败（连接已断或发送异常）
     */
    private boolean sendPayload(byte[] data)
    {
        // Gives one boolean to send(), which turns false into 103.
        String TAG = decode(204, 222, 587);
        try
        {
            if(!isConnected())
            {
                Logger2.warn(TAG, decode(222, 254, 818));
                return false;
            }

            // An empty array is refused here, so send() returns 103 for it as well.
            if(data == null || data.length <= 0)
            {
                Logger2.debug(TAG, decode(254, 282, 5542));
                return false;
            }

            // wrapAndWrite reports failure only by throwing; it returns true otherwise.
            return wrapAndWrite(data);
        }
        catch(Exception e)
        {
            // Any exception, including a payload too large for appOutBuffer, closes the whole
            // connection, so later calls see isConnected() as false.
            Logger2.error(TAG, decode(282, 298, 3532) + e.getMessage());
            close();
            return false;
        }
    }

    /**
     * 在 BUFFER_UNDERFLOW 时处理 netInBuffer。
     *
     * - 会话的包缓冲区大小小于当前 limit：直接返回原 buffer
     * - 否则：分配更大的 buffer，拷贝原 buffer 中已有的数据
     *
     * @return 用于后续读取和 unwrap 的输入 buffer
     */
    private ByteBuffer prepareUnwrapInput(SSLEngine engine, ByteBuffer netInBuffer)
    {
        // The parameter hides the field; readAndUnwrap assigns the result back to the field. After
        // compact() the buffer is in write mode, so its limit equals its capacity.
        if(engine.getSession().getPacketBufferSize() < netInBuffer.limit())
        {
            return netInBuffer;
        }
        else
        {
            // With the buffer as allocated by initSsl, its limit equals the packet size, so this
            // branch runs and resizeBuffer doubles the capacity, for example from 16709 to 33418.
            ByteBuffer newNetInBuffer = enlargePacketBuffer(engine, netInBuffer);
            ((Buffer) netInBuffer).flip();
            // The flip exposes exactly the pending ciphertext bytes at positions 0 up to the old
            // position, which are copied into the new buffer in write mode.
            newNetInBuffer.put(netInBuffer);
            return newNetInBuffer;
        }
    }

    /**
     * 循环调用 SSLEngine.wrap() 加密明文数据，
     * 然后从 netOutBuffer 读取密文写入网络通道。
     * 所有字节发送完毕后返回 true。
     *
     * @param data 明文字节数组
     * @return 全部数据发送完毕返回 true（当前实现始终返回 true）
     * @throws Exception 通道关闭、Buffer 溢出、底层网络错误时抛出
     */
    private boolean wrapAndWrite(byte[] data) throws Exception
    {
        ((Buffer) appOutBuffer).clear();
        // The whole payload must fit in appOutBuffer; a larger array makes put() throw
        // BufferOverflowException.
        appOutBuffer.put(data);
        ((Buffer) appOutBuffer).flip();

        // Each wrap produces at most one TLS record, so large payloads take several passes. For
        // example, 16500 bytes are sent as 16384 and then 116 plaintext bytes.
        while(appOutBuffer.hasRemaining())
        {
            ((Buffer) netOutBuffer).clear();
            // netOutBuffer is cleared each pass because the previous record was written out in
            // full below.
            SSLEngineResult wrapResult = sslEngine.wrap(appOutBuffer, netOutBuffer);
            SSLEngineResult.Status wrapStatus = wrapResult.getStatus();

            switch(wrapStatus)
            {
                case OK:
                    ((Buffer) netOutBuffer).flip();
                    int sendCount = 0;
                    // Non-blocking writes can return 0, so this loop repeats until the socket
                    // accepts every encrypted byte.
                    while(netOutBuffer.hasRemaining())
                    {
                        sendCount = sendCount + channel.write(netOutBuffer);
                    }
                    // The message text holds the bytes written and whether plaintext remains.
                    String TAG = decode(408, 439, 5011) + sendCount + decode(439, 454, 734) + appOutBuffer.hasRemaining();
                    Logger2.debug(decode(454, 472, 8337), TAG);
                    break;
                case CLOSED:
                    // A closed engine aborts the send; sendPayload then closes the connection.
                    throw new Exception(decode(318, 331, 2185));
                case BUFFER_OVERFLOW:
                    // Nothing was consumed, so the next pass retries the same plaintext with the
                    // larger buffer, which is cleared before use.
                    netOutBuffer = enlargePacketBuffer(sslEngine, netOutBuffer);
                    break;
                case BUFFER_UNDERFLOW:
                    ConnectionStats.getInstance().record(13);
                    // Records 13 before throwing; sendPayload turns this into close() and false.
                    throw new SSLException(decode(331, 408, 9163));
                default:
                    ConnectionStats.getInstance().record(11);
                    // Any other status records 11 and throws.
                    throw new IllegalStateException(decode(298, 318, 5671) + wrapStatus);
            }
        }
        // Reached only once all of appOutBuffer has been encrypted and written.
        return true;
    }

    /**
     * 扩容 netInBuffer / netOutBuffer。
     * 根据 SSL 会话的网络包缓冲区大小确定新容量。
     *
     * @param engine SSL 引擎
     * @param buffer 当前缓冲区
     * @return 扩容后的缓冲区
     */
    private ByteBuffer enlargePacketBuffer(SSLEngine engine, ByteBuffer buffer)
    {
        // Serves both netInBuffer and netOutBuffer; the result is empty, and only
        // prepareUnwrapInput copies old bytes into it.
        return resizeBuffer(buffer, engine.getSession().getPacketBufferSize());
    }

    /**
     * 根据所需大小重新分配 buffer。
     *
     * 分配策略：
     * - 所需大小 > 原容量：精确 allocate(size)
     * - 所需大小 <= 原容量：双倍扩容 allocate(capacity * 2)
     *
     * 新 buffer 处于写模式，调用方需后续自行 flip()。
     *
     * @param buffer 原 buffer
     * @param size   所需最小容量
     * @return 新分配的 buffer
     */
    private ByteBuffer resizeBuffer(ByteBuffer buffer, int size)
    {
        // The size is used when it exceeds the capacity, otherwise the capacity doubles. For
        // example, size 16709 with capacity 8192 gives 16709, and size 16709 with capacity 16709
        // gives 33418. The new buffer is empty.
        return size > buffer.capacity() ? ByteBuffer.allocate(size) : ByteBuffer.allocate(buffer.capacity() * 2);
    }
}
